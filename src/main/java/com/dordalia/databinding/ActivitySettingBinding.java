package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import shared.model.UserEntity;

/**
 * Base type for the settings screen: a user, version text, seven menu listeners and the included
 * app bar, menus and dividers.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {

	/**
	 * Has no abstract setter here, unlike the listeners and versionName, so binding
	 * implementations set it through other means.
	 */
	@Bindable
	public UserEntity user;
	@Bindable
	public View.OnClickListener accountClickListener;
	@Bindable
	public View.OnClickListener privacyClickListener;
	@Bindable
	public View.OnClickListener feedbackClickListener;
	@Bindable
	public View.OnClickListener aboutClickListener;
	@Bindable
	public View.OnClickListener shareClickListener;
	@Bindable
	public View.OnClickListener clearCacheClickListener;
	@Bindable
	public View.OnClickListener exitClickListener;
	@Bindable
	public String versionName;
	@NonNull
	public final AppBarBinding appBar;
	@NonNull
	public final LayoutLabelMenu accountMenu;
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
	public final LayoutLabelMenu cacheMenu;
	@NonNull
	public final LayoutLabelMenu feedbackMenu;
	@NonNull
	public final LayoutLabelMenu aboutMenu;
	@NonNull
	public final LayoutLabelMenu privacyMenu;
	@NonNull
	public final LayoutLabelMenu logoutMenu;

	/**
	 * The parameter order must match the Impl's super call, since several consecutive parameters
	 * share a type and a swap would still compile.
	 */
	public ActivitySettingBinding(Object bindingComponent, View root, int localFieldCount,
								  AppBarBinding appBar, LayoutLabelMenu accountMenu,

								  LineViewBinding dividerOne, LineViewBinding dividerTwo,
								  LineViewBinding dividerThree, LineViewBinding dividerFour,
								  LineViewBinding dividerFive,

								  ConstraintLayout rootLayout,

								  LayoutLabelMenu cacheMenu, LayoutLabelMenu feedbackMenu,
								  LayoutLabelMenu aboutMenu, LayoutLabelMenu privacyMenu,
								  LayoutLabelMenu logoutMenu
								  ) {
		super(bindingComponent, root, localFieldCount);
		this.appBar = appBar;
		setContainedBinding(this.appBar);
		this.accountMenu = accountMenu;
		setContainedBinding(this.accountMenu);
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
		// rootLayout is a plain view, not an included layout, so it is not registered as a
		// contained binding.
		this.rootLayout = rootLayout;
		this.cacheMenu = cacheMenu;
		setContainedBinding(this.cacheMenu);
		this.feedbackMenu = feedbackMenu;
		setContainedBinding(this.feedbackMenu);
		this.aboutMenu = aboutMenu;
		setContainedBinding(this.aboutMenu);
		this.privacyMenu = privacyMenu;
		setContainedBinding(this.privacyMenu);
		this.logoutMenu = logoutMenu;
		setContainedBinding(this.logoutMenu);
	}

	/**
	 * Each setter is expected to store the value, flag it dirty and request a rebind, as the
	 * real-name binding does for its listener.
	 */
	public abstract void setAccountClickListener(@Nullable View.OnClickListener accountClickListener);
	public abstract void setPrivacyClickListener(@Nullable View.OnClickListener privacyClickListener);
	public abstract void setFeedbackClickListener(@Nullable View.OnClickListener feedbackClickListener);
	public abstract void setAboutClickListener(@Nullable View.OnClickListener aboutClickListener);
	public abstract void setShareClickListener(@Nullable View.OnClickListener shareClickListener);
	public abstract void setClearCacheClickListener(@Nullable View.OnClickListener clearCacheClickListener);
	public abstract void setExitClickListener(@Nullable View.OnClickListener exitClickListener);
	public abstract void setVersionName(@Nullable String versionName);
}
