/*
 * Fills a contact row from a ContactItem: the name and mobile go into the second text of two
 * included text-pair bindings, fixed label strings go into their first text, and the click
 * listener goes on the root layout. The two included bindings are watched as local fields 0 and 1.
 * Invalidation, pending checks and the lifecycle owner are all passed on to them. executeBindings
 * updates this level from its mask and then runs both children, so the row is completed in one
 * pass.
 */
package com.dordalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

import app.core.bean.entity.ContactItem;

public class ListItemContactBindingImpl extends ListItemContactBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes sit inside the root (slot 0), use the same layout file and take slots 1
        // and 2. No views are mapped by id.
        sIncludes.setIncludes(0, 
            new String[] {"layout_text_pair", "layout_text_pair"},
            new int[] {1, 2},
            new int[] {com.dordalia.clothes.R.layout.layout_text_pair,
                com.dordalia.clothes.R.layout.layout_text_pair});
        sViewsWithIds = null;
    }

    public ListItemContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two included bindings, which is why onFieldChange
        // handles ids 0 and 1.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dordalia.databinding.TextPairLayoutBinding) bindings[1]
            , (com.dordalia.databinding.TextPairLayoutBinding) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so their label and value texts refresh whenever the
        // whole row does.
        nameLayout.invalidateAll();
        mobileLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending when either child still holds unapplied changes, even if this
        // mask is clear.
        if (nameLayout.hasPendingBindings()) {
            return true;
        }
        if (mobileLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (30 == variableId) {
            setContact((ContactItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setContact(@Nullable ContactItem Contact) {
        this.contact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps the included bindings on the same lifecycle as the row.
        nameLayout.setLifecycleOwner(lifecycleOwner);
        mobileLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNameLayout(fieldId);
            case 1 :
                return onChangeMobileLayout(fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    public final boolean onChangeNameLayout(int fieldId) {
        // This sets bit 0x1, but no mask in executeBindings tests it. The child is brought up to
        // date by the executeBindingsOn call at the end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMobileLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        android.view.View.OnClickListener clickListener = this.clickListener;
        ContactItem contact = this.contact;
        java.lang.String mobile = null;
        java.lang.String titleName = null;

        // Name and mobile are read only when the contact bit (0x8) or the full-refresh bit (0x10)
        // is set. A null contact leaves both as null, and null is then passed to both value texts.
        if ((dirtyFlags & 0x18L) != 0) {
                if (contact != null) {
                    // read contact.name
                    titleName = contact.name;
                    // read contact.mobile
                    mobile = contact.mobile;
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        // The labels come from string resources and are set only on a full refresh (0x10), because
        // no setter here changes them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.nameLayout.setFirstText(getRoot().getResources().getString(R.string.contact_name_k));
            this.mobileLayout.setFirstText(getRoot().getResources().getString(R.string.contact_mobile_k));
        }
        // Example: setContact alone gives a mask of 0x8. Then 0x8&0x18 passes here and above,
        // while 0x8&0x14 and 0x8&0x10 are 0, so the listener and labels stay as they were.
        if ((dirtyFlags & 0x18L) != 0) {
            this.nameLayout.setSecondText(titleName);
            this.mobileLayout.setSecondText(mobile);
        }
        // The child setters only store their values and mark bits. Running the children here
        // applies those changes in this same pass, on every call and whatever the mask holds.
        executeBindingsOn(nameLayout);
        executeBindingsOn(mobileLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nameLayout
        flag 1 (0x2L): mobileLayout
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): contact
        flag 4 (0x10L): null
    flag mapping end*/
}
