/*
 * Declares the text, hint and click-listener variables of a name row, along with the edit, select
 * and label views they drive. The setters are left to the subclass.
 */
package com.dordalia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutEditRealNameBinding extends ViewDataBinding {
  @Bindable
  public String text;
  @Bindable
  public String hint;
  @Bindable
  public View.OnClickListener clickListener;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText nameEdit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView selectText;

  @NonNull
  public final android.widget.TextView labelText;

  /**
   * A non-null listener switches the row from the edit field to the select text. See the
   * implementation's executeBindings.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setHint(@Nullable String hint);

  public abstract void setText(@Nullable String text);

  /**
   * Another name for setText that stores into the same field, so in the subclass it also sets the
   * text bit 0x2 and notifies id 63.
   */
  public void setBean(@Nullable String text) { setText(text); }

  /**
   * The view parameters come in the order edit, select, label, and the subclass passes slots 2, 3
   * and 1 in that order.
   */
  public LayoutEditRealNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText nameEdit, AppCompatTextView selectText, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEdit = nameEdit;
    this.selectText = selectText;
    this.labelText = labelText;
  }
}
