/*
 * Binds a user profile and two listener-driven menu rows onto a screen that includes two
 * label-menu rows and a divider. Setters store a value, set its bit in mDirtyFlags and request a
 * rebind. executeBindings then takes a snapshot of the bits, clears them and writes only the views
 * whose bits are set, with 0x80 standing for a full bind. The three included bindings keep their
 * own flags, so invalidation, pending checks, the lifecycle owner and each binding pass are
 * forwarded to them. Whole-object changes they report set bits 0x1, 0x2 and 0x4 through
 * onFieldChange.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

import common.ui.binding.view.adapter.BindingAdapters;

import shared.model.UserEntity;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all. setIncludes on slot 0, the root, puts the two label-menu
        // layouts in slots 4 and 6 and the line layout in slot 5, so each include is given its own
        // child binding rather than a plain view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_label_menu", "view_line", "layout_label_menu"},
            new int[] {4, 5, 6},
            new int[] {com.dordalia.clothes.R.layout.layout_label_menu,
                com.dordalia.clothes.R.layout.view_line,
                com.dordalia.clothes.R.layout.layout_label_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        // cl_top is found by its id rather than by a binding tag, and it fills slot 7.
        sViewsWithIds.put(com.dordalia.clothes.R.id.cl_top, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The public constructor builds the slot array first because Java needs the super call before
     * any other statement, and this constructor then reads the slots.
     */
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields, one for each included binding, which
        // onFieldChange receives as ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.dordalia.databinding.LayoutLabelMenu) bindings[4]
            , (com.dordalia.databinding.LayoutLabelMenu) bindings[6]
            , (com.dordalia.databinding.LineViewBinding) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, now that each one is held in
        // a field. The root is then given the binding's own tag.
        this.rootLayout.setTag(null);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.phoneText.setTag(null);
        this.nicknameText.setTag(null);
        setRootTag(root);
        // Runs only after every view field is assigned, because it forwards to the included
        // bindings and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings contains 0x80, so
                // dropping the other bits loses nothing.
                mDirtyFlags = 0x80L;
        }
        // Each included binding keeps its own dirty flags, which the assignment above does not
        // touch, so each one is invalidated directly.
        menuLabelFirst.invalidateAll();
        divider.invalidateAll();
        menuLabelSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // If any bit of its own flags is set, work is already pending, so the included
            // bindings are checked only when those flags are zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menuLabelFirst.hasPendingBindings()) {
            return true;
        }
        if (divider.hasPendingBindings()) {
            return true;
        }
        if (menuLabelSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id falls through to false, so the caller can tell that the variable is not
        // handled here. A value of the wrong type for a known id fails its cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (64 == variableId) {
            setModel((UserEntity) variable);
        }
        else if (39 == variableId) {
            setLabelEcgClickListener((android.view.View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setProfileClickListener((android.view.View.OnClickListener) variable);
        }
        else if (40 == variableId) {
            setLabelSettingClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabelEcgClickListener(@Nullable android.view.View.OnClickListener LabelEcgClickListener) {
        // Every setter follows this order: store the field, set its bit under the lock, notify the
        // property id, then request a rebind, so the pass that follows sees both the value and its
        // bit.
        this.mLabelEcgClickListener = LabelEcgClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setProfileClickListener(@Nullable android.view.View.OnClickListener ProfileClickListener) {
        this.mProfileClickListener = ProfileClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLabelSettingClickListener(@Nullable android.view.View.OnClickListener LabelSettingClickListener) {
        this.mLabelSettingClickListener = LabelSettingClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable UserEntity Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings are not handed the owner by the base class, so each one gets it
        // after the base class records it.
        super.setLifecycleOwner(lifecycleOwner);
        menuLabelFirst.setLifecycleOwner(lifecycleOwner);
        divider.setLifecycleOwner(lifecycleOwner);
        menuLabelSecond.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 follow the order of the three local fields, and any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstMenu(fieldId);
            case 1 :
                return onChangeSecondMenu(fieldId);
            case 2 :
                return onChangeLine(fieldId);
        }
        return false;
    }
    public final boolean onChangeFirstMenu(int fieldId) {
        // Only BR._all counts here. A change to any single property returns false and sets no bit.
        if (fieldId == com.dordalia.clothes.BR._all) {
            synchronized(this) {
                    // No mask in executeBindings tests 0x1, 0x2 or 0x4. These bits only make
                    // hasPendingBindings true, and the pass they trigger reaches the includes
                    // through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondMenu(int fieldId) {
        if (fieldId == com.dordalia.clothes.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLine(int fieldId) {
        if (fieldId == com.dordalia.clothes.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserEntity model = this.mModel;
        android.view.View.OnClickListener labelEcgClickListener = this.mLabelEcgClickListener;
        android.view.View.OnClickListener profileClickListener = this.mProfileClickListener;
        java.lang.String modelAvatar = null;
        android.view.View.OnClickListener labelSettingClickListener = this.mLabelSettingClickListener;
        java.lang.String modelNick = null;

        // Example: after setModel(user) alone the flags are 0x8, and 0x8 & 0x88 is non-zero, so
        // photo and username are read. With a null model both stay null and are still written
        // below.
        if ((dirtyFlags & 0x88L) != 0) {
                if (model != null) {
                    // read model.photo
                    modelAvatar = model.photo;
                    // read model.username
                    modelNick = model.username;
                }
        }
        // Only a full bind, from the constructor or invalidateAll, writes the fixed labels, icons
        // and visibility flags of the two rows. No setter sets 0x80.
        if ((dirtyFlags & 0x80L) != 0) {
            this.menuLabelFirst.setLabel(getRoot().getResources().getString(R.string.label_ecg_history));
            this.menuLabelFirst.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.dordalia.clothes.R.drawable.ic_ecg_history));
            this.menuLabelFirst.setImageGone(true);
            this.menuLabelFirst.setIconGone(false);
            this.menuLabelFirst.setValueGone(true);
            this.menuLabelFirst.setClickable(true);
            this.menuLabelSecond.setLabel(getRoot().getResources().getString(R.string.label_setting));
            this.menuLabelSecond.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.dordalia.clothes.R.drawable.ic_setting));
            this.menuLabelSecond.setImageGone(true);
            this.menuLabelSecond.setIconGone(false);
            this.menuLabelSecond.setValueGone(true);
            this.menuLabelSecond.setClickable(true);
        }
        // Each mask pairs a variable's own bit with 0x80. For example, 0x90 is
        // labelEcgClickListener plus a full bind.
        if ((dirtyFlags & 0x90L) != 0) {
            this.menuLabelFirst.setClickListener(labelEcgClickListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.menuLabelSecond.setClickListener(labelSettingClickListener);
        }
        // The same profile listener is placed on the image, the phone and the nickname text.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.imageView.setOnClickListener(profileClickListener);
            this.phoneText.setOnClickListener(profileClickListener);
            this.nicknameText.setOnClickListener(profileClickListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            BindingAdapters.loadAvatar(this.imageView, modelAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, modelNick);
            // The phone is read here with its own null check instead of through a local, so a null
            // model gives the phone text null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, model == null ? null : model.phone);
        }
        // The included bindings run last on every pass, whatever the flags are, so the values just
        // pushed into them are applied in this same pass.
        executeBindingsOn(menuLabelFirst);
        executeBindingsOn(divider);
        executeBindingsOn(menuLabelSecond);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstMenu
        flag 1 (0x2L): secondMenu
        flag 2 (0x4L): line
        flag 3 (0x8L): model
        flag 4 (0x10L): labelEcgClickListener
        flag 5 (0x20L): profileClickListener
        flag 6 (0x40L): labelSettingClickListener
        flag 7 (0x80L): null
    flag mapping end*/
}
