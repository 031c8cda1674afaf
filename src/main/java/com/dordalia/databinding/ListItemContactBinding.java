/*
 * Base binding for a contact row: a clickable root layout and two included text-pair bindings,
 * plus a bindable click listener and contact that the subclass sets.
 */
package com.dordalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordalia.clothes.R;

import app.core.bean.entity.ContactItem;

public abstract class ListItemContactBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  public View.OnClickListener clickListener;

  @Bindable
  public ContactItem contact;

  @NonNull
  public final TextPairLayoutBinding nameLayout;

  @NonNull
  public final TextPairLayoutBinding mobileLayout;

  public ListItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextPairLayoutBinding nameLayout,
      TextPairLayoutBinding mobileLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nameLayout = nameLayout;
    // Registering each included binding as contained ties it to this one, so a rebind requested by
    // the child is routed through this binding.
    setContainedBinding(this.nameLayout);
    this.mobileLayout = mobileLayout;
    setContainedBinding(this.mobileLayout);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setContact(@Nullable ContactItem contact);

  @NonNull
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates list_item_contact with the default data binding component and casts the result. A
    // non-null root with attachToRoot false only supplies layout parameters.
    return (ListItemContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_contact, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
