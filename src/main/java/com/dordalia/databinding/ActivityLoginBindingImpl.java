/*
 * Binds the login screen. mapBindings fills sixteen slots with the root, a title include, two
 * instances of one edit-field include and twelve views found by id, and the constructor hands them
 * to the superclass in its parameter order. No expressions are bound at this level: bits 0x1, 0x2
 * and 0x4 only record changes reported by the three included bindings, and 0x8 is the constants
 * bit set by invalidateAll. executeBindings clears the flags and runs each include's own bindings.
 * Invalidation, pending checks and lifecycle owners are forwarded to all three includes.
 */
package com.dordalia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(16);
        // Slots 2 and 3 both inflate layout_edit_about_login, so the two edit fields are separate
        // binding instances of one layout, told apart only by their slot number.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_about_login", "layout_edit_about_login", "layout_edit_about_login"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_title_about_login, R.layout.layout_edit_about_login,
                R.layout.layout_edit_about_login});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_left, 4);
        sViewsWithIds.put(R.id.tv_right, 5);
        sViewsWithIds.put(R.id.ll_agree, 6);
        sViewsWithIds.put(R.id.line_login_agreement, 7);
        sViewsWithIds.put(R.id.ib_login_agreement, 8);
        sViewsWithIds.put(R.id.tv_login_agree, 9);
        sViewsWithIds.put(R.id.tv_login_agreement_t, 10);
        sViewsWithIds.put(R.id.tv_login_agreement_b, 11);
        sViewsWithIds.put(R.id.btn_do, 12);
        sViewsWithIds.put(androidx.legacy.v4.R.id.bottom, 13);
        sViewsWithIds.put(R.id.tv_tip, 14);
        sViewsWithIds.put(R.id.tv_do, 15);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one per included binding, which matches the three cases
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[13]
            , (AppCompatButton) bindings[12]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (LayoutEditAboutLoginBinding) bindings[2]
            , (LayoutEditAboutLoginBinding) bindings[3]
            , (LayoutTitleAboutLoginBinding) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the constants bit remains. Because executeBindings tests no bits, any
                // non-zero value here only makes hasPendingBindings report true until the next
                // pass.
                mDirtyFlags = 0x8L;
        }
        titleLayout.invalidateAll();
        firstEditLayout.invalidateAll();
        secondEditLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each include is checked in turn, and the first one with pending work ends the search
        // with true.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (firstEditLayout.hasPendingBindings()) {
            return true;
        }
        if (secondEditLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch maps 0 to firstEditLayout, 1 to titleLayout and 2 to secondEditLayout, each
        // with its own dirty bit; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstEditLayout(fieldId);
            case 1 :
                return onChangeTitleLayout(fieldId);
            case 2 :
                return onChangeSecondEditLayout(fieldId);
        }
        return false;
    }
    public final boolean onChangeFirstEditLayout(int fieldId) {
        // Only fieldId 0 counts as a change and sets bit 0x1; other ids return false and leave the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondEditLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are only cleared, not read, because this layout has no expressions of its
            // own; each include's changes are applied by its executeBindingsOn call below.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
        executeBindingsOn(firstEditLayout);
        executeBindingsOn(secondEditLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include is given the same owner as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
        firstEditLayout.setLifecycleOwner(lifecycleOwner);
        secondEditLayout.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstEditLayout
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): secondEditLayout
        flag 3 (0x8L): constant values
    flag mapping end*/
}
