/*
 * Declares the binding for a contact-adding form. The form has an included app bar, name and
 * mobile fields built from the same edit layout, and a divider line, plus a bindable title, submit
 * and back listeners and contact info. The constructor registers each included binding as
 * contained in this one, and the subclass implements the setters and pushes values on rebind.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import shared.model.UserEntity;

public abstract class ActivityContactAddBinding extends ViewDataBinding {
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final LayoutEditRealNameBinding mobileField;

  @NonNull
  public final LayoutEditRealNameBinding nameField;

  @NonNull
  public final LineViewBinding lineView;

  @Bindable
  public String mTitle;

  @Bindable
  public View.OnClickListener mSubmitClickListener;

  @Bindable
  public View.OnClickListener mBackClickListener;

  /**
   * No abstract setter is declared for this field; the subclass fills it through setVariable.
   */
  @Bindable
  public UserEntity mContactInfo;

  public ActivityContactAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding appBar, LayoutEditRealNameBinding mobileField,
      LayoutEditRealNameBinding nameField, LineViewBinding lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    setContainedBinding(this.appBar);
    this.mobileField = mobileField;
    setContainedBinding(this.mobileField);
    this.nameField = nameField;
    setContainedBinding(this.nameField);
    this.lineView = lineView;
    setContainedBinding(this.lineView);
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubmitClickListener(@Nullable View.OnClickListener submitClickListener);

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);
}
