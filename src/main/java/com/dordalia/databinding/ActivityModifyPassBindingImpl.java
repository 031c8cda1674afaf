/*
 * Binds the password-change screen: one toolbar include, two line includes and three edit texts
 * found by id, with the toolbar text and two click listeners pushed into the toolbar. Each setter
 * stores a listener, sets its bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and copies only the changed values into the toolbar before rebinding
 * each include. invalidateAll, which the constructor calls, sets the full-rebind bit so the first
 * pass writes everything. mDirtyFlags is read and written only under the binding's own lock.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

public class ActivityModifyPassBindingImpl extends ActivityModifyPassBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: slot 0 is the root, whose three includes take slots 1 to 3, and
        // sViewsWithIds puts the three edit texts in slots 4 to 6, which is why mapBindings is
        // called with 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"app_tool_bar", "view_line", "view_line"},
            new int[] {1, 2, 3},
            new int[] {R.layout.app_tool_bar, R.layout.view_line, R.layout.view_line});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_pass, 4);
        sViewsWithIds.put(R.id.et_new_pass, 5);
        sViewsWithIds.put(R.id.et_new_pass_repeat, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the single
     * full-rebind bit 0x20 before any pass runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityModifyPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices must match the static tables: bindings[1] is the toolbar, [2] and [3] are the
     * lines, and the edit texts are passed from slots 5, 6 and 4 in the parent constructor's
     * order. The 3 is the number of included bindings watched through onFieldChange.
     */
    private ActivityModifyPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.dordalia.databinding.AppBarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (com.dordalia.databinding.LineViewBinding) bindings[2]
            , (com.dordalia.databinding.LineViewBinding) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root layout, then setRootTag attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough because the 0x20 bit alone matches every mask
        // tested in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Each include is invalidated too, so its own views are rebound in full on the next pass.
        appBar.invalidateAll();
        firstLine.invalidateAll();
        secondLine.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any own bit still set, or any include with work left, means a rebind is pending, and
            // the first true found is returned.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        if (firstLine.hasPendingBindings()) {
            return true;
        }
        if (secondLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setSecondClickListener((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setFirstClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // An unknown id leaves the binding unchanged and returns false, so the caller can tell
            // the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondClickListener(@Nullable android.view.View.OnClickListener SecondClickListener) {
        this.mSecondClickListener = SecondClickListener;
        synchronized(this) {
            // Each listener has its own bit, second 0x8 and first 0x10, so executeBindings can
            // re-push just that listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setFirstClickListener(@Nullable android.view.View.OnClickListener FirstClickListener) {
        this.mFirstClickListener = FirstClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Includes get the same owner so their observers follow this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
        firstLine.setLifecycleOwner(lifecycleOwner);
        secondLine.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstLineChanged((com.dordalia.databinding.LineViewBinding) object, fieldId);
            case 1 :
                return onSecondLineChanged((com.dordalia.databinding.LineViewBinding) object, fieldId);
            case 2 :
                return onAppBarChanged((com.dordalia.databinding.AppBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onAppBarChanged(com.dordalia.databinding.AppBarBinding AppBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFirstLineChanged(com.dordalia.databinding.LineViewBinding FirstLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSecondLineChanged(com.dordalia.databinding.LineViewBinding SecondLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener secondClickListener = mSecondClickListener;
        android.view.View.OnClickListener firstClickListener = mFirstClickListener;

        if ((dirtyFlags & 0x20L) != 0) {
            // The toolbar shows its back part and the right one labelled from app_bar_sure.
            // The first listener goes to setLeftClick (back).
            this.appBar.setBean(getRoot().getResources().getString(R.string.setting_pass));
            this.appBar.setShowLeft(Boolean.FALSE);
            this.appBar.setShowRight(Boolean.TRUE);
            this.appBar.setHasNotification(getRoot().getResources().getString(R.string.app_bar_sure));
        }
        // 0x30 is the first-listener bit 0x10 plus the full bit. After setSecondClickListener only
        // 0x8 is set, so 0x8 & 0x30 is 0 and the left click is left alone, while 0x8 & 0x28 pushes
        // the right click.
        if ((dirtyFlags & 0x30L) != 0) {
            this.appBar.setLeftClick(firstClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.appBar.setRightClick(secondClickListener);
        }
        // Includes are bound after their values are set, so they apply them in this same pass.
        executeBindingsOn(appBar);
        executeBindingsOn(firstLine);
        executeBindingsOn(secondLine);
    }
}
