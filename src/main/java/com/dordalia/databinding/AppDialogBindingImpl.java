/*
 * Binds a dialog layout's message text and its confirm and cancel buttons to three variables. Each
 * setter stores its value, sets one bit in mDirtyFlags under the object lock, notifies observers
 * and asks for a rebind. executeBindings later takes and clears those bits in one step and touches
 * only the views whose bits are set. Bit 0x8 stands for a full refresh and is part of every view's
 * mask, so invalidateAll makes the next pass apply all three values.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppDialogBindingImpl extends AppDialogBinding  {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AppDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's four tagged views into slots 0 to 3; with no include or id tables
        // passed, only tagged views are found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private AppDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Binding tags are only needed to find the views, so each is cleared once its view is
        // mapped.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Schedules the first pass so all three values are applied once, even those still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: a full refresh replaces any pending partial bits,
                // since 0x8 already covers them.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id not matched here returns false, telling the caller this binding has no such
        // variable.
        if (4 == variableId) {
            setConfirmClickListener((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setCancelClickListener((android.view.View.OnClickListener) variable);
        }
        else if (47 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfirmClickListener(@Nullable android.view.View.OnClickListener ConfirmClickListener) {
        this.mConfirmClickListener = ConfirmClickListener;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass rewires the confirm button alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setCancelClickListener(@Nullable android.view.View.OnClickListener CancelClickListener) {
        this.mCancelClickListener = CancelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter running meanwhile sets a fresh
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener confirmClickListener = mConfirmClickListener;
        android.view.View.OnClickListener cancelClickListener = mCancelClickListener;
        java.lang.String message = mMessage;
        // 0xa is cancel (0x2) plus full refresh (0x8); after only setMessage the flags are 0x4,
        // and 0x4 & 0xa is 0, so this listener is left alone.
        if ((dirtyFlags & 0xaL) != 0) {

            this.cancelButton.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.confirmButton.setOnClickListener(confirmClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): confirmClickListener
        flag 1 (0x2L): cancelClickListener
        flag 2 (0x4L): message
        flag 3 (0x8L): null
    flag mapping end*/
}
