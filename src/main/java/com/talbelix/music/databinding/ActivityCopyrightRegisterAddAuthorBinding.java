/*
 * Gives typed access to the views of the activity_copyright_register_add_author layout, a form
 * with name, phone, email, card number and gender fields plus front and back card images. Both
 * inflate overloads build the view tree and then hand it to bind, so bind is the single place
 * where every required id is looked up. bind returns a binding only after all 25 views are found,
 * and the private constructor stores them in final fields. As a result, every field of an instance
 * is set and never changes, and getRoot gives the tree's top view for placing on screen.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

/**
 * A view binding class for the layout activity_copyright_register_add_author.xml.
 */
public final class ActivityCopyrightRegisterAddAuthorBinding implements ViewBinding {
  /**
   * Top of the inflated tree; kept private and reached only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * chkFemale and chkMale are looked up separately, and nothing in this class links their checked
   * states.
   */
  @NonNull
  public final AppCompatCheckBox chkFemale;

  @NonNull
  public final AppCompatCheckBox chkMale;

  /**
   * etArea and etCertificateType are declared as TextView, not EditText like the other et fields,
   * so callers get only TextView methods on them.
   */
  @NonNull
  public final TextView etArea;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final TextView etCertificateType;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardFront;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  /**
   * Each mc card has its own id lookup, so removing a card from the layout makes bind fail even if
   * the field inside it still exists.
   */
  @NonNull
  public final MaterialCardView mcArea;

  @NonNull
  public final MaterialCardView mcCardNumber;

  @NonNull
  public final MaterialCardView mcCertificateType;

  @NonNull
  public final MaterialCardView mcEmail;

  @NonNull
  public final MaterialCardView mcGender;

  @NonNull
  public final MaterialCardView mcName;

  @NonNull
  public final MaterialCardView mcPhone;

  @NonNull
  public final TopBarWithShadow topBar;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvBackUploadAgainHint;

  @NonNull
  public final TextView tvFrontUploadAgainHint;

