/*
 * Base binding for the home screen: a button, an ECG view, a radio group with two choices and
 * three included label layouts for battery, time and start time. It declares the bindable values
 * that feed those views and abstract setters that subclasses implement; inflate creates the class
 * bound to the fragment_home layout. The included labels are bindings of their own and are
 * registered with this one, so they take part in its binding passes.
 */
package com.dordalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvovik.widget.ECGView;
import com.dordalia.clothes.R;

import shared.model.UserEntity;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Has no abstract setter here; FragmentHomeBindingImpl stores it directly from setVariable.
   */
  @Bindable
  public UserEntity mModel;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ECGView ecgView;

  @NonNull
  public final LayoutLabelTimeBinding labelBattery;

  /**
   * Shown as the battery label's subtitle; like mModel, it has no abstract setter here.
   */
  @Bindable
  public String mBatteryValue;

  @NonNull
  public final LayoutLabelTimeBinding labelTime;

  @NonNull
  public final LayoutLabelTimeBinding labelTimeStart;

  @NonNull
  public final RadioButton rbEcgLong;

  @NonNull
  public final RadioButton rbEcgReal;

  @NonNull
  public final RadioGroup rgEcg;

  @Bindable
  public Boolean mEnabled;

  @Bindable
  public String mTimeValue;

  @Bindable
  public View.OnClickListener mButtonClickListener;

  @Bindable
  public String mTimeTitle;

  @Bindable
  public String mTimeStartValue;

  @Bindable
  public String mButtonText;

  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ConstraintLayout container, ConstraintLayout clTop, ECGView ecgView,
      LayoutLabelTimeBinding labelBattery, LayoutLabelTimeBinding labelTime,
      LayoutLabelTimeBinding labelTimeStart, RadioButton rbEcgLong, RadioButton rbEcgReal,
      RadioGroup rgEcg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.ecgView = ecgView;
    this.labelBattery = labelBattery;
    // Each included binding is registered as contained by this one right after it is stored.
    setContainedBinding(this.labelBattery);
    this.labelTime = labelTime;
    setContainedBinding(this.labelTime);
    this.labelTimeStart = labelTimeStart;
    setContainedBinding(this.labelTimeStart);
    this.rbEcgLong = rbEcgLong;
    this.rbEcgReal = rbEcgReal;
    this.rgEcg = rgEcg;
  }

  /**
   * Implementations store the value and schedule a rebind; FragmentHomeBindingImpl does this with
   * one dirty bit per value.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setTimeValue(@Nullable String timeValue);

  public abstract void setButtonClickListener(@Nullable View.OnClickListener buttonClickListener);

  public abstract void setTimeTitle(@Nullable String timeTitle);

  public abstract void setTimeStartValue(@Nullable String timeStartValue);

  public abstract void setButtonText(@Nullable String buttonText);

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
