/*
 * Abstract binding for a registration layout: a button, a title include and four edit includes
 * that all use the same edit layout type. The constructor stores each child binding and links
 * every include to this binding so their rebinds run through it. The subclass decides which slot
 * feeds each field and supplies the binding logic.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRegisterBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatButton registerButton;
	@NonNull
	public final LayoutEditAboutLoginBinding codeEdit;
	@NonNull
	public final LayoutEditAboutLoginBinding phoneEdit;
	@NonNull
	public final LayoutEditAboutLoginBinding passwordEdit;
	@NonNull
	public final LayoutEditAboutLoginBinding repeatPasswordEdit;
	@NonNull
	public final LayoutTitleAboutLoginBinding titleLayout;

	public ActivityRegisterBinding(Object bindingComponent, View root, int localFieldCount,
									AppCompatButton registerButton, LayoutEditAboutLoginBinding codeEdit,
									LayoutEditAboutLoginBinding phoneEdit, LayoutEditAboutLoginBinding passwordEdit,
									LayoutEditAboutLoginBinding repeatPasswordEdit, LayoutTitleAboutLoginBinding titleLayout
									) {
		super(bindingComponent, root, localFieldCount);
		// The register button is a plain view, so it is stored but not linked as a contained
		// binding.
		this.registerButton = registerButton;
		this.codeEdit = codeEdit;
		setContainedBinding(this.codeEdit);
		this.phoneEdit = phoneEdit;
		setContainedBinding(this.phoneEdit);
		this.passwordEdit = passwordEdit;
		setContainedBinding(this.passwordEdit);
		this.repeatPasswordEdit = repeatPasswordEdit;
		setContainedBinding(this.repeatPasswordEdit);
		this.titleLayout = titleLayout;
		setContainedBinding(this.titleLayout);
	}
}
