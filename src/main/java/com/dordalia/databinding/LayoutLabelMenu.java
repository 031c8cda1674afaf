/*
 * Declares the bindable state of a menu row: an icon, an image given as a drawable or a URL, a
 * value text with its colour, a label, an arrow and the row's click behaviour. It also holds the
 * six views that display this state. Each variable has an abstract setter, which the subclass uses
 * to store the value and mark a dirty bit for the next bind.
 */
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
 * valueColor is a primitive and defaults to 0.
 */
public abstract class LayoutLabelMenu extends ViewDataBinding {
  @Bindable
  public Drawable iconDrawable;
  @Bindable
  public Drawable imageDrawable;
  /**
   * imageUrl and imageDrawable both end up on menuImage. The subclass applies the URL after the
   * drawable, so the URL's result is the one that shows when both change in one pass.
   */
  @Bindable
  public String imageUrl;
  @Bindable
  public Boolean iconGone;
  @Bindable
  public Boolean imageGone;
  @Bindable
  public String value;
  @Bindable
  public Boolean valueGone;
  @Bindable
  public Boolean arrowGone;
  @Bindable
  public String label;
  @Bindable
  public Boolean clickable;
  @Bindable
  public int valueColor;
  @Bindable
  public View.OnClickListener clickListener;

  /**
   * Here the root is a field of the base class, so the subclass passes slot 0 in through the
   * constructor instead of holding the root itself.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final ImageView menuArrow;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView menuImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  /**
   * Each of these setters is matched in the subclass by a setVariable id, so a call by id and a
   * direct call reach the same field and the same dirty bit.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setClickable(@Nullable Boolean clickable);

  public abstract void setIconDrawable(@Nullable Drawable iconDrawable);

  public abstract void setIconGone(@Nullable Boolean iconGone);

  public abstract void setArrowGone(@Nullable Boolean arrowGone);

  public abstract void setImageDrawable(@Nullable Drawable imageDrawable);

  public abstract void setImageUrl(@Nullable String imageUrl);

  public abstract void setImageGone(@Nullable Boolean imageGone);

  public abstract void setValue(@Nullable String value);

  public abstract void setValueColor(int valueColor);

  public abstract void setValueGone(@Nullable Boolean valueGone);

  public abstract void setLabel(@Nullable String label);

  /**
   * The parameter order is root, arrow, icon, image, value, label. The subclass casts its
   * binding slots in this same order.
   */
  public LayoutLabelMenu(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView menuArrow, ImageView menuIcon,
      AppCompatImageView menuImage, TextView valueText, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.menuArrow = menuArrow;
    this.menuIcon = menuIcon;
    this.menuImage = menuImage;
    this.valueText = valueText;
    this.labelText = labelText;
  }
}
