/*
 * Declares the base binding for the ECG data screen. It holds the included app bar binding and the
 * ECGView and exposes a bindable back click listener, leaving the setter that marks the listener
 * dirty to the implementing class.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torvovik.widget.ECGView;

public abstract class ActivityEcgDataBinding extends ViewDataBinding {
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ECGView ecgView;

  @Bindable
  public View.OnClickListener backClickListener;

  public ActivityEcgDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding appBar, ECGView ecgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    setContainedBinding(this.appBar);
    this.ecgView = ecgView;
  }

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);
}
