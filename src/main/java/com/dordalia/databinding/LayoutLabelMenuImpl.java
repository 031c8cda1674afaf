/*
 * Implements the menu row. Twelve setters each store a value and set one bit of mDirtyFlags, and
 * executeBindings writes only the views whose bits are set. Bit 0x1000 stands for a full bind:
 * invalidateAll sets only that bit, and every mask includes it, so after construction every view
 * is written once. All six views are found by binding tags, there are no observed fields, and
 * setVariable routes numeric ids to the same setters.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.ui.binding.view.adapter.BindingAdapters;

public class LayoutLabelMenuImpl extends LayoutLabelMenu  {

    public LayoutLabelMenuImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root 0, icon 1, label 2, arrow 3, image 4, value 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private LayoutLabelMenuImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order of root, arrow, icon, image, value, label,
        // which is why the slots are read as 0, 3, 1, 4, 5, 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags now that each view is held in a field.
        this.rootLayout.setTag(null);
        this.menuArrow.setTag(null);
        this.menuIcon.setTag(null);
        this.menuImage.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-bind bit and drops any single bits. Since every mask below
                // includes 0x1000, nothing is lost.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Only its own flags are checked, as this binding has no included layouts.
     */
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
        // Ids are tested one by one, and an unknown id returns false. The same number can mean a
        // different variable in another binding: 63 sets the label here but the text in the
        // real-name row.
        boolean variableSet = true;
        if (9 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (35 == variableId) {
            setClickable((java.lang.Boolean) variable);
        }
        else if (43 == variableId) {
            setIconDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (44 == variableId) {
            setIconGone((java.lang.Boolean) variable);
        }
        else if (50 == variableId) {
            setArrowGone((java.lang.Boolean) variable);
        }
        else if (54 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (55 == variableId) {
            setImageGone((java.lang.Boolean) variable);
        }
        else if (56 == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (57 == variableId) {
            // Casting an Object to int unboxes through Integer, so a null value throws a
            // NullPointerException and a non-Integer throws a ClassCastException.
            setValueColor((int) variable);
        }
        else if (58 == variableId) {
            setValueGone((java.lang.Boolean) variable);
        }
        else if (63 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (53 == variableId) {
            setImageDrawable((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // The bits do not follow the order of the setters. The flag mapping at the end of the
        // class shows which bit each variable owns, for example 0x80 for clickListener.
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
    public void setIconDrawable(@Nullable android.graphics.drawable.Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setIconGone(@Nullable java.lang.Boolean iconGone) {
        this.iconGone = iconGone;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setArrowGone(@Nullable java.lang.Boolean arrowGone) {
        this.arrowGone = arrowGone;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setImageDrawable(@Nullable android.graphics.drawable.Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(@Nullable java.lang.String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setImageGone(@Nullable java.lang.Boolean imageGone) {
        this.imageGone = imageGone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable java.lang.String value) {
        this.value = value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setValueGone(@Nullable java.lang.Boolean valueGone) {
        this.valueGone = valueGone;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String label) {
        this.label = label;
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

    /**
     * Each block tests one variable's bit together with 0x1000, so a view is written when its own
     * variable changed or when a full bind is pending.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter that runs while views
            // are being written marks the next pass.
            mDirtyFlags = 0;
        }
        // Each value is copied to a local once, so every block below works from the same reading.
        java.lang.Boolean imageGone = this.imageGone;
        int valueColor = this.valueColor;
        java.lang.String value = this.value;
        android.graphics.drawable.Drawable iconDrawable = this.iconDrawable;
        java.lang.String imageUrl = this.imageUrl;
        java.lang.Boolean iconGone = this.iconGone;
        java.lang.Boolean valueGone = this.valueGone;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String label = this.label;
        android.graphics.drawable.Drawable imageDrawable = this.imageDrawable;
        java.lang.Boolean clickable = this.clickable;
        java.lang.Boolean arrowGone = this.arrowGone;

        // Example: setClickListener(l) alone leaves 0x80, and 0x80 & 0x1080 is non-zero, so only
        // this block runs and the other views keep their state.
        if ((dirtyFlags & 0x1080L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // safeUnbox turns a clickable that was never set (null) into false.
            this.rootLayout.setClickable(androidx.databinding.ViewDataBinding.safeUnbox(clickable));
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // The arrow's Boolean reaches setGone once its bit 0x800 or a full bind is set.
            BindingAdapters.setGone(this.menuArrow, arrowGone);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.menuIcon, iconDrawable);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            BindingAdapters.setGone(this.menuIcon, iconGone);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.menuImage, imageDrawable);
        }
        // The image's visibility depends on imageGone alone, whether its content came from the
        // drawable or from the URL.
        if ((dirtyFlags & 0x1001L) != 0) {
            BindingAdapters.setGone(this.menuImage, imageGone);
        }
        // The image is set twice: once from the drawable (0x200) and once through loadAvatar
        // with imageUrl (0x10). When both are dirty, the later call wins.
        if ((dirtyFlags & 0x1010L) != 0) {
            BindingAdapters.loadAvatar(this.menuImage, imageUrl);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, value);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            BindingAdapters.setGone(this.valueText, valueGone);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            // The colour is written on every full bind even if it was never set, so the int
            // default 0 reaches setTextColor, and 0 as an ARGB int is fully transparent.
            this.valueText.setTextColor(valueColor);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            // The label goes through the same text adapter as the value text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, label);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageGone
        flag 1 (0x2L): valueColor
        flag 2 (0x4L): value
        flag 3 (0x8L): iconDrawable
        flag 4 (0x10L): imageUrl
        flag 5 (0x20L): iconGone
        flag 6 (0x40L): valueGone
        flag 7 (0x80L): clickListener
        flag 8 (0x100L): label
        flag 9 (0x200L): imageDrawable
        flag 10 (0x400L): clickable
        flag 11 (0x800L): arrowGone
        flag 12 (0x1000L): null
    flag mapping end*/
}
