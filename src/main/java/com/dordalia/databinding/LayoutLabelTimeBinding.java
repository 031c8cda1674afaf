/*
 * Declares three bindable variables, an icon drawable, a title and a subtitle, and holds one image
 * view and two text views. The setters are abstract. The constructor hands the local field count
 * to the base class and stores the views in the order icon, title, subtitle.
 */
package com.dordalia.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutLabelTimeBinding extends ViewDataBinding {
  @Bindable
  public Drawable icon;
  @Bindable
  public String title;
  @Bindable
  public String subtitle;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public LayoutLabelTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
