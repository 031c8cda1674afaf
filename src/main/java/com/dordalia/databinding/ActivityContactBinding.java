/*
 * Declares the binding for a contact list screen: an included app bar and a swipeable recycler
 * view, with a bindable contact list and add and back click listeners. The constructor registers
 * the app bar binding as contained in this one. Only the two listener setters are declared, both
 * abstract.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.core.bean.entity.ContactItem;

import java.util.List;

public abstract class ActivityContactBinding extends ViewDataBinding {
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final SwipeRecyclerView contactList;

  /**
   * No abstract setter is declared for the contact list.
   */
  @Bindable
  public List<ContactItem> mContacts;

  @Bindable
  public android.view.View.OnClickListener mAddClickListener;

  @Bindable
  public android.view.View.OnClickListener mBackClickListener;

  public ActivityContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding appBar, SwipeRecyclerView contactList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    setContainedBinding(this.appBar);
    this.contactList = contactList;
  }

  public abstract void setAddClickListener(@Nullable android.view.View.OnClickListener addClickListener);

  public abstract void setBackClickListener(@Nullable android.view.View.OnClickListener backClickListener);
}
