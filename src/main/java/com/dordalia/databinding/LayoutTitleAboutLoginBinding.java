/*
 * Base binding for a layout with one text view, held in the final field title and supplied by the
 * subclass constructor.
 */
package com.dordalia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTitleAboutLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  public LayoutTitleAboutLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
