/*
 * Binds the profile screen, a title bar and six label-menu rows that are all included layouts,
 * from a UserEntity and seven click listeners. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings takes a snapshot of the bits, clears them and re-pushes only
 * what changed. Bit 0x100 stands for a full invalidate and is part of every mask. The user bit
 * drives the row values, and each listener bit drives one row's handler. Invalidation, pending
 * checks, the lifecycle owner and execution are forwarded to every include.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

import shared.model.UserEntity;

public class ActivityUserBindingImpl extends ActivityUserBinding  {

    /**
     * Root slot 0 includes seven layouts into binding slots 1 to 7, and the three arrays are
     * parallel.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"app_tool_bar", "layout_label_menu", "layout_label_menu", "layout_label_menu",
                "layout_label_menu", "layout_label_menu", "layout_label_menu"},
            new int[] {1, 2, 3, 4, 5, 6, 7},
            new int[] {R.layout.app_tool_bar, R.layout.layout_label_menu, R.layout.layout_label_menu,
                R.layout.layout_label_menu, R.layout.layout_label_menu, R.layout.layout_label_menu,
                R.layout.layout_label_menu});
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Holds the title bar at index 0 and then the six rows. executeBindings relies on this order
     * when it starts its row loop at 1.
     */
    public final ViewDataBinding[] includes;

    /**
     * mapBindings fills eight slots: the root layout at 0 and the includes at 1 to 7. The private
     * constructor casts them in that order.
     */
    public ActivityUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, null));
    }
    private ActivityUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarBinding) bindings[1]
            , (LayoutLabelMenu) bindings[2]
            , (LayoutLabelMenu) bindings[3]
            , (LayoutLabelMenu) bindings[4]
            , (LayoutLabelMenu) bindings[5]
            , (LayoutLabelMenu) bindings[6]
            , (LayoutLabelMenu) bindings[7]
            );
        // Assigned before invalidateAll below, whose loop over includes needs the array to be
        // non-null.
        this.includes = new ViewDataBinding[] {appBar, photoMenu, nicknameMenu, birthdateMenu, sexMenu, realNameMenu, contactMenu};
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites every bit with 0x100 alone, so the next executeBindings treats every value as
     * changed. It also invalidates each include before scheduling one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        for (ViewDataBinding include : includes) {
            include.invalidateAll();
        }
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or any include has pending work, and false
     * only when all are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        for (ViewDataBinding include : includes) {
            if (include.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a variable id to its setter; unknown ids return false and change nothing. Example: id
     * 25 reaches setNicknameClickListener, which sets bit 0x8.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            setUser((UserEntity) variable);
        }
        else if (3 == variableId) {
            setBackClickListener((View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setPhotoClickListener((View.OnClickListener) variable);
        }
        else if (25 == variableId) {
            setNicknameClickListener((View.OnClickListener) variable);
        }
        else if (20 == variableId) {
            setBirthdateClickListener((View.OnClickListener) variable);
        }
        else if (29 == variableId) {
            setSexClickListener((View.OnClickListener) variable);
        }
        else if (19 == variableId) {
            setRealNameClickListener((View.OnClickListener) variable);
        }
        else if (21 == variableId) {
            setContactClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter here uses the same steps: store the value, OR its bit under the lock, notify
     * the property id, then request a rebind. A null user is accepted, and the next pass then puts
     * null into the row values.
     */
    @Override
    public void setUser(@Nullable UserEntity User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setBackClickListener(@Nullable View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPhotoClickListener(@Nullable View.OnClickListener PhotoClickListener) {
        this.mPhotoClickListener = PhotoClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setNicknameClickListener(@Nullable View.OnClickListener NicknameClickListener) {
        this.mNicknameClickListener = NicknameClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setBirthdateClickListener(@Nullable View.OnClickListener BirthdateClickListener) {
        this.mBirthdateClickListener = BirthdateClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSexClickListener(@Nullable View.OnClickListener SexClickListener) {
        this.mSexClickListener = SexClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setRealNameClickListener(@Nullable View.OnClickListener RealNameClickListener) {
        this.mRealNameClickListener = RealNameClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setContactClickListener(@Nullable View.OnClickListener ContactClickListener) {
        this.mContactClickListener = ContactClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter running at the same time is kept for
     * the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The user is read once after the snapshot. A user set after this point raises bit 0x1
        // again and is bound in the next pass.
        UserEntity user = mUser;
        // Runs on a full invalidate only and sets the title and the static row setup.
        // setShowRightIcon(TRUE) forwards to the title bar's setRightTextGone.
        if ((dirtyFlags & 0x100L) != 0) {
            appBar.setTitle(getRoot().getResources().getString(R.string.user_info));
            appBar.setShowBack(Boolean.TRUE);
            appBar.setShowRightIcon(Boolean.TRUE);
            int valueColor = getColorFromResource(getRoot(), R.color.gray_444444);
            // Holds six labels for includes 1 to 6, read as labels[i - 1]. Example: i = 1 casts
            // includes[1], the photo row, and gives it labels[0]; i = 6 ends at the contact row
            // with labels[5]. Adding a row means adding a label in the same position.
            int[] labels = {R.string.user_photo, R.string.user_nickname, R.string.user_birthdate, R.string.real_sex,
                R.string.user_certification, R.string.user_contact};
            for (int i = 1; i < includes.length; i++) {
                LayoutLabelMenu menu = (LayoutLabelMenu) includes[i];
                menu.setLabel(getRoot().getResources().getString(labels[i - 1]));
                menu.setClickable(Boolean.TRUE);
                menu.setValueColor(valueColor);
            }
        }
        // Runs on a full invalidate or after setUser. Each of these five rows gets null when user
        // is null. The contact row takes no value from the user, only a listener.
        if ((dirtyFlags & 0x101L) != 0) {
            photoMenu.setImageUrl(user == null ? null : user.photo);
            nicknameMenu.setValue(user == null ? null : user.username);
            birthdateMenu.setValue(user == null ? null : user.birthdate);
            sexMenu.setValue(user == null ? null : user.sex);
            realNameMenu.setValue(user == null ? null : user.authenticationName);
        }
        // Each mask is the listener's own bit plus 0x100. Example: a snapshot of 0x20 matches only
        // 0x120, so only the sex row's listener is set again.
        if ((dirtyFlags & 0x102L) != 0) {
            appBar.setClickListener(mBackClickListener);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            photoMenu.setClickListener(mPhotoClickListener);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            nicknameMenu.setClickListener(mNicknameClickListener);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            birthdateMenu.setClickListener(mBirthdateClickListener);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            sexMenu.setClickListener(mSexClickListener);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            realNameMenu.setClickListener(mRealNameClickListener);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            contactMenu.setClickListener(mContactClickListener);
        }
        // Children execute only after they have received this pass's values.
        for (ViewDataBinding include : includes) {
            executeBindingsOn(include);
        }
    }

    /**
     * Passes the owner on to every include, so all of them share this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        for (ViewDataBinding include : includes) {
            include.setLifecycleOwner(lifecycleOwner);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): backClickListener
        flag 2 (0x4L): photoClickListener
        flag 3 (0x8L): nicknameClickListener
        flag 4 (0x10L): birthdateClickListener
        flag 5 (0x20L): sexClickListener
        flag 6 (0x40L): realNameClickListener
        flag 7 (0x80L): contactClickListener
        flag 8 (0x100L): null
    flag mapping end*/
}
