package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.ui.binding.view.adapter.BindingAdapters;

/**
 * Binds the text, hint and listener onto label, edit and select views that have no ids.
 */
public class LayoutEditRealNameBindingImpl extends LayoutEditRealNameBinding  {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutEditRealNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots without an id map: the root at 0, then the label, edit and select views at 1..3,
        // found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private LayoutEditRealNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.nameEdit.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-bind bit. It is OR-ed into every mask below.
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
        if (17 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (63 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (34 == variableId) {
            setHint((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable java.lang.String hint) {
        this.hint = hint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String text = this.text;
        java.lang.String hint = this.hint;
        // The two booleans are always opposites. Each one drives the gone state of one of the two
        // views.
        boolean clickListenerIsNotNull = false;
        boolean clickListenerIsNull = false;

        // Mask 0x9 means the listener changed or a full bind is pending.
        if ((dirtyFlags & 0x9L) != 0) {
                if (clickListener != null) {
                    // read clickListener != null
                    clickListenerIsNotNull = true;
                }

                if (clickListener == null) {
                    // read clickListener == null
                    clickListenerIsNull = true;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The same hint goes to both views, so whichever one is visible shows it.
            this.nameEdit.setHint(hint);
            this.selectText.setHint(hint);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // With a listener set, the edit field is handed true and the select text false. With
            // no listener it is the reverse. The select text also receives the listener, or null.
            BindingAdapters.setGone(this.nameEdit, clickListenerIsNotNull);
            BindingAdapters.setGone(this.selectText, clickListenerIsNull);
            this.selectText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, text);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): text
        flag 2 (0x4L): hint
        flag 3 (0x8L): null
    flag mapping end*/
}
