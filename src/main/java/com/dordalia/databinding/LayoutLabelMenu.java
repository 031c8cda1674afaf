package com.dordalia.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Menu row binding. Its Boolean fields are nullable, so null is passed to the helper as it stands.
 * titleColor is a primitive and defaults to 0.
 */
public abstract class LayoutLabelMenu extends ViewDataBinding {
  @Bindable
  public Drawable rightIconDrawable;
  @Bindable
  public Drawable bottomIconDrawable;
  @Bindable
  public String bottomIconUrl;
  @Bindable
  public Boolean rightIconGone;
  @Bindable
  public Boolean bottomIconGone;
  @Bindable
  public String title;
  @Bindable
  public Boolean titleGone;
  @Bindable
  public Boolean leftIconGone;
  @Bindable
  public String subtitle;
  @Bindable
  public Boolean clickable;
  /**
   * This is an int, not a Boolean, so it starts at 0 until it is set.
   */
  @Bindable
  public int titleColor;
  @Bindable
  public View.OnClickListener clickListener;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView bottomIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Setting the listener also rebinds the root's click handler. null removes it.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setClickable(@Nullable Boolean clickable);

  public abstract void setRightIconDrawable(@Nullable Drawable rightIconDrawable);

  public abstract void setRightIconGone(@Nullable Boolean rightIconGone);

  public abstract void setLeftIconGone(@Nullable Boolean leftIconGone);

  public abstract void setBottomIconDrawable(@Nullable Drawable bottomIconDrawable);

  public abstract void setBottomIconUrl(@Nullable String bottomIconUrl);

  public abstract void setBottomIconGone(@Nullable Boolean bottomIconGone);

  public abstract void setTitle(@Nullable String title);

  public abstract void setTitleColor(int titleColor);

  public abstract void setTitleGone(@Nullable Boolean titleGone);

  public abstract void setSubtitle(@Nullable String subtitle);

  /**
   * The parameter order is root, left, right, bottom icon, title, subtitle. The subclass casts its
   * binding slots in this same order.
   */
  public LayoutLabelMenu(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView leftIcon, ImageView rightIcon,
      AppCompatImageView bottomIcon, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.bottomIcon = bottomIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
