/*
 * Collects typed references to the fourteen required views of the activity_register layout, which
 * has a ConstraintLayout at its top. Either inflate overload builds the tree and forwards its root
 * to bind. bind searches for each child by id, from btnGetCode through tvUserAgreement. It returns
 * one immutable binding when all of them are present and otherwise throws, naming the first id
 * that is missing.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

/**
 * Every field is final and set once by the private constructor, so all fourteen views are
 * reachable with no null checks for the life of the binding; it keeps no other state.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, unlike btnRegister, which is a plain Button, so bind casts the view
   * found under btnGetCode to that narrower type.
   */
  @NonNull
  public final MaterialButton btnGetCode;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox chkAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvToLogin;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so instances are created only by bind once every lookup has returned a non-null view.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGetCode, @NonNull Button btnRegister,
      @NonNull CheckBox chkAgreement, @NonNull EditText etCode, @NonNull EditText etInviteCode,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull LeftBar leftBar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvPrivacy, @NonNull TextView tvToLogin,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnRegister = btnRegister;
    this.chkAgreement = chkAgreement;
    this.etCode = etCode;
    this.etInviteCode = etInviteCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.leftBar = leftBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvPrivacy = tvPrivacy;
    this.tvToLogin = tvToLogin;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can derive layout params for the root, while attachToRoot
    // false makes it return the root view itself; any attaching happens in the branch below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before every search, so a break leaves it set to the view that was not found.
    // Checks run in the order written, so if etCode and tvPrivacy are both absent, etCode is
    // reported and the later lookups are skipped.
    missingId: {
      id = R.id.btnGetCode;
      // findChildViewById returns its result as the type inferred from the assignment, so a view
      // under this id that is not a MaterialButton fails with ClassCastException, not with the
      // missing-view message.
      MaterialButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.chkAgreement;
      CheckBox chkAgreement = ViewBindings.findChildViewById(rootView, id);
      if (chkAgreement == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etInviteCode;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.leftBar;
      // Same inferred cast: the view found under leftBar must be a LeftBar.
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvToLogin;
      TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvToLogin == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; any other type
      // throws here.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnGetCode, btnRegister,
          chkAgreement, etCode, etInviteCode, etPassword, etPhone, leftBar, tv1, tv2, tv3, tvPrivacy,
          tvToLogin, tvUserAgreement);
    }
    // Reached only through a break. getResourceName maps the numeric id to a package:type/entry
    // string so the message can say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
