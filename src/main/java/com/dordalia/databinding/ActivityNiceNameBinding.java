/*
 * Abstract binding for the nickname screen that holds the toolbar include, the name edit text and
 * bindable user and listener fields. The generated subclass supplies the two listener setters and
 * the binding logic.
 */
package com.dordalia.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import shared.model.UserEntity;

public abstract class ActivityNiceNameBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.dordalia.databinding.AppBarBinding appBar;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatEditText nameInput;

    /**
     * mUser has no abstract setter. It is only assigned through setVariable and is not read
     * in the shown bindings.
     */
    @Bindable
    public UserEntity mUser;
    @Bindable
    public android.view.View.OnClickListener mLeft;
    @Bindable
    public android.view.View.OnClickListener mRight;

    public ActivityNiceNameBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.dordalia.databinding.AppBarBinding appBar
        , androidx.appcompat.widget.AppCompatEditText nameInput
        ) {
        // setContainedBinding registers the toolbar include as a child of this binding, so the
        // child's rebind requests are routed through this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        setContainedBinding(this.appBar);
        this.nameInput = nameInput;
    }

    public abstract void setLeftClick(@Nullable android.view.View.OnClickListener Left);

    public abstract void setRightClick(@Nullable android.view.View.OnClickListener Right);
}
