/*
 * Declares the title bar binding's four views and seven bindable values. It adds alias setters
 * that only forward to the abstract setters, so no second implementation is needed for other
 * names. The implementation's setters store a value and schedule a rebind, and the aliases never
 * touch the fields themselves.
 */
package com.dordalia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The screens' title bar (layout app_tool_bar): back on the left, title, an action text on the right.
 * The including layouts name its variables in several ways; the aliases below keep each screen's
 * name, grouped by what the screens hand in.
 */
public abstract class AppBarBinding extends ViewDataBinding {
  /**
   * executeBindings in the implementation reads these values, and each may be null.
   */
  @Bindable
  public String mTitle;
  @Bindable
  public String mRightText;
  @Bindable
  public Boolean mShowBack;
  @Bindable
  public Boolean mRightTextGone;
  @Bindable
  public Boolean mShowLine;
  @Bindable
  public View.OnClickListener mLeftClick;
  @Bindable
  public View.OnClickListener mRightClick;

  @NonNull
  public final TextView backView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView rightView;

  @NonNull
  public final View lineView;

  /**
   * The parameter order differs from the field declaration order. The implementation passes mapped
   * slots 1, 4, 3 and 2, in that order.
   */
  public AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backView, View lineView, TextView rightView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.lineView = lineView;
    this.rightView = rightView;
    this.titleView = titleView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setRightText(@Nullable String rightText);

  public abstract void setShowBack(@Nullable Boolean showBack);

  public abstract void setRightTextGone(@Nullable Boolean rightTextGone);

  public abstract void setShowLine(@Nullable Boolean showLine);

  public abstract void setLeftClick(@Nullable View.OnClickListener leftClick);

  public abstract void setRightClick(@Nullable View.OnClickListener rightClick);

  /**
   * setBean sets the title, and setSubmitText, setHasNotification and setAddText all set the
   * right-hand text.
   */
  public void setBean(@Nullable String title) { setTitle(title); }

  public void setSubmitText(@Nullable String rightText) { setRightText(rightText); }

  public void setHasNotification(@Nullable String rightText) { setRightText(rightText); }

  public void setAddText(@Nullable String rightText) { setRightText(rightText); }

  /**
   * setMenuVisible and setShowRight both set showBack. setBackVisible, setShowLeft and
   * setShowRightIcon all set rightTextGone, so a Boolean passed to any of those three lands in the
   * same field.
   */
  public void setMenuVisible(@Nullable Boolean showBack) { setShowBack(showBack); }

  public void setShowRight(@Nullable Boolean showBack) { setShowBack(showBack); }

  public void setBackVisible(@Nullable Boolean rightTextGone) { setRightTextGone(rightTextGone); }

  public void setShowLeft(@Nullable Boolean rightTextGone) { setRightTextGone(rightTextGone); }

  public void setShowRightIcon(@Nullable Boolean rightTextGone) { setRightTextGone(rightTextGone); }

  /**
   * setClickListener and setAddClickListener install the left handler, which goes on the back
   * view. setBackClickListener installs the right-text handler.
   */
  public void setClickListener(@Nullable View.OnClickListener leftClick) { setLeftClick(leftClick); }

  public void setAddClickListener(@Nullable View.OnClickListener leftClick) { setLeftClick(leftClick); }

  public void setBackClickListener(@Nullable View.OnClickListener rightClick) { setRightClick(rightClick); }
}
