/*
 * Binds the ECG record screen. mapBindings fills eight slots with the root, the included app bar
 * and six views found by id, and the constructor invalidates so the first pass sets the app bar
 * title, visibility flags and listener. The back listener setter sets bit 0x4 and requests a
 * rebind. executeBindings takes and clears the flags under the lock, pushes the listener to the
 * app bar's setClickListener when bit 0x4 or 0x8 is set, and writes the constants when 0x8 is set.
 * It then runs the app bar's own bindings.
 */
package com.dordalia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

public class ActivityEcgRecordBindingImpl extends ActivityEcgRecordBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root, 1 the included app bar, and 2 to 7 the views
        // listed in sViewsWithIds.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"app_tool_bar"},
            new int[] {1},
            new int[] {R.layout.app_tool_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content, 2);
        sViewsWithIds.put(R.id.cl_bottom, 3);
        sViewsWithIds.put(R.id.rg_short, 4);
        sViewsWithIds.put(R.id.rb_s_short, 5);
        sViewsWithIds.put(R.id.rb_l_short, 6);
        sViewsWithIds.put(R.id.line, 7);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityEcgRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEcgRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 3 goes to
        // clBottom, slot 2 to fragmentContainer, slot 6 to longRadioButton, slot 5 to rbSShort and
        // slot 4 to shortRadioGroup.
        super(bindingComponent, root, 1
            , (AppBarBinding) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (FragmentContainerView) bindings[2]
            , (View) bindings[7]
            , (AppCompatRadioButton) bindings[6]
            , (AppCompatRadioButton) bindings[5]
            , (RadioGroup) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the constants bit 0x8 stays set; since the 0xc mask covers it, a full
                // invalidation also resends the back listener.
                mDirtyFlags = 0x8L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            // userUuid only stores the value; nothing marks it dirty, so it never causes a rebind.
            this.userUuid = (String) variable;
        }
        else if (3 == variableId) {
            setBackClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackClickListener(@Nullable View.OnClickListener BackClickListener) {
        this.backClickListener = BackClickListener;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses for its read and clear,
            // so the update cannot fall between the two.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar(fieldId);
        }
        return false;
    }
    public final boolean onChangeAppBar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen together under the lock; a setter that runs after this
            // point sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener backClickListener = this.backClickListener;

        // 0xc combines the listener bit 0x4 and the constants bit 0x8. For example, flags of 0x4
        // after setBackClickListener give 0x4 & 0xc = 0x4, so only the listener is pushed.
        if ((dirtyFlags & 0xcL) != 0) {
            appBar.setClickListener(backClickListener);
        }
        // The title and both visibility flags are set only on a pass that follows invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            appBar.setShowBack(Boolean.TRUE);
            appBar.setShowRightIcon(Boolean.TRUE);
            appBar.setTitle(getRoot().getResources().getString(R.string.ecg_record));
        }
        // This always runs, so pending changes inside the app bar, including the ones set just
        // above, are applied in the same pass.
        executeBindingsOn(appBar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded explicitly so that the included app bar uses the same lifecycle
        // owner as this binding.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 2 (0x4L): backClickListener
        flag 3 (0x8L): constant values
    flag mapping end*/
}
