/*
 * Drives the home screen binding: it maps eleven views, including three copies of one label
 * layout, and keeps the button and labels in step with the bindable values. Setters set one bit
 * each in mDirtyFlags and request a rebind. executeBindings takes and clears the bits, updates
 * only the views whose masks match, then runs each included label's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to the three labels, so
 * this binding and its includes are refreshed, checked and scoped together.
 */
package com.dordalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

import shared.model.UserEntity;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Eleven slots in all; slot 1, the container, holds the three label includes at slots 3, 4 and
    // 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, 
            new String[]{"layout_label_time", "layout_label_time", "layout_label_time"},
            new int[]{3, 4, 5},
            new int[]{R.layout.layout_label_time,R.layout.layout_label_time,R.layout.layout_label_time});
    // Views with ids but no binding tag go to slots 6 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_top, 6);
    sViewsWithIds.put(R.id.rg_ecg, 7);
    sViewsWithIds.put(R.id.rb_ecg_long, 8);
    sViewsWithIds.put(R.id.rb_ecg_real, 9);
    sViewsWithIds.put(R.id.ecgView, 10);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bits 0x1 to 0x4 mark changes reported by the included labels, bits 0x8 to 0x400 each stand for
   * one variable, and 0x800 is a full refresh.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local fields are declared, one per included label, which onFieldChange reads as ids 0
    // to 2. Slots 3, 4 and 5 become labelTimeStart, labelTime and labelBattery, in that order.
    super(bindingComponent, root, 3, (androidx.appcompat.widget.AppCompatButton) bindings[2], 
    (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], 
    (androidx.constraintlayout.widget.ConstraintLayout) bindings[6], 
    (com.torvovik.widget.ECGView) bindings[10], 
    (com.dordalia.databinding.LayoutLabelTimeBinding) bindings[5], 
    (com.dordalia.databinding.LayoutLabelTimeBinding) bindings[4], 
    (com.dordalia.databinding.LayoutLabelTimeBinding) bindings[3], 
    (android.widget.RadioButton) bindings[8], 
    (android.widget.RadioButton) bindings[9], 
    (android.widget.RadioGroup) bindings[7]
    );
    this.button.setTag(null);
    this.container.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The includes are invalidated too, because bit 0x800 here only covers this binding's own
        // views and the fixed label titles and icons.
        mDirtyFlags = 0x800L;
    }
    labelTimeStart.invalidateAll();
    labelTime.invalidateAll();
    labelBattery.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any included label counts, so a caller sees the state of the whole screen
    // and not just this binding's bits.
    if (labelTimeStart.hasPendingBindings()) {
        return true;
    }
    if (labelTime.hasPendingBindings()) {
        return true;
    }
    if (labelBattery.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (36 == variableId) {
      setEnabled((java.lang.Boolean) variable);
    } else if (64 == variableId) {
      mModel = (UserEntity) variable;
    } else if (67 == variableId) {
      setTimeValue((java.lang.String) variable);
    } else if (9 == variableId) {
      setButtonClickListener((android.view.View.OnClickListener) variable);
    } else if (63 == variableId) {
      setTimeTitle((java.lang.String) variable);
    } else if (1 == variableId) {
      // The battery value has no setter of its own here, so the same steps are done inline with
      // bit 0x100 and id 1.
      mBatteryValue = (java.lang.String) variable;
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
    } else if (62 == variableId) {
      setTimeStartValue((java.lang.String) variable);
    } else if (2 == variableId) {
      setButtonText((java.lang.String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnabled(@Nullable Boolean Enabled) {
    this.mEnabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public void setTimeValue(@Nullable String TimeValue) {
    this.mTimeValue = TimeValue;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }

  @Override
  public void setButtonClickListener(@Nullable View.OnClickListener ButtonClickListener) {
    this.mButtonClickListener = ButtonClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setTimeTitle(@Nullable String TimeTitle) {
    this.mTimeTitle = TimeTitle;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  public void setTimeStartValue(@Nullable String TimeStartValue) {
    this.mTimeStartValue = TimeStartValue;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  public void setButtonText(@Nullable String ButtonText) {
    this.mButtonText = ButtonText;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Id 0 is labelBattery, 1 is labelTime and 2 is labelTimeStart; any other id reports no
    // change.
    switch (localFieldId) {
      case 0 :
        return onLabelBatteryChanged(fieldId);
      case 1 :
        return onLabelTimeChanged(fieldId);
      case 2 :
        return onLabelTimeStartChanged(fieldId);
        }
    return false;
  }

  // field id 0 means the whole included binding changed
  public final boolean onLabelBatteryChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  public final boolean onLabelTimeChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  public final boolean onLabelTimeStartChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean enabled = mEnabled;
    java.lang.String timeValue = mTimeValue;
    android.view.View.OnClickListener buttonClickListener = mButtonClickListener;
    java.lang.String timeTitle = mTimeTitle;
    java.lang.String batteryValue = mBatteryValue;
    java.lang.String timeStartValue = mTimeStartValue;
    java.lang.String buttonText = mButtonText;

    boolean labelEnabledGetValue = false;
    // The Boolean is unboxed only when its value will be used; a null enabled becomes false, so
    // the button starts disabled.
    if ((dirtyFlags & 0x808L) != 0) {
        labelEnabledGetValue = ViewDataBinding.safeUnbox(enabled);
    }
    if ((dirtyFlags & 0x808L) != 0) {

      this.button.setEnabled(labelEnabledGetValue);
    }
    if ((dirtyFlags & 0x840L) != 0) {

      this.button.setOnClickListener(buttonClickListener);
    }
    // 0xc00 is button text plus full refresh. setButtonText alone leaves the flags at 0x400, and
    // no mask but this one shares that bit, so only the button text is updated.
    if ((dirtyFlags & 0xc00L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, buttonText);
    }
    // The fixed titles and icons come from resources and are set only on a full refresh, because
    // no variable feeds them.
    if ((dirtyFlags & 0x800L) != 0) {

      this.labelBattery.setTitle(getRoot().getResources().getString(R.string.title_battery));
      this.labelTime.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_time));
      this.labelTimeStart.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_time_start));
      this.labelTimeStart.setTitle(getRoot().getResources().getString(R.string.title_time_start));
    }
    if ((dirtyFlags & 0x900L) != 0) {

      this.labelBattery.setSubtitle(batteryValue);
    }
    // The time label's title is the only label title bound to a variable; the other two labels get
    // fixed titles above.
    if ((dirtyFlags & 0x880L) != 0) {

      this.labelTime.setTitle(timeTitle);
    }
    if ((dirtyFlags & 0x820L) != 0) {

      this.labelTime.setSubtitle(timeValue);
    }
    if ((dirtyFlags & 0xa00L) != 0) {

      this.labelTimeStart.setSubtitle(timeStartValue);
    }
    // The labels receive their new values above before their own passes run here, so what was set
    // above reaches their views in this same pass.
    executeBindingsOn(labelTimeStart);
    executeBindingsOn(labelTime);
    executeBindingsOn(labelBattery);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each label gets the same owner as this binding, so any lifecycle-aware values inside them
    // follow the screen.
    super.setLifecycleOwner(lifecycleOwner);
    labelTimeStart.setLifecycleOwner(lifecycleOwner);
    labelTime.setLifecycleOwner(lifecycleOwner);
    labelBattery.setLifecycleOwner(lifecycleOwner);
  }

  /* flag mapping
      flag 0 (0x1L): labelBattery
      flag 1 (0x2L): labelTime
      flag 2 (0x4L): labelTimeStart
      flag 3 (0x8L): enabled
      flag 5 (0x20L): timeValue
      flag 6 (0x40L): buttonClickListener
      flag 7 (0x80L): timeTitle
      flag 8 (0x100L): batteryValue
      flag 9 (0x200L): timeStartValue
      flag 10 (0x400L): buttonText
      flag 11 (0x800L): null
    flag mapping end*/
}
