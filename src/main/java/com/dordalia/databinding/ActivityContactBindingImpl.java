/*
 * Binds the contact screen layout. It maps the root ConstraintLayout, an included app bar binding
 * and a SwipeRecyclerView, then pushes a fixed title, visibility flags and two click listeners
 * into the app bar. Each listener setter stores its value, sets a bit in mDirtyFlags under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits, updates
 * only the app bar properties whose bits are set, then runs the app bar's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each act on the included app bar as well
 * as on this binding.
 */
package com.dordalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class ActivityContactBindingImpl extends ActivityContactBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are three binding slots: index 0 is the root, index 1 receives the included
        // app_tool_bar binding, and index 2 the view with id rv_contact, as the two tables below
        // set up.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"app_tool_bar"},
            new int[] {1},
            new int[] {R.layout.app_tool_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_contact, 2);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array of size 3 filled according to
        // sIncludes and sViewsWithIds; the private constructor then casts each slot to its
        // expected type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one slot for the contained app bar binding, which is why
        // onFieldChange only handles localFieldId 0.
        super(bindingComponent, root, 1
            , (AppBarBinding) bindings[1]
            , (SwipeRecyclerView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer for mDirtyFlags runs after the superclass constructor, so this
        // call replaces its all-ones value with the constants bit alone before the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only bit 0x10 remains. Because the masks 0x12
                // and 0x14 in executeBindings both include it, a full invalidation also resends
                // both listeners.
                mDirtyFlags = 0x10L;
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 15 and 3 match the ids that the two listener setters pass to notifyPropertyChanged;
        // any other id falls through and returns false.
        if (15 == variableId) {
            setAddClickListener((View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setBackClickListener((View.OnClickListener) variable);
        }
        else if (46 == variableId) {
            // The list is only stored here; no dirty bit is set and no rebind is requested.
            this.mContacts = (List) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackClickListener(@Nullable View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setAddClickListener(@Nullable View.OnClickListener AddClickListener) {
        this.mAddClickListener = AddClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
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
            // Reading and clearing the flags together under the lock means a setter that runs
            // during this pass sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener addClickListener = this.mAddClickListener;
        View.OnClickListener backClickListener = this.mBackClickListener;

        if ((dirtyFlags & 0x10L) != 0) {
            appBar.setTitle(getRoot().getResources().getString(R.string.user_contact));
            appBar.setShowBack(Boolean.TRUE);
            appBar.setShowRightIcon(Boolean.FALSE);
            appBar.setAddText(getRoot().getResources().getString(R.string.app_bar_add));
        }
        // 0x12 is the listener bit 0x2 or the constants bit 0x10. For example, after invalidateAll
        // the flags are 0x10, and 0x10 & 0x12 is non-zero, so the current listener is pushed even
        // if it is null.
        if ((dirtyFlags & 0x12L) != 0) {
            appBar.setAddClickListener(addClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            appBar.setBackClickListener(backClickListener);
        }
        // This runs whatever the flags are, so changes recorded inside the app bar binding,
        // reported here as bit 0x1, are applied in the same pass.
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
        flag 1 (0x2L): addClickListener
        flag 2 (0x4L): backClickListener
        flag 4 (0x10L): constant values
    flag mapping end*/
}
