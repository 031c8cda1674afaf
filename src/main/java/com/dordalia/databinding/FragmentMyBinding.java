/*
 * Base binding for the profile screen, holding two included menu labels, an included divider, and
 * text views for phone and nickname. It declares a user model and three click listeners as
 * bindable values with abstract setters for subclasses. inflate builds the class bound to the
 * fragment_my layout.
 */
package com.dordalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordalia.clothes.R;

import shared.model.UserEntity;

public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final LayoutLabelMenu menuLabelFirst;

  @NonNull
  public final LayoutLabelMenu menuLabelSecond;

  @NonNull
  public final LineViewBinding divider;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView nicknameText;

  @Bindable
  public UserEntity mModel;

  @Bindable
  public View.OnClickListener mProfileClickListener;

  @Bindable
  public View.OnClickListener mLabelEcgClickListener;

  @Bindable
  public View.OnClickListener mLabelSettingClickListener;

  public FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, LayoutLabelMenu menuLabelFirst, LayoutLabelMenu menuLabelSecond,
      LineViewBinding divider, TextView phoneText, TextView nicknameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuLabelFirst = menuLabelFirst;
    // Both menu labels and the divider are bindings of their own and are registered as contained
    // by this one; the two text views are plain views.
    setContainedBinding(this.menuLabelFirst);
    this.menuLabelSecond = menuLabelSecond;
    setContainedBinding(this.menuLabelSecond);
    this.divider = divider;
    setContainedBinding(this.divider);
    this.phoneText = phoneText;
    this.nicknameText = nicknameText;
  }

  public abstract void setModel(@Nullable UserEntity model);

  public abstract void setProfileClickListener(@Nullable View.OnClickListener profileClickListener);

  public abstract void setLabelEcgClickListener(@Nullable View.OnClickListener labelEcgClickListener);

  public abstract void setLabelSettingClickListener(@Nullable View.OnClickListener labelSettingClickListener);

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast holds only if the binding class for fragment_my extends this one.
    return (FragmentMyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
