/*
 * Binds the ECG data screen. mapBindings fills three slots (root, included app bar, ECGView), and
 * the constructor invalidates everything so the first pass sets the app bar title and visibility
 * flags. setBackClickListener stores the listener, sets bit 0x2 and requests a rebind.
 * executeBindings clears the flags under the lock, applies the constants when bit 0x4 is set, and
 * hands the listener to the app bar's setClickListener when either bit is set. It then runs the
 * app bar's own bindings.
 */
package com.dordalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.torvovik.widget.ECGView;
import com.dordalia.clothes.R;

public class ActivityEcgDataBindingImpl extends ActivityEcgDataBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"app_tool_bar"},
            new int[] {1},
            new int[] {R.layout.app_tool_bar});
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the view with id ecgView; slot 1 is reserved for the include declared just
        // above.
        sViewsWithIds.put(R.id.ecgView, 2);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityEcgDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityEcgDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppBarBinding) bindings[1]
            , (ECGView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 stays set, which also satisfies the 0x6 mask in executeBindings, so
                // a full invalidation resends the listener too.
                mDirtyFlags = 0x4L;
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
        // Id 3 is the one that setBackClickListener passes to notifyPropertyChanged; every other
        // id is rejected with false.
        if (3 == variableId) {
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
            mDirtyFlags |= 0x2L;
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
        // Only fieldId 0 from the app bar counts as a change. It sets bit 0x1, which no mask in
        // executeBindings tests, although the app bar's own bindings still run at the end of every
        // pass.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener backClickListener = this.backClickListener;

        // The constants are written only on a pass that follows invalidateAll, when bit 0x4 is
        // set.
        if ((dirtyFlags & 0x4L) != 0) {
            appBar.setTitle(getRoot().getResources().getString(R.string.ecg_data_title));
            appBar.setShowBack(Boolean.TRUE);
            // Unlike the contact screen, the right action is hidden here.
            appBar.setShowRightIcon(Boolean.TRUE);
        }
        // 0x6 is the listener bit 0x2 or the constants bit 0x4. For example, flags of 0x2 from
        // setBackClickListener alone pass this test but skip the constants block above.
        if ((dirtyFlags & 0x6L) != 0) {
            appBar.setClickListener(backClickListener);
        }
        executeBindingsOn(appBar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): backClickListener
        flag 2 (0x4L): constant values
    flag mapping end*/
}
