/*
 * Implements the web-and-PDF screen binding. Each setter stores its value, sets its dirty bit and
 * requests a rebind; executeBindings later takes and clears the bits under the lock and pushes
 * only the changed values into the app bar and the two views. A full rebind, marked by bit 0x10,
 * also makes the app bar's back and menu buttons visible. The included app bar binding is
 * invalidated, checked for pending work, rebound and given the lifecycle owner along with this
 * one.
 */
package com.dordalia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.github.barteksc.pdfviewer.PDFView;
import com.dordalia.clothes.R;

import shared.ui.common.binding.adapter.ViewBindings;

/**
 * Dirty-flag bits: 0x1 app bar, 0x2 title, 0x4 back listener, 0x8 showWeb, 0x10 full rebind.
 */
public class ActivityAppWebBindingImpl extends ActivityAppWebBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Declares four bound slots: 0 is the root layout, 1 the WebView, 2 the PDFView and 3 the
    // included app_tool_bar layout, matching the casts in the private constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"app_tool_bar"},
        new int[] {3},
        new int[] {R.layout.app_tool_bar});
    sViewsWithIds = null;
  }
  @NonNull
  public final ConstraintLayout mboundView0;

  public ActivityAppWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityAppWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes one local field, the included app bar, whose changes arrive as local field 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
      , (AppBarBinding) bindings[3]
      , (WebView) bindings[1]
      , (PDFView) bindings[2]
      );
    this.webView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.pdfView.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pushes every value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending single bits fold into the full-rebind bit, which
        // every mask in executeBindings includes.
        mDirtyFlags = 0x10L;
    }
    appBar.invalidateAll();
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than the three handled ones and changes nothing.
    boolean variableSet = true;
    if (63 == variableId) {
      setTitle((String) variable);
    }
    else if (3 == variableId) {
      setBackClickListener((android.view.View.OnClickListener) variable);
    }
    else if (48 == variableId) {
      setShowWeb((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }
  @Override
  public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
    this.mBackClickListener = BackClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setShowWeb(@Nullable Boolean ShowWeb) {
    this.mShowWeb = ShowWeb;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeAppBar(fieldId);
    }
    return false;
  }
  public final boolean onChangeAppBar(int fieldId) {
    // Only field id 0 of the app bar sets its bit. Bit 0x1 drives no block in executeBindings, and
    // the app bar is rebound there regardless.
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
      // Flags are read and cleared together under the lock, so a setter running meanwhile sets a
      // fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    android.view.View.OnClickListener backClickListener = mBackClickListener;
    java.lang.Boolean showWeb = mShowWeb;
    boolean showPdf = false;
    if ((dirtyFlags & 0x18L) != 0) {
            // A null showWeb unboxes to false, making showPdf true.
            showPdf = !ViewDataBinding.safeUnbox(showWeb);
    }
    // Example: after only setTitle, dirtyFlags is 0x2, so 0x2 & 0x12 is nonzero and the title is
    // pushed, while the 0x14 and 0x18 blocks are skipped.
    if ((dirtyFlags & 0x12L) != 0) {
        this.appBar.setTitle(title);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        this.appBar.setBackVisible(Boolean.TRUE);
        this.appBar.setMenuVisible(Boolean.TRUE);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        this.appBar.setClickListener(backClickListener);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // The WebView is shown when showWeb is true and the PDFView in the opposite case, so
        // exactly one is visible.
        ViewBindings.setVisible(this.webView, showWeb);
        ViewBindings.setVisible(this.pdfView, showPdf);
    }
    // Runs the included app bar's own pending bindings after its inputs were set above.
    executeBindingsOn(appBar);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    appBar.setLifecycleOwner(lifecycleOwner);
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): appBar
      flag 1 (0x2L): title
      flag 2 (0x4L): backClickListener
      flag 3 (0x8L): showWeb
      flag 4 (0x10L): null
    flag mapping end*/
}
