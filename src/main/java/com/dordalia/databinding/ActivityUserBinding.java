/*
 * Declares the typed surface of the profile binding: seven included bindings fixed at
 * construction, and eight bindable values, a user plus seven click listeners. The fields hold the
 * values, while the abstract setters are where the implementation stores a change, marks its dirty
 * bit and schedules a rebind. Assigning a field directly marks nothing dirty in the
 * implementation, so values should go through the setters. getUser reads the stored field
 * directly.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import shared.model.UserEntity;

/**
 * The profile page (layout activity_user): a title bar and one row per profile item.
 */
public abstract class ActivityUserBinding extends ViewDataBinding {
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final LayoutLabelMenu photoMenu;

  @NonNull
  public final LayoutLabelMenu nicknameMenu;

  @NonNull
  public final LayoutLabelMenu birthdateMenu;

  @NonNull
  public final LayoutLabelMenu sexMenu;

  @NonNull
  public final LayoutLabelMenu realNameMenu;

  @NonNull
  public final LayoutLabelMenu contactMenu;

  /**
   * The implementation writes each of these only from its setter, which also sets the matching
   * dirty bit; null is accepted for each.
   */
  @Bindable
  public UserEntity mUser;
  @Bindable
  public View.OnClickListener mBackClickListener;
  @Bindable
  public View.OnClickListener mPhotoClickListener;
  @Bindable
  public View.OnClickListener mNicknameClickListener;
  @Bindable
  public View.OnClickListener mBirthdateClickListener;
  @Bindable
  public View.OnClickListener mSexClickListener;
  @Bindable
  public View.OnClickListener mRealNameClickListener;
  @Bindable
  public View.OnClickListener mContactClickListener;

  /**
   * Stores each include and registers it with setContainedBinding, which links it to this parent
   * binding. The parameter order must match the order in which the implementation passes its
   * mapped bindings.
   */
  public ActivityUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding appBar, LayoutLabelMenu photoMenu, LayoutLabelMenu nicknameMenu,
      LayoutLabelMenu birthdateMenu, LayoutLabelMenu sexMenu, LayoutLabelMenu realNameMenu,
      LayoutLabelMenu contactMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    setContainedBinding(this.appBar);
    this.photoMenu = photoMenu;
    setContainedBinding(this.photoMenu);
    this.nicknameMenu = nicknameMenu;
    setContainedBinding(this.nicknameMenu);
    this.birthdateMenu = birthdateMenu;
    setContainedBinding(this.birthdateMenu);
    this.sexMenu = sexMenu;
    setContainedBinding(this.sexMenu);
    this.realNameMenu = realNameMenu;
    setContainedBinding(this.realNameMenu);
    this.contactMenu = contactMenu;
    setContainedBinding(this.contactMenu);
  }

  /**
   * Returns the stored user, which stays null until setUser runs.
   */
  @Nullable
  public UserEntity getUser() {
    return mUser;
  }

  public abstract void setUser(@Nullable UserEntity user);

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  public abstract void setPhotoClickListener(@Nullable View.OnClickListener photoClickListener);

  public abstract void setNicknameClickListener(@Nullable View.OnClickListener nicknameClickListener);

  public abstract void setBirthdateClickListener(@Nullable View.OnClickListener birthdateClickListener);

  public abstract void setSexClickListener(@Nullable View.OnClickListener sexClickListener);

  public abstract void setRealNameClickListener(@Nullable View.OnClickListener realNameClickListener);

  public abstract void setContactClickListener(@Nullable View.OnClickListener contactClickListener);
}
