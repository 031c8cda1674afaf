/*
 * Binds the verification screen: a toolbar include on the root and, inside an inner layout, three
 * edit rows, two divider lines and two upload panels. Nine setters each store a value, set their
 * own bit in mDirtyFlags and request a rebind. executeBindings clears the bits under the lock and
 * pushes only the changed listeners and photo addresses into the includes. The full-rebind bit
 * 0x40000, set by invalidateAll during construction, also writes the fixed titles, hints and
 * placeholder drawables. Changes reported by the eight includes arrive through onFieldChange and
 * set the low bits 0x1 to 0x80.
 */
package com.dordalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LifecycleOwner;

import com.dordalia.clothes.R;

import shared.model.UserEntity;

public class ActivityRealNameBindingImpl extends ActivityRealNameBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: slot 0 is the root with the toolbar at slot 2, and slot 1 is the inner layout
        // whose seven includes take slots 3 to 9 in the listed order name row, line, sex row,
        // line, id row, front panel, back panel.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"app_tool_bar"},
            new int[] {2},
            new int[] {R.layout.app_tool_bar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_edit_real_name", "view_line", "layout_edit_real_name", "view_line", "layout_edit_real_name", "layout_upload_id_file", "layout_upload_id_file"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {R.layout.layout_edit_real_name, R.layout.view_line, R.layout.layout_edit_real_name, R.layout.view_line, R.layout.layout_edit_real_name, R.layout.layout_upload_id_file, R.layout.layout_upload_id_file});
        // Null because no view here is bound only by its id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Replaced by 0x40000 in the constructor's invalidateAll before the first pass.
     */
    public long mDirtyFlags = -1L;

    public ActivityRealNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRealNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight watched includes. The arguments follow the parent's parameter order, not slot
        // order: the id row comes from slot 7, the name row from slot 3 and the sex row from slot
        // 5, and these indices must stay in step with sIncludes.
        super(bindingComponent, root, 8
            , (com.dordalia.databinding.AppBarBinding) bindings[2]
            , (com.dordalia.databinding.LineViewBinding) bindings[4]
            , (com.dordalia.databinding.LineViewBinding) bindings[6]
            , (com.dordalia.databinding.LayoutEditRealNameBinding) bindings[7]
            , (com.dordalia.databinding.LayoutEditRealNameBinding) bindings[3]
            , (com.dordalia.databinding.LayoutEditRealNameBinding) bindings[5]
            , (com.dordalia.databinding.LayoutUploadIdFile) bindings[8]
            , (com.dordalia.databinding.LayoutUploadIdFile) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both plain layouts drop the tag used by mapBindings, and only the root then carries this
        // binding through setRootTag.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single 0x40000 bit is part of every mask in executeBindings, so one
                // assignment forces every block to run.
                mDirtyFlags = 0x40000L;
        }
        // Each include is also invalidated so its own views are rebound in full.
        appBar.invalidateAll();
        nameField.invalidateAll();
        topLine.invalidateAll();
        sexField.invalidateAll();
        bottomLine.invalidateAll();
        idField.invalidateAll();
        frontUpload.invalidateAll();
        backUpload.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work from its own bits first, then checks the includes in the same order
        // used for invalidation, stopping at the first one with work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        if (nameField.hasPendingBindings()) {
            return true;
        }
        if (topLine.hasPendingBindings()) {
            return true;
        }
        if (sexField.hasPendingBindings()) {
            return true;
        }
        if (bottomLine.hasPendingBindings()) {
            return true;
        }
        if (idField.hasPendingBindings()) {
            return true;
        }
        if (frontUpload.hasPendingBindings()) {
            return true;
        }
        if (backUpload.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setFrontClick((android.view.View.OnClickListener) variable);
        }
        else if (23 == variableId) {
            setHandPhotoClick((android.view.View.OnClickListener) variable);
        }
        else if (33 == variableId) {
            setHandPhotoUrl((java.lang.String) variable);
        }
        else if (32 == variableId) {
            setFrontPhotoUrl((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setSexClick((android.view.View.OnClickListener) variable);
        }
        else if (49 == variableId) {
            setReversePhotoUrl((java.lang.String) variable);
        }
        else if (64 == variableId) {
            // The user is stored with no dirty bit, notice or rebind request, unlike the nine
            // setters, so it starts no pass by itself.
            this.mUser = (UserEntity) variable;
        }
        else if (27 == variableId) {
            setReversePhotoClick((android.view.View.OnClickListener) variable);
        }
        else if (15 == variableId) {
            setRightClick((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setLeftClick((android.view.View.OnClickListener) variable);
        }
        else {
            // Any id not listed returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftClick(@Nullable android.view.View.OnClickListener Left) {
        this.mLeft = Left;
        synchronized(this) {
            // Each setter owns one bit: left 0x20000, right 0x10000, sex 0x1000, front 0x100, hand
            // 0x200, reverse 0x8000, hand url 0x400, front url 0x800, reverse url 0x2000.
            mDirtyFlags |= 0x20000L;
        }
        // The id sent to notifyPropertyChanged is the same id setVariable maps to this setter, so
        // observers of property 3 see the new left listener.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setRightClick(@Nullable android.view.View.OnClickListener Right) {
        this.mRight = Right;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setSexClick(@Nullable android.view.View.OnClickListener SexClick) {
        this.mSexClick = SexClick;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setFrontClick(@Nullable android.view.View.OnClickListener FrontClick) {
        this.mFrontClick = FrontClick;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setHandPhotoClick(@Nullable android.view.View.OnClickListener HandPhotoClick) {
        this.mHandPhotoClick = HandPhotoClick;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setReversePhotoClick(@Nullable android.view.View.OnClickListener ReversePhotoClick) {
        this.mReversePhotoClick = ReversePhotoClick;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setHandPhotoUrl(@Nullable java.lang.String HandPhotoUrl) {
        this.mHandPhotoUrl = HandPhotoUrl;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setFrontPhotoUrl(@Nullable java.lang.String FrontPhotoUrl) {
        this.mFrontPhotoUrl = FrontPhotoUrl;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setReversePhotoUrl(@Nullable java.lang.String ReversePhotoUrl) {
        this.mReversePhotoUrl = ReversePhotoUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every include gets the same lifecycle owner, so their observers stop and start with this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
        nameField.setLifecycleOwner(lifecycleOwner);
        topLine.setLifecycleOwner(lifecycleOwner);
        sexField.setLifecycleOwner(lifecycleOwner);
        bottomLine.setLifecycleOwner(lifecycleOwner);
        idField.setLifecycleOwner(lifecycleOwner);
        frontUpload.setLifecycleOwner(lifecycleOwner);
        backUpload.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids differ from constructor order, and each handler sets bit 1 shifted by
        // its id: for example the sex row, local field 5, sets 0x20, and the toolbar, local field
        // 7, sets 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeFrontUpload((com.dordalia.databinding.LayoutUploadIdFile) object, fieldId);
            case 1 :
                return onChangeTopLine((com.dordalia.databinding.LineViewBinding) object, fieldId);
            case 2 :
                return onChangeIdField((com.dordalia.databinding.LayoutEditRealNameBinding) object, fieldId);
            case 3 :
                return onChangeNameField((com.dordalia.databinding.LayoutEditRealNameBinding) object, fieldId);
            case 4 :
                return onChangeBackUpload((com.dordalia.databinding.LayoutUploadIdFile) object, fieldId);
            case 5 :
                return onChangeSexField((com.dordalia.databinding.LayoutEditRealNameBinding) object, fieldId);
            case 6 :
                return onChangeBottomLine((com.dordalia.databinding.LineViewBinding) object, fieldId);
            case 7 :
                return onChangeAppBar((com.dordalia.databinding.AppBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFrontUpload(com.dordalia.databinding.LayoutUploadIdFile FrontUpload, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTopLine(com.dordalia.databinding.LineViewBinding TopLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIdField(com.dordalia.databinding.LayoutEditRealNameBinding IdField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNameField(com.dordalia.databinding.LayoutEditRealNameBinding NameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBackUpload(com.dordalia.databinding.LayoutUploadIdFile BackUpload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSexField(com.dordalia.databinding.LayoutEditRealNameBinding SexField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomLine(com.dordalia.databinding.LineViewBinding BottomLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAppBar(com.dordalia.databinding.AppBarBinding AppBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock and the fields are copied after it, so a
        // setter that runs during this pass leaves its bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener frontClick = mFrontClick;
        android.view.View.OnClickListener handPhotoClick = mHandPhotoClick;
        java.lang.String handPhotoUrl = mHandPhotoUrl;
        java.lang.String frontPhotoUrl = mFrontPhotoUrl;
        android.view.View.OnClickListener sexClick = mSexClick;
        java.lang.String reversePhotoUrl = mReversePhotoUrl;
        android.view.View.OnClickListener reversePhotoClick = mReversePhotoClick;
        android.view.View.OnClickListener right = mRight;
        android.view.View.OnClickListener left = mLeft;

        // Fixed content written only on a full rebind: the toolbar title and submit text, labels
        // and hints for the three rows, and titles plus placeholder drawables for both panels. The
        // id and name rows get a null click listener here, and nothing later sets theirs.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.appBar.setHasNotification(getRoot().getResources().getString(R.string.app_bar_submit));
            this.appBar.setBean(getRoot().getResources().getString(R.string.user_certification));
            this.appBar.setShowLeft(Boolean.FALSE);
            this.appBar.setShowRight(Boolean.TRUE);
            this.idField.setBean(getRoot().getResources().getString(R.string.real_id));
            this.idField.setClickListener(null);
            this.idField.setHint(getRoot().getResources().getString(R.string.tip_real_id));
            this.nameField.setBean(getRoot().getResources().getString(R.string.real_name));
            this.nameField.setClickListener(null);
            this.nameField.setHint(getRoot().getResources().getString(R.string.tip_real_name));
            this.sexField.setBean(getRoot().getResources().getString(R.string.real_sex));
            this.sexField.setHint(getRoot().getResources().getString(R.string.tip_select));
            this.frontUpload.setTitle(getRoot().getResources().getString(R.string.title_upload_id));
            this.frontUpload.setFrontImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_id_fornt));
            this.frontUpload.setBackImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_id_reverse));
            this.backUpload.setTitle(getRoot().getResources().getString(R.string.title_upload_id_self));
            this.backUpload.setFrontImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_id_fornt_self));
            this.backUpload.setBackImage(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_id_fornt_selft_do));
        }
        // Each mask is the full bit plus one setter bit: 0x60000 is 0x40000 | 0x20000 for the left
        // listener. After setLeftClick only 0x20000 is set, so this block runs and the 0x50000
        // block for the right listener does not.
        if ((dirtyFlags & 0x60000L) != 0) {
            this.appBar.setLeftClick(left);
        }
        if ((dirtyFlags & 0x50000L) != 0) {
            this.appBar.setRightClick(right);
        }
        if ((dirtyFlags & 0x41000L) != 0) {
            // A full rebind also reaches this line, so the sex row always ends up with the current
            // listener, even when it is null.
            this.sexField.setClickListener(sexClick);
        }
        if ((dirtyFlags & 0x40100L) != 0) {
            this.frontUpload.setFrontClickListener(frontClick);
        }
        if ((dirtyFlags & 0x48000L) != 0) {
            // The reverse-photo listener drives the front panel's back image. The back panel gets
            // only a back listener and photo, so its front click is never set here.
            this.frontUpload.setBackClickListener(reversePhotoClick);
        }
        if ((dirtyFlags & 0x40800L) != 0) {
            // setFrontPhotoUrl sets 0x800, which matches 0x40800 but not 0x42000, so only the
            // front image address is rewritten and the reverse one stays as it was.
            this.frontUpload.setFrontImageUrl(frontPhotoUrl);
        }
        if ((dirtyFlags & 0x42000L) != 0) {
            this.frontUpload.setBackImageUrl(reversePhotoUrl);
        }
        if ((dirtyFlags & 0x40200L) != 0) {
            // The back panel's listener and address both come from the hand-photo setters, through
            // bits 0x200 and 0x400.
            this.backUpload.setBackClickListener(handPhotoClick);
        }
        if ((dirtyFlags & 0x40400L) != 0) {
            this.backUpload.setBackImageUrl(handPhotoUrl);
        }
        // Includes are rebound last so the values just pushed into them are applied in this same
        // pass, in the order used by invalidateAll.
        executeBindingsOn(appBar);
        executeBindingsOn(nameField);
        executeBindingsOn(topLine);
        executeBindingsOn(sexField);
        executeBindingsOn(bottomLine);
        executeBindingsOn(idField);
        executeBindingsOn(frontUpload);
        executeBindingsOn(backUpload);
    }
}
