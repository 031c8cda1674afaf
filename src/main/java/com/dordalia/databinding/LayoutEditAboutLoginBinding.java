/*
 * Holds the edit field, left icon and right text of a row layout, which the subclass passes in
 * from its mapped slots. It declares no bindable variables, and the local field count goes
 * straight to the base class.
 */
package com.dordalia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutEditAboutLoginBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText editContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView leftIcon;

  @NonNull
  public final android.widget.TextView rightText;

  public LayoutEditAboutLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editContent, AppCompatImageView leftIcon, TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editContent = editContent;
    this.leftIcon = leftIcon;
    this.rightText = rightText;
  }
}
