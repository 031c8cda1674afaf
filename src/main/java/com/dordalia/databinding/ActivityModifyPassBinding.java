/*
 * Declares the base binding for the change-password screen. It holds the included app bar, three
 * password edit fields and two included line view bindings, plus two bindable click listeners. The
 * constructor registers each of the three included bindings with setContainedBinding and leaves
 * the listener setters abstract for the implementing class.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityModifyPassBinding extends ViewDataBinding {
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final AppCompatEditText newPasswordEdit;

  @NonNull
  public final AppCompatEditText repeatPasswordEdit;

  @NonNull
  public final AppCompatEditText oldPasswordEdit;

  @NonNull
  public final LineViewBinding firstLine;

  @NonNull
  public final LineViewBinding secondLine;

  @Bindable
  public View.OnClickListener mFirstClickListener;

  @Bindable
  public View.OnClickListener mSecondClickListener;

  public ActivityModifyPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding appBar, AppCompatEditText newPasswordEdit, AppCompatEditText repeatPasswordEdit,
      AppCompatEditText oldPasswordEdit, LineViewBinding firstLine,
      LineViewBinding secondLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    setContainedBinding(this.appBar);
    this.newPasswordEdit = newPasswordEdit;
    this.repeatPasswordEdit = repeatPasswordEdit;
    this.oldPasswordEdit = oldPasswordEdit;
    this.firstLine = firstLine;
    // firstLine and secondLine are separate instances of the same LineViewBinding type, and each
    // is registered on its own.
    setContainedBinding(this.firstLine);
    this.secondLine = secondLine;
    setContainedBinding(this.secondLine);
  }

  public abstract void setFirstClickListener(@Nullable View.OnClickListener firstClickListener);

  public abstract void setSecondClickListener(@Nullable View.OnClickListener secondClickListener);
}
