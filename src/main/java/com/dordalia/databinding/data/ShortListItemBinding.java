/*
 * Declares the binding for the list_item_short layout. It holds four text views found in the
 * inflated layout, plus three bindable values: two click listeners and an EcgRecordItem. A
 * concrete subclass implements the abstract setters to push those values into the views. inflate
 * hands the layout id, parent and the default binding component to
 * ViewDataBinding.inflateInternal, then casts the result to this type.
 */
package com.dordalia.databinding.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordalia.clothes.R;

import app.core.bean.entity.EcgRecordItem;

public abstract class ShortListItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView sizeText;

    @NonNull
    public final AppCompatTextView rangeText;

    @Bindable
    public View.OnClickListener onPrimaryClickListener;

    @Bindable
    public View.OnClickListener onSecondaryClickListener;

    @Bindable
    public EcgRecordItem item;

    /**
     * Receives views already located in the inflated layout and keeps only the four text views.
     * The binding component, root and local field count go unchanged to ViewDataBinding.
     */
    public ShortListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatImageView ivLTag, AppCompatImageView ivTag, AppCompatTextView titleText,
                                AppCompatTextView nameText,
                                AppCompatTextView sizeText, AppCompatTextView rangeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.rangeText = rangeText;
    }

    /**
     * Abstract, so each setter in the subclass can mark its own dirty bit and request a rebind as
     * well as storing the value.
     */
    public abstract void setPrimaryClickListener(@Nullable View.OnClickListener listener);
    public abstract void setSecondaryClickListener(@Nullable View.OnClickListener listener);
    public abstract void setItem(@Nullable EcgRecordItem item);

    @NonNull
    public static ShortListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Both root and attachToRoot are forwarded to inflateInternal as they are.
        return (ShortListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_short, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
