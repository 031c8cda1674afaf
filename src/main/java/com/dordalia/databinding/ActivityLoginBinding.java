/*
 * Abstract data-binding class for the shared account form. The constructor receives every view of
 * the layout already found and stores each one in a final field under a role name. The three
 * included sub-layouts are registered with setContainedBinding so they are tied to this binding.
 * All fields are @NonNull, so each view passed in must exist.
 */
package com.dordalia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The account form (layout activity_login) that the login, SMS-code login, forgotten and reset
 * password screens share.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomTip;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ImageView agreeIcon;

  @NonNull
  public final LinearLayout extraRow;

  @NonNull
  public final LinearLayout agreeView;

  @NonNull
  public final LayoutEditAboutLoginBinding firstEditLayout;

  @NonNull
  public final LayoutEditAboutLoginBinding secondEditLayout;

  @NonNull
  public final LayoutTitleAboutLoginBinding titleLayout;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final TextView forgetButton;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final TextView userAgreementButton;

  @NonNull
  public final TextView loginCodeButton;

  @NonNull
  public final TextView leftTip;

  /**
   * The parameter names follow the layout's view ids and differ from the field names; e.g. tvDo is
   * stored as registerButton and tvRight as loginCodeButton, so argument position, not name, ties
   * each view to its field.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottom, AppCompatButton btnDo, ImageView ibLoginAgreement,
      LinearLayout lineLoginAgreement, LinearLayout llAgree,
      LayoutEditAboutLoginBinding firstEditLayout, LayoutEditAboutLoginBinding secondEditLayout,
      LayoutTitleAboutLoginBinding titleLayout, TextView tvDo, TextView tvLeft, TextView tvLoginAgree,
      TextView tvLoginAgreementB, TextView tvLoginAgreementT, TextView tvRight, TextView tvTip) {
    // _localFieldCount tells the base class how many observable variables this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTip = bottom;
    this.submitButton = btnDo;
    this.agreeIcon = ibLoginAgreement;
    this.extraRow = lineLoginAgreement;
    this.agreeView = llAgree;
    this.firstEditLayout = firstEditLayout;
    // Registering an included binding makes it a child of this one, so running this binding's
    // pending bindings runs the child's as well.
    setContainedBinding(this.firstEditLayout);
    this.secondEditLayout = secondEditLayout;
    setContainedBinding(this.secondEditLayout);
    this.titleLayout = titleLayout;
    setContainedBinding(this.titleLayout);
    this.registerButton = tvDo;
    this.forgetButton = tvLeft;
    this.agreeText = tvLoginAgree;
    this.privacyPolicyButton = tvLoginAgreementB;
    this.userAgreementButton = tvLoginAgreementT;
    this.loginCodeButton = tvRight;
    this.leftTip = tvTip;
  }
}
