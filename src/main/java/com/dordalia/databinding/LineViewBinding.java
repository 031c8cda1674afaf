/*
 * Base binding for a layout with no bound views or variables beyond its root.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LineViewBinding extends ViewDataBinding {
  public LineViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
