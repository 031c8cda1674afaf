/*
 * Declares the base binding for the ECG record screen. It keeps the included app bar binding, a
 * fragment container and the radio controls, plus two bindable values. The constructor registers
 * the app bar with setContainedBinding, so that changes in the app bar reach the implementing
 * class through onFieldChange, and leaves the back listener setter abstract.
 */
package com.dordalia.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityEcgRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatRadioButton longRadioButton;

  @NonNull
  public final RadioGroup shortRadioGroup;

  /**
   * userUuid (whose records are listed) is settable through setVariable but has no setter and no
   * dirty flag, so changing it does not trigger a rebind.
   */
  @Bindable
  public String userUuid;

  @Bindable
  public View.OnClickListener backClickListener;

  public ActivityEcgRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding appBar, ConstraintLayout clBottom, FragmentContainerView fragmentContainer,
      View line, AppCompatRadioButton longRadioButton, AppCompatRadioButton rbSShort,
      RadioGroup shortRadioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // setContainedBinding makes this binding the app bar's container, so rebind requests raised by
    // the app bar are routed through this outer binding.
    setContainedBinding(this.appBar);
    this.fragmentContainer = fragmentContainer;
    this.longRadioButton = longRadioButton;
    this.shortRadioGroup = shortRadioGroup;
  }

  /**
   * The implementing class stores the listener, sets its dirty bit and requests a rebind.
   */
  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);
}
