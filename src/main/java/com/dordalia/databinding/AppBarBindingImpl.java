/*
 * Binds the title bar layout, a root ConstraintLayout holding a back view, a title, right-hand
 * text and a line. Each setter stores its value and ORs in a bit. executeBindings takes a snapshot
 * of the bits, clears them, and applies a value to its view only when that value's bit or the
 * full-invalidate bit 0x80 is set. Text goes through the data binding TextViewBindingAdapter and
 * visibility through the project's adapters. The two click handlers go straight onto the back and
 * right views.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.ui.binding.view.adapter.BindingAdapters;
import shared.ui.common.binding.adapter.ViewBindings;

public class AppBarBindingImpl extends AppBarBinding  {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AppBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five slots and no includes: the root at 0, then the back, title, right and line
        // views at 1 to 4, as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private AppBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tag left on each view by mapping, before root is tagged with this
        // binding.
        this.backView.setTag(null);
        this.lineView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 alone, which every mask in executeBindings contains.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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

    /**
     * Only these five ids are routed, and any other id returns false. showBack and showLine have
     * no id here and are set through their setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (56 == variableId) {
            setRightText((java.lang.String) variable);
        }
        else if (38 == variableId) {
            setRightTextGone((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setLeftClick((android.view.View.OnClickListener) variable);
        }
        else if (15 == variableId) {
            setRightClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setRightText(@Nullable java.lang.String rightText) {
        this.mRightText = rightText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setShowBack(@Nullable java.lang.Boolean showBack) {
        this.mShowBack = showBack;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    @Override
    public void setRightTextGone(@Nullable java.lang.Boolean rightTextGone) {
        this.mRightTextGone = rightTextGone;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setShowLine(@Nullable java.lang.Boolean showLine) {
        this.mShowLine = showLine;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }
    @Override
    public void setLeftClick(@Nullable android.view.View.OnClickListener leftClick) {
        this.mLeftClick = leftClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setRightClick(@Nullable android.view.View.OnClickListener rightClick) {
        this.mRightClick = rightClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a change made during this pass is kept for
     * the next one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only setRightText the snapshot is 0x2, which matches 0x82 alone, so only
        // the right text is rewritten. After invalidateAll the snapshot is 0x80, which matches all
        // seven masks.
        if ((dirtyFlags & 0x81L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, mTitle);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightView, mRightText);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // showBack drives the back view and showLine drives the line view, both through
            // ViewBindings.setVisible. rightTextGone goes to the right view through
            // BindingAdapters.setGone.
            ViewBindings.setVisible(this.backView, mShowBack);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            BindingAdapters.setGone(this.rightView, mRightTextGone);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            ViewBindings.setVisible(this.lineView, mShowLine);
        }
        // 0xa0 is bit 0x20 (leftClick) plus 0x80, and 0xc0 is bit 0x40 (rightClick) plus 0x80.
        // Each listener, including null, is passed through unchanged.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.backView.setOnClickListener(mLeftClick);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.rightView.setOnClickListener(mRightClick);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): rightText
        flag 2 (0x4L): showBack
        flag 3 (0x8L): rightTextGone
        flag 4 (0x10L): showLine
        flag 5 (0x20L): leftClick
        flag 6 (0x40L): rightClick
        flag 7 (0x80L): null
    flag mapping end*/
}
