/*
 * Concrete binding that finds the layout's views and pushes the click listener into the app bar
 * and the confirm button. Setters and change callbacks set bits in dirtyFlags under the instance
 * lock and then request a rebind. executeBindings takes and clears those bits, runs the blocks
 * they select, and then runs the app bar binding. The constructor ends with invalidateAll, so the
 * first pass also sets the title and the app bar flags.
 */
package com.dordalia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

public class ActivityRealNameSubBindingImpl extends ActivityRealNameSubBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// There are six view slots. Slot 0, the root, includes app_tool_bar, and its binding goes
		// into slot 2. The ids below map views to slots 3 to 5.
		sIncludes = new ViewDataBinding.IncludedLayouts(6);
		sIncludes.setIncludes(0, new String[]{"app_tool_bar",}, new int[]{2}, new int[]{R.layout.app_tool_bar});

		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_sub, 3);
		sViewsWithIds.put(R.id.tv_real_title, 4);
		sViewsWithIds.put(R.id.tv_real_sub_msg, 5);
	}

	@NonNull
	public final ConstraintLayout rootLayout;
	//    脏标记：0x1 appBar 变化，0x2 clickListener 变化，0x4 需要全部重新绑定
	public long dirtyFlags = -1L;

	public ActivityRealNameSubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
	}

	//    os 为 mapBindings 按索引取得的视图与包含布局
	private ActivityRealNameSubBindingImpl(DataBindingComponent bindingComponent, View view, Object[] os) {
		super(
				bindingComponent, view, 1,
				(AppBarBinding) os[2],
				(AppCompatButton) os[1],
				(AppCompatImageView) os[3],
				(TextView) os[5],
				(TextView) os[4]
		);

		confirmButton.setTag(null);
		rootLayout = (ConstraintLayout) os[0];
		rootLayout.setTag(null);
		setRootTag(view);
		// Marks everything dirty, so the first executeBindings sets the title, back arrow, line
		// and listener.
		invalidateAll();
	}

	@Override
	public void setClickListener(@Nullable View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		// Example: with only 0x2 set, executeBindings skips the 0x4 title block, but 0x2 & 0x6 is
		// non-zero, so both views get the new listener. Id 3 below is the same id that setVariable
		// routes here.
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (3 == variableId) {
			setClickListener((View.OnClickListener) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * 把生命周期同时传给包含的 AppBarBinding
	 * */
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.appBar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only local field 0 is handled. Any other id returns false, which tells the base class
		// that no rebind is needed.
		switch (localFieldId) {
			case 0:
				return onTitleFlagChanged(fieldId);
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		// Copies and clears the flags under the lock, so bits set while this pass runs start a
		// later pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		View.OnClickListener clickListener = this.clickListener;

		if ((dirtyFlags & 0x4L) != 0) {
			this.appBar.setTitle(getRoot().getResources().getString(R.string.title_real_sub));
			this.appBar.setShowBack(Boolean.TRUE);
			this.appBar.setShowLine(Boolean.TRUE);
		}
		// Mask 0x6 matches a listener change (0x2) or a full rebind (0x4). After invalidateAll the
		// flags are exactly 0x4, so both blocks run.
		if ((dirtyFlags & 0x6L) != 0) {
			this.appBar.setClickListener(clickListener);
			this.confirmButton.setOnClickListener(clickListener);
		}
		// Runs the app bar's own pending bindings after the setters above have been applied to it.
		ViewDataBinding.executeBindingsOn(appBar);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (appBar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assignment drops any pending bits. This loses nothing, because 0x4 alone passes both
			// checks in executeBindings.
			dirtyFlags = 0x4L;
		}
		appBar.invalidateAll();
		requestRebind();
	}

	public final boolean onTitleFlagChanged(int fieldId) {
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

}
