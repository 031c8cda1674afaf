/*
 * Navigates between fragment destinations while keeping each visited fragment alive. navigate()
 * hides the current primary fragment and either adds the target or shows a kept instance. It
 * records each step as a FragmentManager back stack entry named "index-destId", and backStackIds
 * mirrors that stack. popBackStack() pops the matching named entry, which reverses that step's
 * hide and show. onSaveState and onRestoreState carry backStackIds across recreation under the
 * same Bundle key.
 */
package com.dordalia.clothes.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.util.ArrayDeque;
import java.util.Map;

@Navigator.Name("keepFragment")
public class KeepStateNavigator extends FragmentNavigator {

    public final FragmentManager fragmentManager;
    public final int containerId;
    /**
     * Holds destination ids from bottom to top. Its size gives the index in each back stack name.
     */
    public ArrayDeque<Integer> backStackIds = new ArrayDeque<>();
    public Context context;

    public KeepStateNavigator(@NonNull Context context, @NonNull FragmentManager fragmentManager, int containerId) {
        super(context, fragmentManager, containerId);
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.context=context;
    }

    @SuppressLint("LongLogTag")
    @Nullable
    @Override
    public NavDestination navigate(@NonNull FragmentNavigator.Destination destination, @Nullable Bundle args, @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        // Navigation is dropped once state is saved, and returning null tells the caller that no
        // destination was added.
        if (fragmentManager.isStateSaved()) {
            Log.i("KeepStateFragmentNavigator", "Ignoring navigate() call: FragmentManager has already"
                    + " saved its state");
            return null;
        }
        String className = destination.getClassName();
        // Using the destination id as the tag keeps at most one fragment per destination, which is
        // found again with findFragmentByTag.
        final String tag = String.valueOf(destination.getId());
        // A class name that starts with '.' is relative to the app package, so ".ui.Home" becomes
        // the package name followed by ".ui.Home".
        if (className.charAt(0) == '.') {
            className = context.getPackageName() + className;
        }
        final FragmentTransaction ft = fragmentManager.beginTransaction();

        // A value of -1 means that no animation was set.
        int enterAnim = navOptions != null ? navOptions.getEnterAnim() : -1;
        int exitAnim = navOptions != null ? navOptions.getExitAnim() : -1;
        int popEnterAnim = navOptions != null ? navOptions.getPopEnterAnim() : -1;
        int popExitAnim = navOptions != null ? navOptions.getPopExitAnim() : -1;
        // setCustomAnimations needs all four values, so any unset animation becomes 0 once at
        // least one is set.
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            enterAnim = enterAnim != -1 ? enterAnim : 0;
            exitAnim = exitAnim != -1 ? exitAnim : 0;
            popEnterAnim = popEnterAnim != -1 ? popEnterAnim : 0;
            popExitAnim = popExitAnim != -1 ? popExitAnim : 0;
            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

        // Hiding the current primary fragment instead of removing it keeps its views and state.
        Fragment primaryNavigationFragment = fragmentManager.getPrimaryNavigationFragment();
        if (primaryNavigationFragment != null) {
            ft.hide(primaryNavigationFragment);
        }

        Fragment frag = fragmentManager.findFragmentByTag(tag);
        if (frag == null) {
            frag = fragmentManager.getFragmentFactory().instantiate(
                    context.getClassLoader(),
                    className);
            frag.setArguments(args);
            ft.add(containerId, frag, tag);
        } else {
            ft.show(frag);
        }

        ft.setPrimaryNavigationFragment(frag);

        final @IdRes int destId = destination.getId();
        // The first destination is recorded only in backStackIds and never added to the
        // FragmentManager back stack.
        final boolean initialNavigation = backStackIds.isEmpty();
        // This applies only when single-top is requested and the target is already on top of the
        // stack.
        final boolean isSingleTopReplacement = navOptions != null && !initialNavigation
                && navOptions.shouldLaunchSingleTop()
                && backStackIds.peekLast() == destId;

        boolean isAdded;
        if (initialNavigation) {
            isAdded = true;
        } else if (isSingleTopReplacement) {
            // Single Top means we only want one instance on the back stack. A kept instance is
            // already the one on top, and popping its entry would remove or hide it, so it stays.
            if (backStackIds.size() > 1 && !frag.isAdded()) {
                // If the Fragment to be replaced is on the FragmentManager's
                // back stack, a simple replace() isn't enough so we
                // remove it from the back stack and put our replacement
                // on the back stack in its place
                fragmentManager.popBackStack(
                        generateBackStackName(backStackIds.size(), backStackIds.peekLast()),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // The replacement reuses the popped entry's index, so the names stay aligned with
                // backStackIds.
                ft.addToBackStack(generateBackStackName(backStackIds.size(), destId));
            }
            isAdded = false;
        } else {
            // With backStackIds [a, b], navigating to c records the entry "3-c".
            ft.addToBackStack(generateBackStackName(backStackIds.size() + 1, destId));
            isAdded = true;
        }
        // Shared elements are passed to the transaction for shared-element transitions.
        if (navigatorExtras instanceof Extras) {
            Map<View, String> sharedElements = ((Extras) navigatorExtras).getSharedElements();
            for (Map.Entry<View, String> entry : sharedElements.entrySet()) {
                ft.addSharedElement(entry.getKey(), entry.getValue());
            }
        }
        // Reordering lets the FragmentManager optimise the hide, show and add operations within
        // this transaction.
        ft.setReorderingAllowed(true);
        ft.commitAllowingStateLoss();
        // A single-top replacement returns null and leaves backStackIds unchanged, so no duplicate
        // entry is recorded.
        if (isAdded) {
            backStackIds.add(destId);
            return destination;
        } else {
            return null;
        }
    }

    @NonNull
    public final String generateBackStackName(int backStackIndex, int destId) {
        return backStackIndex + "-" + destId;
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedState) {
        // The key matches the one written by onSaveState. Existing ids are replaced only when an
        // array is found.
        final int[] backStack = savedState.getIntArray("androidx-nav-fragment:navigator:backStackIds");
        if (backStack != null) {
            backStackIds.clear();
            for (int destId : backStack) {
                backStackIds.add(destId);
            }
        }
    }

    @Nullable
    @Override
    public Bundle onSaveState() {
        Bundle b = new Bundle();
        // The ids are copied in order from bottom to top, which is the order onRestoreState adds
        // them back.
        int[] backStack = new int[backStackIds.size()];
        int index = 0;
        for (int id : backStackIds) {
            backStack[index++] = id;
        }
        b.putIntArray("androidx-nav-fragment:navigator:backStackIds", backStack);
        return b;
    }

    @SuppressLint("LongLogTag")
    @Override
    public boolean popBackStack() {
        // An empty stack returns false, meaning nothing was popped.
        if (backStackIds.isEmpty()) {
            return false;
        }
        if (fragmentManager.isStateSaved()) {
            Log.i("KeepStateFragmentNavigator", "Ignoring popBackStack() call: FragmentManager has already"
                    + " saved its state");
            return false;
        }
        // With backStackIds [a, b, c], this pops "3-c" inclusively, which reverses the transaction
        // that showed c.
        fragmentManager.popBackStack(
                generateBackStackName(backStackIds.size(), backStackIds.peekLast()),
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The mirror drops its top id only after the FragmentManager pop has been requested.
        backStackIds.removeLast();
        return true;
    }

}
