/*
 * Gives typed access to the sixteen child views of the activity_phone_login layout under a
 * ConstraintLayout root. These include EditText fields, buttons, a CheckBox, and a RadioGroup with
 * two RadioButtons. The inflate overloads create the view tree and route its root to bind, which
 * can also be called on a root inflated by other means. bind resolves the ids in the order the
 * fields are declared, keeping the current id in a local. The first one that finds nothing becomes
 * a NullPointerException carrying its resource name. Only when all sixteen are found does bind
 * build the holder, whose fields are final and non-null.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGetCode;

  @NonNull
  public final Button btnLogin;

  /**
   * Declared as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnToRegister;

  @NonNull
  public final CheckBox chkAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final RadioButton rbAccountLogin;

  @NonNull
  public final RadioButton rbPhoneLogin;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so every instance comes from bind, which has already rejected any missing view.
   */
  private ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGetCode, @NonNull Button btnLogin,
      @NonNull TextView btnToRegister, @NonNull CheckBox chkAgreement, @NonNull EditText etCode,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull LeftBar leftBar,
      @NonNull RadioButton rbAccountLogin, @NonNull RadioButton rbPhoneLogin,
      @NonNull RadioGroup rgTab, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvPrivacy,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.btnToRegister = btnToRegister;
    this.chkAgreement = chkAgreement;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.leftBar = leftBar;
    this.rbAccountLogin = rbAccountLogin;
    this.rbPhoneLogin = rbPhoneLogin;
    this.rgTab = rgTab;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPrivacy = tvPrivacy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; the root is neither given parent layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater is never told to attach, so it returns the layout's own root, which bind
    // expects. The parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    // The attach step is kept separate from inflation; with attachToRoot true, a parent must have
    // been supplied, since addView is called on it.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each id, so any view tree carrying these ids binds, provided its
   * root is a ConstraintLayout.
   */
  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Sixteen checks share one exit: any null result breaks out of this block, so the return is
    // reached only once id has advanced through every view. For example, a missing etPhone leaves
    // id at R.id.etPhone, and leftBar onward are never looked up.
    missingId: {
      id = R.id.btnGetCode;
      MaterialButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnToRegister;
      TextView btnToRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnToRegister == null) {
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
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.rbAccountLogin;
      RadioButton rbAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (rbAccountLogin == null) {
        break missingId;
      }

      id = R.id.rbPhoneLogin;
      RadioButton rbPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (rbPhoneLogin == null) {
        break missingId;
      }

      id = R.id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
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

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several neighbours share
      // a type, such as the three EditTexts and the run of TextViews, so a swap would still
      // compile.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, btnGetCode, btnLogin,
          btnToRegister, chkAgreement, etCode, etPassword, etPhone, leftBar, rbAccountLogin,
          rbPhoneLogin, rgTab, tv2, tv3, tvForgetPassword, tvPrivacy, tvUserAgreement);
    }
    // getResourceName maps the failing id to its resource name for the message, and the throw ends
    // bind with no holder returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
