package com.dordalia.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the ID upload layout. It holds front and back images, their labels, their click
 * listeners, and the id number text.
 */
public abstract class LayoutUploadIdFile extends ViewDataBinding {
  @Bindable
  public View.OnClickListener backClickListener;

  @Bindable
  public Drawable backImage;

  @Bindable
  public String backImageLabel;

  @Bindable
  public View.OnClickListener frontClickListener;

  @Bindable
  public Drawable frontImage;

  @Bindable
  public String frontImageLabel;

  /**
   * This is read by the implementation when text is pushed into idNumberView.
   */
  @Bindable
  public String idNumber;

  @NonNull
  public final ImageView frontImageView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView idNumberView;

  /**
   * The three views come from fixed slots in the implementation's bindings array.
   */
  public LayoutUploadIdFile(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView frontImageView, ImageView backImageView, TextView idNumberView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frontImageView = frontImageView;
    this.backImageView = backImageView;
    this.idNumberView = idNumberView;
  }

  public abstract void setFrontClickListener(@Nullable View.OnClickListener frontClickListener);

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  public abstract void setFrontImage(@Nullable Drawable drawable);

  public abstract void setFrontImageLabel(@Nullable String value);

  public abstract void setBackImage(@Nullable Drawable drawable);

  public abstract void setBackImageLabel(@Nullable String value);

  public abstract void setIdNumber(@Nullable String idNumber);

  public void setTitle(@Nullable String title) { setIdNumber(title); }
}
