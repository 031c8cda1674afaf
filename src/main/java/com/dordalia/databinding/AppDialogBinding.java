/*
 * Holds the views and bindable values of a message dialog with confirm and cancel buttons. The
 * three widget fields are fixed when the binding is built. The message text and the two click
 * listeners arrive later through the abstract setters, which a concrete binding subclass
 * implements to store the value and refresh the bound views.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * A message with confirm and cancel buttons (layout layout_dialog).
 */
public abstract class AppDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView messageText;

  @Bindable
  public View.OnClickListener mConfirmClickListener;

  @Bindable
  public View.OnClickListener mCancelClickListener;

  @Bindable
  public String mMessage;

  /**
   * The superclass receives the binding component, the root view and the count of observed local
   * fields. The widget references are then stored once; they are final, so they cannot be swapped
   * later.
   */
  public AppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cancelButton, AppCompatButton confirmButton, AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  public abstract void setConfirmClickListener(@Nullable View.OnClickListener confirmClickListener);

  public abstract void setCancelClickListener(@Nullable View.OnClickListener cancelClickListener);

  public abstract void setMessage(@Nullable String message);
}
