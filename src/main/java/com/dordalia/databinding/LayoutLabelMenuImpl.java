package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.ui.binding.view.adapter.BindingAdapters;

/**
 * Binds twelve variables onto one row. Each has its own dirty bit, and 0x1000 means a full rebind.
 */
public class LayoutLabelMenuImpl extends LayoutLabelMenu  {

    public LayoutLabelMenuImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root 0, right icon 1, subtitle 2, left icon 3, bottom icon 4, title 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private LayoutLabelMenuImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.bottomIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is bit 12, the full-bind bit. Every mask in executeBindings includes it.
                mDirtyFlags = 0x1000L;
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
        if (9 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (35 == variableId) {
            setClickable((java.lang.Boolean) variable);
        }
        else if (43 == variableId) {
            setRightIconDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (44 == variableId) {
            setRightIconGone((java.lang.Boolean) variable);
        }
        else if (50 == variableId) {
            setLeftIconGone((java.lang.Boolean) variable);
        }
        else if (54 == variableId) {
            setBottomIconUrl((java.lang.String) variable);
        }
        else if (55 == variableId) {
            setBottomIconGone((java.lang.Boolean) variable);
        }
        else if (56 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (57 == variableId) {
            // Casting Object to int unboxes an Integer. null raises NullPointerException.
            setTitleColor((int) variable);
        }
        else if (58 == variableId) {
            setTitleGone((java.lang.Boolean) variable);
        }
        else if (63 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (53 == variableId) {
            setBottomIconDrawable((android.graphics.drawable.Drawable) variable);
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
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setClickable(@Nullable java.lang.Boolean clickable) {
        this.clickable = clickable;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setRightIconDrawable(@Nullable android.graphics.drawable.Drawable rightIconDrawable) {
        this.rightIconDrawable = rightIconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setRightIconGone(@Nullable java.lang.Boolean rightIconGone) {
        this.rightIconGone = rightIconGone;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setLeftIconGone(@Nullable java.lang.Boolean leftIconGone) {
        this.leftIconGone = leftIconGone;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setBottomIconDrawable(@Nullable android.graphics.drawable.Drawable bottomIconDrawable) {
        this.bottomIconDrawable = bottomIconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setBottomIconUrl(@Nullable java.lang.String bottomIconUrl) {
        this.bottomIconUrl = bottomIconUrl;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setBottomIconGone(@Nullable java.lang.Boolean bottomIconGone) {
        this.bottomIconGone = bottomIconGone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setTitleGone(@Nullable java.lang.Boolean titleGone) {
        this.titleGone = titleGone;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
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
        java.lang.Boolean bottomIconGone = this.bottomIconGone;
        int titleColor = this.titleColor;
        java.lang.String title = this.title;
        android.graphics.drawable.Drawable rightIconDrawable = this.rightIconDrawable;
        java.lang.String bottomIconUrl = this.bottomIconUrl;
        java.lang.Boolean rightIconGone = this.rightIconGone;
        java.lang.Boolean titleGone = this.titleGone;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String subtitle = this.subtitle;
        android.graphics.drawable.Drawable bottomIconDrawable = this.bottomIconDrawable;
        java.lang.Boolean clickable = this.clickable;
        java.lang.Boolean leftIconGone = this.leftIconGone;

        // Each mask is 0x1000 plus one variable bit. For example, 0x1080 is clickListener plus a
        // full bind.
        if ((dirtyFlags & 0x1080L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // safeUnbox turns a clickable that was never set (null) into false.
            this.rootLayout.setClickable(androidx.databinding.ViewDataBinding.safeUnbox(clickable));
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            BindingAdapters.setGone(this.leftIcon, leftIconGone);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rightIcon, rightIconDrawable);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            BindingAdapters.setGone(this.rightIcon, rightIconGone);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bottomIcon, bottomIconDrawable);
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            BindingAdapters.setGone(this.bottomIcon, bottomIconGone);
        }
        // The bottom icon is set twice: once from the drawable (0x200) and once through loadImage
        // with bottomIconUrl (0x10). When both are dirty, the later call wins.
        if ((dirtyFlags & 0x1010L) != 0) {
            BindingAdapters.loadAvatar(this.bottomIcon, bottomIconUrl);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            BindingAdapters.setGone(this.titleText, titleGone);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            this.titleText.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomIconGone
        flag 1 (0x2L): titleColor
        flag 2 (0x4L): title
        flag 3 (0x8L): rightIconDrawable
        flag 4 (0x10L): bottomIconUrl
        flag 5 (0x20L): rightIconGone
        flag 6 (0x40L): titleGone
        flag 7 (0x80L): clickListener
        flag 8 (0x100L): subtitle
        flag 9 (0x200L): bottomIconDrawable
        flag 10 (0x400L): clickable
        flag 11 (0x800L): leftIconGone
        flag 12 (0x1000L): null
    flag mapping end*/
}
