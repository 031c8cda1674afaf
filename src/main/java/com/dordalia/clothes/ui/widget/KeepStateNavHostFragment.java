/*
 * Makes the navigation host use KeepStateNavigator, so fragment destinations are hidden and shown
 * instead of being recreated.
 */
package com.dordalia.clothes.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.dordalia.clothes.R;

public class KeepStateNavHostFragment extends NavHostFragment {

    @NonNull
    @Override
    public Navigator<? extends FragmentNavigator.Destination> createFragmentNavigator() {
        int containerId = getId();
        // A fragment with no id gets R.id.nav_host_fragment_container as its container.
        if (containerId == View.NO_ID || containerId == 0) {
            containerId = R.id.nav_host_fragment_container;
        }
        return new KeepStateNavigator(requireContext(), getChildFragmentManager(), containerId);
    }
}
