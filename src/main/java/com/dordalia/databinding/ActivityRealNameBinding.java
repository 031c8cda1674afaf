/*
 * Abstract binding for the screen that collects an id, a name, a sex choice and id photos. It
 * holds the toolbar, two divider lines, three edit rows and two photo upload panels as included
 * bindings, plus bindable photo addresses, listeners and a user. The generated subclass implements
 * each setter by storing the value, marking a dirty bit and pushing it into the matching include
 * on the next binding pass.
 */
package com.dordalia.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import shared.model.UserEntity;

public abstract class ActivityRealNameBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.dordalia.databinding.AppBarBinding appBar;
    @androidx.annotation.NonNull
    public final com.dordalia.databinding.LineViewBinding topLine;
    @androidx.annotation.NonNull
    public final com.dordalia.databinding.LineViewBinding bottomLine;
    @androidx.annotation.NonNull
    public final com.dordalia.databinding.LayoutEditRealNameBinding idField;
    @androidx.annotation.NonNull
    public final com.dordalia.databinding.LayoutEditRealNameBinding nameField;
    @androidx.annotation.NonNull
    public final com.dordalia.databinding.LayoutEditRealNameBinding sexField;
    @androidx.annotation.NonNull
    public final com.dordalia.databinding.LayoutUploadIdFile frontUpload;
    @androidx.annotation.NonNull
    public final com.dordalia.databinding.LayoutUploadIdFile backUpload;

    /**
     * Photo addresses and listeners forwarded into the upload panels and rows. Only mUser lacks
     * an abstract setter.
     */
    @Bindable
    public String mHandPhotoUrl;
    @Bindable
    public String mFrontPhotoUrl;
    @Bindable
    public String mReversePhotoUrl;
    @Bindable
    public android.view.View.OnClickListener mFrontClick;
    @Bindable
    public android.view.View.OnClickListener mLeft;
    @Bindable
    public android.view.View.OnClickListener mRight;
    @Bindable
    public UserEntity mUser;
    @Bindable
    public android.view.View.OnClickListener mReversePhotoClick;
    @Bindable
    public android.view.View.OnClickListener mSexClick;
    @Bindable
    public android.view.View.OnClickListener mHandPhotoClick;

    public ActivityRealNameBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.dordalia.databinding.AppBarBinding appBar
        , com.dordalia.databinding.LineViewBinding topLine
        , com.dordalia.databinding.LineViewBinding bottomLine
        , com.dordalia.databinding.LayoutEditRealNameBinding idField
        , com.dordalia.databinding.LayoutEditRealNameBinding nameField
        , com.dordalia.databinding.LayoutEditRealNameBinding sexField
        , com.dordalia.databinding.LayoutUploadIdFile frontUpload
        , com.dordalia.databinding.LayoutUploadIdFile backUpload
        ) {
        // Each include is registered with setContainedBinding right after it is stored, so all
        // eight children take part in this binding's rebinds.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        setContainedBinding(this.appBar);
        this.topLine = topLine;
        setContainedBinding(this.topLine);
        this.bottomLine = bottomLine;
        setContainedBinding(this.bottomLine);
        this.idField = idField;
        setContainedBinding(this.idField);
        this.nameField = nameField;
        setContainedBinding(this.nameField);
        this.sexField = sexField;
        setContainedBinding(this.sexField);
        this.frontUpload = frontUpload;
        setContainedBinding(this.frontUpload);
        this.backUpload = backUpload;
        setContainedBinding(this.backUpload);
    }

    /**
     * The subclass passes this listener to the toolbar's left click, and the one from
     * setRightClick to its right click.
     */
    public abstract void setLeftClick(@Nullable android.view.View.OnClickListener Left);

    public abstract void setRightClick(@Nullable android.view.View.OnClickListener Right);

    /**
     * Goes to the sex row's click listener, while the id and name rows are given a null listener
     * instead.
     */
    public abstract void setSexClick(@Nullable android.view.View.OnClickListener SexClick);

    /**
     * Goes to the front panel's front click listener.
     */
    public abstract void setFrontClick(@Nullable android.view.View.OnClickListener FrontClick);

    /**
     * Goes to the back panel's back click listener, the one paired with the hand-held photo.
     */
    public abstract void setHandPhotoClick(@Nullable android.view.View.OnClickListener HandPhotoClick);

    /**
     * Used for the second click target of the front upload panel (the reverse side of the card).
     */
    public abstract void setReversePhotoClick(@Nullable android.view.View.OnClickListener ReversePhotoClick);

    /**
     * The front and reverse photos go to the front panel's two images, the hand-held photo to the
     * back panel's second image.
     */
    public abstract void setFrontPhotoUrl(@Nullable java.lang.String FrontPhotoUrl);

    public abstract void setHandPhotoUrl(@Nullable java.lang.String HandPhotoUrl);

    public abstract void setReversePhotoUrl(@Nullable java.lang.String ReversePhotoUrl);
}
