/*
 * Binds the settings screen, which is a title bar followed by label-menu rows and divider lines,
 * all inflated as included layouts. Each setter stores a click listener or the version text, sets
 * one dirty bit and requests a rebind. executeBindings later takes a snapshot of the bits, clears
 * them, and pushes only the changed values into the included bindings before running each
 * include's own bindings. A full invalidate sets only bit 0x400. Every mask below also tests that
 * bit, so one invalidate rewrites the static labels and every listener. Invalidation, pending
 * checks, execution and the lifecycle owner are all forwarded through the includes array.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

import shared.model.UserEntity;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * Describes the layouts included under the root view at index 0. There are thirteen binding
     * slots, and slots 1 to 12 receive the bindings of the named layouts. The three arrays are
     * parallel, so they must keep the same length and order.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"app_tool_bar", "layout_label_menu", "view_line", "layout_label_menu", "view_line",
                "layout_label_menu", "view_line", "layout_label_menu", "view_line", "layout_label_menu", "view_line",
                "layout_label_menu"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12},
            new int[] {R.layout.app_tool_bar, R.layout.layout_label_menu, R.layout.view_line, R.layout.layout_label_menu,
                R.layout.view_line, R.layout.layout_label_menu, R.layout.view_line, R.layout.layout_label_menu,
                R.layout.view_line, R.layout.layout_label_menu, R.layout.view_line, R.layout.layout_label_menu});
    }
    /**
     * Holds the twelve included bindings so that each forwarding loop below walks the same set. It
     * must be assigned before invalidateAll first runs, or that method's loop would meet a null
     * array.
     */
    public final ViewDataBinding[] includes;

    /**
     * mapBindings walks root and fills a 13-slot array: the root layout at 0 and the includes at 1
     * to 12. The private constructor casts these into typed fields.
     */
    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, null));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Rows top to bottom: modify password, unbind, privacy policy, protocol, logout, version.
        super(bindingComponent, root, 0
            , (AppBarBinding) bindings[1]
            , (LayoutLabelMenu) bindings[6]
            , (LineViewBinding) bindings[3]
            , (LineViewBinding) bindings[5]
            , (LineViewBinding) bindings[7]
            , (LineViewBinding) bindings[9]
            , (LineViewBinding) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (LayoutLabelMenu) bindings[8]
            , (LayoutLabelMenu) bindings[10]
            , (LayoutLabelMenu) bindings[2]
            , (LayoutLabelMenu) bindings[4]
            , (LayoutLabelMenu) bindings[12]
            );
        // This is built after super() so the typed fields it reads are already set. Its order only
        // decides the sequence in which includes are invalidated and executed.
        this.includes = new ViewDataBinding[] {appBar, modifyPassMenu, dividerOne, unbindMenu, dividerTwo,
            privacyMenu, dividerThree, protocolMenu, dividerFour, logoutMenu, dividerFive, versionMenu};
        // Clears the lookup tag that data binding placed on the root layout. It then tags root
        // with this binding and marks everything dirty, so the first pass binds every value.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags, rather than OR-ing into them, with the full-invalidate bit 0x400. It
     * then invalidates every include and schedules one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        for (ViewDataBinding include : includes) {
            include.invalidateAll();
        }
        requestRebind();
    }

    /**
     * Returns true when this binding holds any dirty bit, checked under the lock, or when any
     * include still has work. It returns false only when this binding and all twelve includes are
     * clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        for (ViewDataBinding include : includes) {
            if (include.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns whether the id belongs to this layout. Any
     * other id returns false and changes nothing. Example: id 10 with a listener calls
     * setLogoutClickListener, which sets bit 0x4.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            this.user = (UserEntity) variable;
        }
        else if (3 == variableId) {
            setBackClickListener((View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setUnbindClickListener((View.OnClickListener) variable);
        }
        else if (10 == variableId) {
            setLogoutClickListener((View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setModifyPassClickListener((View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setPrivacyClickListener((View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setProtocolClickListener((View.OnClickListener) variable);
        }
        else if (15 == variableId) {
            setExitClickListener((View.OnClickListener) variable);
        }
        else if (68 == variableId) {
            setVersionName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter below follows the same steps. It stores the value, ORs in its own bit under the
     * lock, notifies observers of that property id, then requests a rebind. The bit is what lets
     * executeBindings touch only the affected row.
     */
    @Override
    public void setBackClickListener(@Nullable View.OnClickListener BackClickListener) {
        this.backClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setUnbindClickListener(@Nullable View.OnClickListener UnbindClickListener) {
        this.unbindClickListener = UnbindClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setLogoutClickListener(@Nullable View.OnClickListener LogoutClickListener) {
        this.logoutClickListener = LogoutClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setModifyPassClickListener(@Nullable View.OnClickListener ModifyPassClickListener) {
        this.modifyPassClickListener = ModifyPassClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setPrivacyClickListener(@Nullable View.OnClickListener PrivacyClickListener) {
        this.privacyClickListener = PrivacyClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setProtocolClickListener(@Nullable View.OnClickListener ProtocolClickListener) {
        this.protocolClickListener = ProtocolClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setExitClickListener(@Nullable View.OnClickListener ExitClickListener) {
        this.exitClickListener = ExitClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setVersionName(@Nullable java.lang.String VersionName) {
        this.versionName = VersionName;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the flags and zeroes them inside one lock. A setter running at the same time then
     * lands in the next pass instead of being lost, and all tests below use the copy.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on a full invalidate only and sets the static strings and styles. On the title bar,
        // setShowRightIcon(FALSE) forwards to setRightTextGone and setAddText forwards to
        // setRightText.
        if ((dirtyFlags & 0x400L) != 0) {
            appBar.setTitle(getRoot().getResources().getString(R.string.label_setting));
            appBar.setShowBack(Boolean.TRUE);
            appBar.setShowRightIcon(Boolean.FALSE);
            appBar.setAddText(getRoot().getResources().getString(R.string.setting_exit));
            // menus and labels are parallel arrays of six, and entry i of one pairs with entry i
            // of the other. Reordering one without the other would mislabel rows.
            LayoutLabelMenu[] menus = {modifyPassMenu, unbindMenu, privacyMenu, protocolMenu, logoutMenu, versionMenu};
            int[] labels = {R.string.setting_pass, R.string.setting_unbind, R.string.setting_privacy_policy,
                R.string.setting_protocol, R.string.setting_logout, R.string.setting_version};
            for (int i = 0; i < menus.length; i++) {
                menus[i].setLabel(getRoot().getResources().getString(labels[i]));
                // Only the version row is made non-clickable. The test compares object references,
                // not labels.
                menus[i].setClickable(menus[i] != versionMenu);
            }
            versionMenu.setValueColor(getColorFromResource(getRoot(), R.color.gray_444444));
        }
        // Each mask is the field's own bit plus 0x400. Example: after only setUnbindClickListener,
        // the snapshot is 0x2. 0x2 & 0x402 is non-zero, so the unbind row gets its listener, while
        // 0x2 & 0x400 is zero, so the label block above is skipped.
        if ((dirtyFlags & 0x401L) != 0) {
            // The title bar's setClickListener forwards to setLeftClick, so the back listener ends
            // up on the back view.
            appBar.setClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            unbindMenu.setClickListener(unbindClickListener);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            logoutMenu.setClickListener(logoutClickListener);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            modifyPassMenu.setClickListener(modifyPassClickListener);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            privacyMenu.setClickListener(privacyClickListener);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            protocolMenu.setClickListener(protocolClickListener);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // The title bar's setBackClickListener forwards to setRightClick, so the exit listener
            // is installed on the right-hand text, not on the back view.
            appBar.setBackClickListener(exitClickListener);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            versionMenu.setValue(versionName);
        }
        // Runs after the values above have been pushed, so each include binds this pass's values
        // in the same frame.
        for (ViewDataBinding include : includes) {
            executeBindingsOn(include);
        }
    }

    /**
     * Hands the same owner to each include so that all of them observe the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        for (ViewDataBinding include : includes) {
            include.setLifecycleOwner(lifecycleOwner);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backClickListener
        flag 1 (0x2L): unbindClickListener
        flag 2 (0x4L): logoutClickListener
        flag 3 (0x8L): modifyPassClickListener
        flag 4 (0x10L): privacyClickListener
        flag 5 (0x20L): protocolClickListener
        flag 6 (0x40L): exitClickListener
        flag 7 (0x80L): versionName
        flag 10 (0x400L): null
    flag mapping end*/
}
