/*
 * Implements the contact-adding form binding with four included bindings: the app bar, the name
 * field, the mobile field and the divider line. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and updates the
 * app bar's title and click listeners. On a full rebind it also writes the app bar's submit text
 * and the field labels and hints from string resources. Every included binding is invalidated,
 * checked, rebound and given the lifecycle owner together with this one.
 */
package com.dordalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

import shared.model.UserEntity;

public class ActivityContactAddBindingImpl extends ActivityContactAddBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Declares five slots: 0 is the root layout, and 1 to 4 are the included app bar, name edit
    // layout, line view and mobile edit layout, matching the casts in the private constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"app_tool_bar", "layout_edit_real_name", "view_line", "layout_edit_real_name"},
        new int[] {1, 2, 3, 4},
        new int[] {R.layout.app_tool_bar,
            R.layout.layout_edit_real_name,
            R.layout.view_line,
            R.layout.layout_edit_real_name});
    sViewsWithIds = null;
  }
  @NonNull
  public final ConstraintLayout mboundView0;

  public ActivityContactAddBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityContactAddBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes four local fields, one per included binding. bindings[4] becomes mobileField and
    // bindings[2] becomes nameField, so the two copies of the edit layout are told apart by slot
    // alone.
    super(bindingComponent, root, 4
      , (AppBarBinding) bindings[1]
      , (LayoutEditRealNameBinding) bindings[4]
      , (LayoutEditRealNameBinding) bindings[2]
      , (LineViewBinding) bindings[3]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Keeps only the full-rebind bit 0x100; every mask in executeBindings contains it, so
        // every block runs once.
        mDirtyFlags = 0x100L;
    }
    // The four included bindings are invalidated too, so their own values are rebound as well.
    appBar.invalidateAll();
    nameField.invalidateAll();
    lineView.invalidateAll();
    mobileField.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (appBar.hasPendingBindings()) {
      return true;
    }
    if (nameField.hasPendingBindings()) {
      return true;
    }
    if (lineView.hasPendingBindings()) {
      return true;
    }
    if (mobileField.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false and changes nothing for any id other than the four handled ones.
    boolean variableSet = true;
    if (64 == variableId) {
      this.mContactInfo = (UserEntity) variable;
    }
    else if (15 == variableId) {
      setBackClickListener((android.view.View.OnClickListener) variable);
    }
    else if (63 == variableId) {
      setTitle((String) variable);
    }
    else if (3 == variableId) {
      setSubmitClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSubmitClickListener(@Nullable android.view.View.OnClickListener SubmitClickListener) {
    this.mSubmitClickListener = SubmitClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
    this.mBackClickListener = BackClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each included binding reports a change under its own local field id: 0 is the mobile field,
    // 1 the line view, 2 the name field and 3 the app bar. The bits set here (0x1 to 0x8) drive no
    // block in executeBindings, since the included bindings are rebound at its end regardless.
    switch (localFieldId) {
        case 0 :
            return onChangeMobileField(fieldId);
        case 1 :
            return onChangeLineView(fieldId);
        case 2 :
            return onChangeNameField(fieldId);
        case 3 :
            return onChangeAppBar(fieldId);
    }
    return false;
  }
  public final boolean onChangeAppBar(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeNameField(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeLineView(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeMobileField(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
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
    android.view.View.OnClickListener backClickListener = mBackClickListener;
    java.lang.String title = mTitle;
    android.view.View.OnClickListener submitClickListener = mSubmitClickListener;
    // Example: after only setTitle, dirtyFlags is 0x40, so 0x40 & 0x140 is nonzero and the title
    // is pushed, while the 0x100, 0x180 and 0x120 blocks are skipped.
    if ((dirtyFlags & 0x140L) != 0) {
        this.appBar.setTitle(title);
    }
    // The label, hint and app bar settings here never change, so they are written only on a full
    // rebind, reading string resources through the root view.
    if ((dirtyFlags & 0x100L) != 0) {
        this.appBar.setBackVisible(Boolean.FALSE);
        this.appBar.setMenuVisible(Boolean.TRUE);
        this.appBar.setSubmitText(this.getRoot().getResources().getString(R.string.app_bar_submit));
        this.mobileField.setText(getRoot().getResources().getString(R.string.contact_mobile));
        this.mobileField.setHint(getRoot().getResources().getString(R.string.tip_contact_mobile));
        this.nameField.setText(getRoot().getResources().getString(R.string.contact_name));
        this.nameField.setHint(getRoot().getResources().getString(R.string.tip_contact_name));
    }
    if ((dirtyFlags & 0x180L) != 0) {
        // The submit listener goes to the app bar's general click listener, while the back
        // listener goes to its separate back listener below.
        this.appBar.setClickListener(submitClickListener);
    }
    if ((dirtyFlags & 0x120L) != 0) {
        this.appBar.setBackClickListener(backClickListener);
    }
    // Included bindings run their own pending work after their inputs were set above.
    executeBindingsOn(appBar);
    executeBindingsOn(nameField);
    executeBindingsOn(lineView);
    executeBindingsOn(mobileField);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    appBar.setLifecycleOwner(lifecycleOwner);
    nameField.setLifecycleOwner(lifecycleOwner);
    lineView.setLifecycleOwner(lifecycleOwner);
    mobileField.setLifecycleOwner(lifecycleOwner);
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): mobileField
      flag 1 (0x2L): lineView
      flag 2 (0x4L): nameField
      flag 3 (0x8L): appBar
      flag 5 (0x20L): backClickListener
      flag 6 (0x40L): title
      flag 7 (0x80L): submitClickListener
      flag 8 (0x100L): null
    flag mapping end*/
}
