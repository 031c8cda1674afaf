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
 * Binding base for the ID upload layout. It holds front and back images, the addresses of their
 * uploaded photos, their click listeners, and the panel title.
 */
public abstract class LayoutUploadIdFile extends ViewDataBinding {
  @Bindable
  public View.OnClickListener backClickListener;

  @Bindable
  public Drawable backImage;

  @Bindable
  public String backImageUrl;

  @Bindable
  public View.OnClickListener frontClickListener;

  @Bindable
  public Drawable frontImage;

  @Bindable
  public String frontImageUrl;

  /**
   * This is read by the implementation when text is pushed into titleView.
   */
  @Bindable
  public String title;

  @NonNull
  public final ImageView frontImageView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView titleView;

  /**
   * The three views come from fixed slots in the implementation's bindings array.
   */
  public LayoutUploadIdFile(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView frontImageView, ImageView backImageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frontImageView = frontImageView;
    this.backImageView = backImageView;
    this.titleView = titleView;
  }

  public abstract void setFrontClickListener(@Nullable View.OnClickListener frontClickListener);

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  public abstract void setFrontImage(@Nullable Drawable drawable);

  public abstract void setFrontImageUrl(@Nullable String value);

  public abstract void setBackImage(@Nullable Drawable drawable);

  public abstract void setBackImageUrl(@Nullable String value);

  public abstract void setTitle(@Nullable String title);

}
