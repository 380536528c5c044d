/*
 * Binds the activity_wx_bind_phone layout, whose root is a ConstraintLayout, to six typed view
 * fields: two buttons, two EditTexts, a RadioGroup and a LeftBar. Instances come only from bind,
 * reached directly or through inflate. bind checks every ID before constructing, so a returned
 * binding never holds a null view.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class ActivityWxBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBind;

  /**
   * Field types must match the widgets in the layout. findChildViewById is generic, so a mismatch
   * shows up as a ClassCastException inside bind, not as a null.
   */
  @NonNull
  public final MaterialButton btnGetCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final RadioGroup rgTab;

  private ActivityWxBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBind,
      @NonNull MaterialButton btnGetCode, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull LeftBar leftBar, @NonNull RadioGroup rgTab) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnGetCode = btnGetCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.leftBar = leftBar;
    this.rgTab = rgTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wx_bind_phone, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxBindPhoneBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the exception below names the first view that failed. The checks
    // run in the order btnBind, btnGetCode, etCode, etPhone, leftBar, rgTab.
    int id;
    missingId: {
      id = R.id.btnBind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      MaterialButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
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

      id = R.id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityWxBindPhoneBinding((ConstraintLayout) rootView, btnBind, btnGetCode,
          etCode, etPhone, leftBar, rgTab);
    }
    // A missing rgTab, for example, gives "Missing required view with ID:
    // com.talbelix.music:id/rgTab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
