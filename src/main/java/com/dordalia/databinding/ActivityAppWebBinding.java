/*
 * Declares the binding for a screen that holds an included app bar, a WebView and a PDFView, with
 * a bindable title, back-click listener and showWeb flag. The subclass implements the three
 * setters, marks the matching dirty bits and pushes the values into the views on the next rebind.
 */
package com.dordalia.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class ActivityAppWebBinding extends ViewDataBinding {
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final PDFView pdfView;

  @Bindable
  public String mTitle;

  @Bindable
  public android.view.View.OnClickListener mBackClickListener;

  @Bindable
  public Boolean mShowWeb;

  public ActivityAppWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding appBar, WebView webView, PDFView pdfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Registers the included app bar's binding as contained in this one.
    setContainedBinding(this.appBar);
    this.webView = webView;
    this.pdfView = pdfView;
  }

  /**
   * The title is shown in the app bar.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setBackClickListener(@Nullable android.view.View.OnClickListener backClickListener);

  /**
   * Chooses between the web page and the PDF view; the subclass turns a null value into showing
   * the PDF view.
   */
  public abstract void setShowWeb(@Nullable Boolean showWeb);
}
