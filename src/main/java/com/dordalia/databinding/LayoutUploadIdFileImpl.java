/*
 * Drives an ID upload panel: for both the front and back image views it can set a drawable, a
 * click listener and a photo loaded through BindingAdapters.loadPhoto from an address string, and
 * it also sets the title text. Each of the seven setters stores its value, sets its own dirty bit,
 * reports the change by id and requests a rebind. executeBindings takes and clears the mask and
 * applies only the changes whose bits are set, with bit 0x80 meaning every value is due.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.ui.binding.view.adapter.BindingAdapters;

public class LayoutUploadIdFileImpl extends LayoutUploadIdFile  {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutUploadIdFileImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, titleView at 1, frontImageView at 2, and backImageView at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private LayoutUploadIdFileImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters come in the order front image, back image, title, so the slot
        // indices passed here are not in ascending order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.frontImageView.setTag(null);
        this.backImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Flags a full refresh, so the first bind applies all seven values to the views, nulls
        // included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit, and every mask in executeBindings includes it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged. An
        // unknown id returns false, and a value of the wrong type throws ClassCastException at its
        // cast.
        if (51 == variableId) {
            setBackImage((android.graphics.drawable.Drawable) variable);
        }
        else if (24 == variableId) {
            setFrontClickListener((android.view.View.OnClickListener) variable);
        }
        else if (28 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (63 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (52 == variableId) {
            setBackImageUrl((java.lang.String) variable);
        }
        else if (42 == variableId) {
            setFrontImageUrl((java.lang.String) variable);
        }
        else if (41 == variableId) {
            setFrontImage((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFrontClickListener(@Nullable android.view.View.OnClickListener FrontClickListener) {
        this.frontClickListener = FrontClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.backClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setFrontImage(@Nullable android.graphics.drawable.Drawable FrontImage) {
        this.frontImage = FrontImage;
        synchronized(this) {
            // Bit 0x40 feeds only the front drawable check (mask 0xc0). It does not trigger
            // loadPhoto, whose mask is built from the address bit 0x20.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setFrontImageUrl(@Nullable java.lang.String FrontImageUrl) {
        this.frontImageUrl = FrontImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setBackImage(@Nullable android.graphics.drawable.Drawable BackImage) {
        this.backImage = BackImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setBackImageUrl(@Nullable java.lang.String BackImageUrl) {
        this.backImageUrl = BackImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
            // The mask is read and zeroed under one lock, so a setter that runs during the updates
            // below sets fresh bits and requests a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable backImage = this.backImage;
        android.view.View.OnClickListener frontClickListener = this.frontClickListener;
        android.view.View.OnClickListener backClickListener = this.backClickListener;
        java.lang.String title = this.title;
        java.lang.String backImageUrl = this.backImageUrl;
        java.lang.String frontImageUrl = this.frontImageUrl;
        android.graphics.drawable.Drawable frontImage = this.frontImage;
        // On a full refresh (0x80) the front view gets its drawable first and the loadPhoto call
        // afterwards, and the back view follows the same order below. With only 0x40 set, just the
        // drawable is applied.
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.frontImageView, frontImage);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.frontImageView.setOnClickListener(frontClickListener);
        }
        // 0xa0 = frontImageUrl bit 0x20 combined with 0x80. The photo at that address is loaded
        // by the adapter, not set as text.
        if ((dirtyFlags & 0xa0L) != 0) {
            BindingAdapters.loadPhoto(this.frontImageView, frontImageUrl);
        }
        // Example: setBackImage alone leaves the mask at 0x1. Then 0x1&0x81 is 1, while 0xc0,
        // 0x82, 0xa0, 0x84, 0x90 and 0x88 all give 0, so only the back drawable changes.
        if ((dirtyFlags & 0x81L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backImageView, backImage);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // A null listener removes any earlier one from the back view.
            this.backImageView.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Runs when backImageUrl (0x10) changes or on a full refresh, and passes the address
            // as it is, null included.
            BindingAdapters.loadPhoto(this.backImageView, backImageUrl);
        }
        // 0x88 = title bit 0x8 combined with 0x80.
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backImage
        flag 1 (0x2L): frontClickListener
        flag 2 (0x4L): backClickListener
        flag 3 (0x8L): title
        flag 4 (0x10L): backImageUrl
        flag 5 (0x20L): frontImageUrl
        flag 6 (0x40L): frontImage
        flag 7 (0x80L): null
    flag mapping end*/
}
