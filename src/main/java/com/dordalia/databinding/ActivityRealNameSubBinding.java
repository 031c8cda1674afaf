/*
 * Abstract binding for a layout with an included app bar and a confirm button, plus one bindable
 * click listener. The constructor stores both views and links the app bar binding as a child. The
 * implementing subclass supplies setClickListener and the binding logic.
 */
package com.dordalia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRealNameSubBinding extends ViewDataBinding {

	@Bindable
	public View.OnClickListener clickListener;

	@NonNull
	public final AppBarBinding appBar;
	@NonNull
	public final AppCompatButton confirmButton;

	public ActivityRealNameSubBinding(Object bindingComponent, View root, int localFieldCount,
	                                  AppBarBinding appBar, AppCompatButton confirmButton,
	                                  AppCompatImageView ivSub, TextView tvRealSubMsg, TextView tvRealTitle
	) {
		super(bindingComponent, root, localFieldCount);
		this.appBar = appBar;
		// Links the included binding to this one so its rebind work runs through this binding.
		setContainedBinding(this.appBar);
		this.confirmButton = confirmButton;
	}

	public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
