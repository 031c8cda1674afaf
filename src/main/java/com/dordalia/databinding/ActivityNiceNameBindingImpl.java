/*
 * Binds the nickname screen: the root's single toolbar include takes slot 1 and the name edit
 * text, found by id, takes slot 2. setLeftClick and setRightClick store a listener, mark its bit
 * and request a rebind. executeBindings then copies the fixed toolbar texts and any changed
 * listener into the toolbar and rebinds it. Bits are 0x1 for a toolbar change, 0x4 for the right
 * listener, 0x8 for the left listener and 0x10 for a full rebind, and a user object stored through
 * setVariable marks no bit.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

import shared.model.UserEntity;

public class ActivityNiceNameBindingImpl extends ActivityNiceNameBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"app_tool_bar"},
            new int[] {1},
            new int[] {R.layout.app_tool_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_nice_name, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Overwritten with 0x10 by the constructor's invalidateAll before any binding pass runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityNiceNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityNiceNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One watched field, the toolbar, which onFieldChange knows as local field 0.
        super(bindingComponent, root, 1
            , (com.dordalia.databinding.AppBarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The toolbar is invalidated too, so its own content is redone on the next pass.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            // Stored without a dirty bit, property notice or rebind request, so setting it alone
            // triggers no pass.
            this.mUser = (UserEntity) variable;
        }
        else if (15 == variableId) {
            // Id 15 maps to the right listener and id 3 to the left, the same ids the password
            // screen uses for its second and first listeners.
            setRightClick((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setLeftClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftClick(@Nullable android.view.View.OnClickListener Left) {
        this.mLeft = Left;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setRightClick(@Nullable android.view.View.OnClickListener Right) {
        this.mRight = Right;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((com.dordalia.databinding.AppBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAppBar(com.dordalia.databinding.AppBarBinding AppBar, int fieldId) {
        // Only fieldId 0 from the toolbar sets bit 0x1 and reports a change; any other field id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock and the listener fields are read
        // afterwards, so a setter racing this pass still leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener right = mRight;
        android.view.View.OnClickListener left = mLeft;

        if ((dirtyFlags & 0x10L) != 0) {
            this.appBar.setHasNotification(getRoot().getResources().getString(R.string.app_bar_sure));
            this.appBar.setBean(getRoot().getResources().getString(R.string.app_bar_title_nice_name));
            this.appBar.setShowLeft(Boolean.FALSE);
            this.appBar.setShowRight(Boolean.TRUE);
        }
        // setLeftClick alone leaves 0x8: 0x8 & 0x18 pushes the left listener, while 0x8 & 0x14 is
        // 0, so the right listener is not touched.
        if ((dirtyFlags & 0x18L) != 0) {
            this.appBar.setLeftClick(left);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.appBar.setRightClick(right);
        }
        executeBindingsOn(appBar);
    }
}
