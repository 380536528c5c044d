/*
 * Holds typed references to the nineteen required views of the
 * fragment_apply_personal_musician_step1 layout. An inflate overload inflates the layout and
 * passes its root to bind, or a caller passes an existing root to bind directly. bind resolves
 * each child by id in declaration order, and only a complete set reaches the private constructor.
 * A missing id ends in a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talbelix.music.R;

/**
 * Built only through bind, since the constructor is private, so every field refers to a view that
 * was present when bind ran.
 */
public final class FragmentApplyPersonalMusicianStep1Binding implements ViewBinding {
  /**
   * Top of the layout. bind casts the root to LinearLayout, so the layout's top element has to be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etCardNumber;

  /**
   * Typed as TextView, not EditText, both here and in its lookup, so only TextView methods are
   * available on this field.
   */
  @NonNull
  public final TextView etCertificateType;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardFront;

  /**
   * The three card views are required like the inputs, so a layout without any one of them fails
   * bind just as a missing text field would.
   */
  @NonNull
  public final MaterialCardView mcCardNumber;

  @NonNull
  public final MaterialCardView mcCertificateType;

  @NonNull
  public final MaterialCardView mcName;

  @NonNull
  public final TextView tv1;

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
   * Stores the views found by bind unchanged and does no checking of its own.
   */
  private FragmentApplyPersonalMusicianStep1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull EditText etCardNumber,
      @NonNull TextView etCertificateType, @NonNull EditText etName, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView ivCardBack, @NonNull ImageView ivCardFront,
      @NonNull MaterialCardView mcCardNumber, @NonNull MaterialCardView mcCertificateType,
      @NonNull MaterialCardView mcName, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvBackUploadAgainHint,
      @NonNull TextView tvFrontUploadAgainHint, @NonNull TextView tvTitleUpload) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCardNumber = etCardNumber;
    this.etCertificateType = etCertificateType;
    this.etName = etName;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.mcCardNumber = mcCardNumber;
    this.mcCertificateType = mcCertificateType;
    this.mcName = mcName;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvBackUploadAgainHint = tvBackUploadAgainHint;
    this.tvFrontUploadAgainHint = tvFrontUploadAgainHint;
    this.tvTitleUpload = tvTitleUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyPersonalMusicianStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyPersonalMusicianStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself instead of parent, while parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_apply_personal_musician_step1, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are resolved only after any attach, so a missing id throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentApplyPersonalMusicianStep1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The checks stop at the first missing view. For example, if ivCardFront is missing, id is
      // R.id.ivCardFront when the break runs, and the nine views found before it are discarded.
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etCardNumber;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.etCertificateType;
      // Looked up as TextView to match the field type. A view of another class under this id would
      // throw ClassCastException at this assignment.
      TextView etCertificateType = ViewBindings.findChildViewById(rootView, id);
      if (etCertificateType == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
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

      id = R.id.mcName;
      MaterialCardView mcName = ViewBindings.findChildViewById(rootView, id);
      if (mcName == null) {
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

      // Reached only after all nineteen lookups succeed. The cast to LinearLayout comes after the
      // child checks, so a missing child is reported before a wrong root type.
      return new FragmentApplyPersonalMusicianStep1Binding((LinearLayout) rootView, btnSubmit,
          etCardNumber, etCertificateType, etName, iv1, iv2, iv3, iv4, ivCardBack, ivCardFront,
          mcCardNumber, mcCertificateType, mcName, tv1, tv2, tv3, tvBackUploadAgainHint,
          tvFrontUploadAgainHint, tvTitleUpload);
    }
    // id always holds the id of the view that was not found, and getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