  @NonNull
  public final TextView tvTitleUpload;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor itself checks nothing.
   */
  private ActivityCopyrightRegisterAddAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chkFemale, @NonNull AppCompatCheckBox chkMale,
      @NonNull TextView etArea, @NonNull EditText etCardNumber,
      @NonNull TextView etCertificateType, @NonNull EditText etEmail, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull ImageView ivCardBack, @NonNull ImageView ivCardFront,
      @NonNull LinearLayout llFemale, @NonNull LinearLayout llMale, @NonNull MaterialCardView mcArea,
      @NonNull MaterialCardView mcCardNumber, @NonNull MaterialCardView mcCertificateType,
      @NonNull MaterialCardView mcEmail, @NonNull MaterialCardView mcGender,
      @NonNull MaterialCardView mcName, @NonNull MaterialCardView mcPhone,
      @NonNull TopBarWithShadow topBar, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvBackUploadAgainHint, @NonNull TextView tvFrontUploadAgainHint,
      @NonNull TextView tvTitleUpload) {
    this.rootView = rootView;
    this.chkFemale = chkFemale;
    this.chkMale = chkMale;
    this.etArea = etArea;
    this.etCardNumber = etCardNumber;
    this.etCertificateType = etCertificateType;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.mcArea = mcArea;
    this.mcCardNumber = mcCardNumber;
    this.mcCertificateType = mcCertificateType;
    this.mcEmail = mcEmail;
    this.mcGender = mcGender;
    this.mcName = mcName;
    this.mcPhone = mcPhone;
    this.topBar = topBar;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvBackUploadAgainHint = tvBackUploadAgainHint;
    this.tvFrontUploadAgainHint = tvFrontUploadAgainHint;
    this.tvTitleUpload = tvTitleUpload;
  }

  /**
   * Returns the same view that bind received, cast to ConstraintLayout; this is the view to show,
   * for example through setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static ActivityCopyrightRegisterAddAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyrightRegisterAddAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent instead of the layout's root when it attaches; passing parent still lets the root's
    // layout params match that parent's type.
    View root = inflater.inflate(R.layout.activity_copyright_register_add_author, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order, and each found view is assigned to a typed local. An id that exists
   * but belongs to a different view class therefore fails with ClassCastException rather than the
   * missing-view error below.
   */
  @NonNull
  public static ActivityCopyrightRegisterAddAuthorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Any break skips the return statement, so reaching the code after this block means a lookup
    // failed. Example: if chkFemale and chkMale exist but etArea does not, the third check breaks
    // with id equal to R.id.etArea, and no later view is searched.
    missingId: {
      // id is set before each lookup, so the error path can name whichever view was not found.
      id = R.id.chkFemale;
      AppCompatCheckBox chkFemale = ViewBindings.findChildViewById(rootView, id);
      if (chkFemale == null) {
        break missingId;
      }

      id = R.id.chkMale;
      AppCompatCheckBox chkMale = ViewBindings.findChildViewById(rootView, id);
      if (chkMale == null) {
        break missingId;
      }

      id = R.id.etArea;
      TextView etArea = ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.etCardNumber;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.etCertificateType;
      TextView etCertificateType = ViewBindings.findChildViewById(rootView, id);
      if (etCertificateType == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivCardBack;
      ImageView ivCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.ivCardFront;
      ImageView ivCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivCardFront == null) {
        break missingId;
      }

      id = R.id.llFemale;
      LinearLayout llFemale = ViewBindings.findChildViewById(rootView, id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.llMale;
      LinearLayout llMale = ViewBindings.findChildViewById(rootView, id);
      if (llMale == null) {
        break missingId;
      }

      id = R.id.mcArea;
      MaterialCardView mcArea = ViewBindings.findChildViewById(rootView, id);
      if (mcArea == null) {
        break missingId;
      }

      id = R.id.mcCardNumber;
      MaterialCardView mcCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (mcCardNumber == null) {
        break missingId;
      }

      id = R.id.mcCertificateType;
      MaterialCardView mcCertificateType = ViewBindings.findChildViewById(rootView, id);
      if (mcCertificateType == null) {
        break missingId;
      }

      id = R.id.mcEmail;
      MaterialCardView mcEmail = ViewBindings.findChildViewById(rootView, id);
      if (mcEmail == null) {
        break missingId;
      }

      id = R.id.mcGender;
      MaterialCardView mcGender = ViewBindings.findChildViewById(rootView, id);
      if (mcGender == null) {
        break missingId;
      }

      id = R.id.mcName;
      MaterialCardView mcName = ViewBindings.findChildViewById(rootView, id);
      if (mcName == null) {
        break missingId;
      }

      id = R.id.mcPhone;
      MaterialCardView mcPhone = ViewBindings.findChildViewById(rootView, id);
      if (mcPhone == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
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

      id = R.id.tvBackUploadAgainHint;
      TextView tvBackUploadAgainHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBackUploadAgainHint == null) {
        break missingId;
      }

      id = R.id.tvFrontUploadAgainHint;
      TextView tvFrontUploadAgainHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontUploadAgainHint == null) {
        break missingId;
      }

      id = R.id.tvTitleUpload;
      TextView tvTitleUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUpload == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityCopyrightRegisterAddAuthorBinding((ConstraintLayout) rootView, chkFemale,
          chkMale, etArea, etCardNumber, etCertificateType, etEmail, etName, etPhone, ivCardBack,
          ivCardFront, llFemale, llMale, mcArea, mcCardNumber, mcCertificateType, mcEmail, mcGender,
          mcName, mcPhone, topBar, tv2, tv3, tvBackUploadAgainHint, tvFrontUploadAgainHint,
          tvTitleUpload);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null to keep the @NonNull promise: callers get either a complete
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
