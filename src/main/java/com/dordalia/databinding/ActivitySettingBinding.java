/*
 * Abstract binding for a settings layout with an app bar, six label menus, five divider includes
 * and a root ConstraintLayout. It holds a bindable user, a version name and seven click listeners.
 * The subclass implements the setters for the listeners and the version name. The constructor
 * stores every view and links each child binding to this one; the root layout is the only field
 * left unlinked.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import shared.model.UserEntity;

public abstract class ActivitySettingBinding extends ViewDataBinding {

	/**
	 * Bindable state for the layout. The listener and version fields are assigned through the
	 * abstract setters below.
	 */
	@Bindable
	public UserEntity user;
	@Bindable
	public View.OnClickListener backClickListener;
	@Bindable
	public View.OnClickListener unbindClickListener;
	@Bindable
	public View.OnClickListener logoutClickListener;
	@Bindable
	public View.OnClickListener modifyPassClickListener;
	@Bindable
	public View.OnClickListener privacyClickListener;
	@Bindable
	public View.OnClickListener protocolClickListener;
	@Bindable
	public View.OnClickListener exitClickListener;
	@Bindable
	public String versionName;
	/**
	 * The child bindings and views are final and are set once by the constructor, from whatever
	 * the subclass passes in.
	 */
	@NonNull
	public final AppBarBinding appBar;
	@NonNull
	public final LayoutLabelMenu privacyMenu;
	@NonNull
	public final LineViewBinding dividerOne;
	@NonNull
	public final LineViewBinding dividerTwo;
	@NonNull
	public final LineViewBinding dividerThree;
	@NonNull
	public final LineViewBinding dividerFour;
	@NonNull
	public final LineViewBinding dividerFive;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final LayoutLabelMenu protocolMenu;
	@NonNull
	public final LayoutLabelMenu logoutMenu;
	@NonNull
	public final LayoutLabelMenu modifyPassMenu;
	@NonNull
	public final LayoutLabelMenu unbindMenu;
	@NonNull
	public final LayoutLabelMenu versionMenu;

	/**
	 * Parameter order must match the order in which the subclass passes slot values. The five
	 * divider parameters share one type, so a swap still compiles but wires the wrong divider.
	 */
	public ActivitySettingBinding(Object bindingComponent, View root, int localFieldCount,
								  AppBarBinding appBar, LayoutLabelMenu privacyMenu,

								  LineViewBinding dividerOne, LineViewBinding dividerTwo,
								  LineViewBinding dividerThree, LineViewBinding dividerFour,
								  LineViewBinding dividerFive,

								  ConstraintLayout rootLayout,

								  LayoutLabelMenu protocolMenu, LayoutLabelMenu logoutMenu,
								  LayoutLabelMenu modifyPassMenu, LayoutLabelMenu unbindMenu,
								  LayoutLabelMenu versionMenu
								  ) {
		super(bindingComponent, root, localFieldCount);
		this.appBar = appBar;
		// Each include is linked right after its field is assigned, so its rebinds run through
		// this binding.
		setContainedBinding(this.appBar);
		this.privacyMenu = privacyMenu;
		setContainedBinding(this.privacyMenu);
		this.dividerOne = dividerOne;
		setContainedBinding(this.dividerOne);
		this.dividerTwo = dividerTwo;
		setContainedBinding(this.dividerTwo);
		this.dividerThree = dividerThree;
		setContainedBinding(this.dividerThree);
		this.dividerFour = dividerFour;
		setContainedBinding(this.dividerFour);
		this.dividerFive = dividerFive;
		setContainedBinding(this.dividerFive);
		// The root layout is a plain view, so unlike the others it is not linked with
		// setContainedBinding.
		this.rootLayout = rootLayout;
		this.protocolMenu = protocolMenu;
		setContainedBinding(this.protocolMenu);
		this.logoutMenu = logoutMenu;
		setContainedBinding(this.logoutMenu);
		this.modifyPassMenu = modifyPassMenu;
		setContainedBinding(this.modifyPassMenu);
		this.unbindMenu = unbindMenu;
		setContainedBinding(this.unbindMenu);
		this.versionMenu = versionMenu;
		setContainedBinding(this.versionMenu);
	}

	/**
	 * The subclass implements these setters, and per the annotations each one accepts null.
	 */
	public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);
	public abstract void setUnbindClickListener(@Nullable View.OnClickListener unbindClickListener);
	public abstract void setLogoutClickListener(@Nullable View.OnClickListener logoutClickListener);
	public abstract void setModifyPassClickListener(@Nullable View.OnClickListener modifyPassClickListener);
	public abstract void setPrivacyClickListener(@Nullable View.OnClickListener privacyClickListener);
	public abstract void setProtocolClickListener(@Nullable View.OnClickListener protocolClickListener);
	public abstract void setExitClickListener(@Nullable View.OnClickListener exitClickListener);
	public abstract void setVersionName(@Nullable String versionName);
}
