/*
 * Concrete registration binding that collects the root, a button and five included bindings, then
 * only drives those includes. It binds no variables of its own. executeBindings clears dirtyFlags
 * and runs each include's pending bindings, while the change callbacks set one bit per include
 * under the instance lock. hasPendingBindings checks this binding first and then each include in
 * turn.
 */
package com.dordalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// There are seven slots. The root in slot 0 includes the title layout into slot 1 and four
		// copies of the edit layout into slots 2 to 5. The button id maps to slot 6.
		sIncludes = new ViewDataBinding.IncludedLayouts(7);
		sIncludes.setIncludes(0,
				new String[]{
						"layout_title_about_login", "layout_edit_about_login", "layout_edit_about_login",
						"layout_edit_about_login", "layout_edit_about_login",
				},
				new int[]{
						1, 2, 3,
						4, 5,
				},
				new int[]{
						R.layout.layout_title_about_login, R.layout.layout_edit_about_login, R.layout.layout_edit_about_login,
						R.layout.layout_edit_about_login, R.layout.layout_edit_about_login,
				}
		);

		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.btn_do, 6);
	}

	@NonNull
	public final ConstraintLayout rootLayout;
	//    脏标记：0x1 ~ 0x10 对应各包含布局变化，0x20 需要全部重新绑定
	public long dirtyFlags = -1L;

	public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
	}

	//    os 为 mapBindings 按索引取得的视图与包含布局
	private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] os) {
		// The slot-to-field pairing is fixed: 3 code, 2 phone, 4 password, 5 repeat; swapping
		// indices wires each field to the wrong edit layout.
		super(
				bindingComponent, view, 5,
				(AppCompatButton) os[6],
				(LayoutEditAboutLoginBinding) os[3],
				(LayoutEditAboutLoginBinding) os[2],
				(LayoutEditAboutLoginBinding) os[4],
				(LayoutEditAboutLoginBinding) os[5],
				(LayoutTitleAboutLoginBinding) os[1]
		);

		// Slot 0 is the root. The 5 local fields passed to the base class match the five cases in
		// onFieldChange.
		rootLayout = (ConstraintLayout) os[0];
		rootLayout.setTag(null);
		setRootTag(view);
		// Sets 0x20 and invalidates every include, so the first pass rebinds all of them.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	/**
	 * 把生命周期同时传给各个包含布局
	 * */
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		// Forwarded to each include so all five use the same owner as this binding.
		super.setLifecycleOwner(lifecycleOwner);
		this.titleLayout.setLifecycleOwner(lifecycleOwner);
		this.phoneEdit.setLifecycleOwner(lifecycleOwner);
		this.codeEdit.setLifecycleOwner(lifecycleOwner);
		this.passwordEdit.setLifecycleOwner(lifecycleOwner);
		this.repeatPasswordEdit.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field ids 0 to 4 each dispatch to one callback. Each callback sets its own bit
		// (0x1, 0x2, 0x4, 0x8 or 0x10) only for fieldId 0 and returns false for other ids.
		switch (localFieldId) {
			case 0:
				return onNameChanged(fieldId);
			case 1:
				return onTitleChanged(fieldId);
			case 2:
				return onPasswordChanged(fieldId);
			case 3:
				return onCodeChanged(fieldId);
			case 4:
				return onPhoneChanged(fieldId);
		}
		return false;
	}

	@Override
	public void executeBindings() {
		// No view of this layout is set here, so the pass clears the flags and then runs each
		// include's pending bindings in this fixed order.
		synchronized (this) {
			dirtyFlags = 0;
		}
		ViewDataBinding.executeBindingsOn(titleLayout);
		ViewDataBinding.executeBindingsOn(phoneEdit);
		ViewDataBinding.executeBindingsOn(codeEdit);
		ViewDataBinding.executeBindingsOn(passwordEdit);
		ViewDataBinding.executeBindingsOn(repeatPasswordEdit);
	}

	@Override
	public boolean hasPendingBindings() {
		// This binding's own flags are checked first, under the lock. The includes are asked only
		// when those flags are zero.
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (titleLayout.hasPendingBindings()) {
			return true;
		}
		if (phoneEdit.hasPendingBindings()) {
			return true;
		}
		if (codeEdit.hasPendingBindings()) {
			return true;
		}
		if (passwordEdit.hasPendingBindings()) {
			return true;
		}
		if (repeatPasswordEdit.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assignment replaces any include bits already set with the full-rebind bit 0x20.
			dirtyFlags = 0x20L;
		}
		titleLayout.invalidateAll();
		phoneEdit.invalidateAll();
		codeEdit.invalidateAll();
		passwordEdit.invalidateAll();
		repeatPasswordEdit.invalidateAll();
		// Requested after the includes are invalidated, so the scheduled pass finds all of them
		// dirty.
		requestRebind();
	}

	public final boolean onNameChanged(int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	public final boolean onPasswordChanged(int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}

	public final boolean onTitleChanged(int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	public final boolean onCodeChanged(int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	public final boolean onPhoneChanged(int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x10L;
				}
				return true;
			}
		}
		return false;
	}
}
