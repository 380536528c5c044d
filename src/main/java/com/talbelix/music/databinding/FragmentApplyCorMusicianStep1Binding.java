/*
 * Binds the fragment_apply_cor_musician_step1 layout to 21 typed fields: EditTexts,
 * MaterialCardViews, ImageViews and TextViews under a LinearLayout root. Callers use inflate,
 * which inflates the layout and passes the root to bind, or call bind on an already inflated root.
 * bind looks up all 21 ids in the alphabetical order of the ids, stops at the first one missing
 * and throws a NullPointerException naming it; only when all are found does it call the private
 * constructor. Fields, constructor parameters and lookups share that same order, so a new view has
 * to be added in all three places.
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

public final class FragmentApplyCorMusicianStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCardNumber;

  /**
   * Declared as TextView, not EditText like etName and etCardNumber, so code using this field gets
   * only TextView methods.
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
  public final ImageView ivBusinessLicense;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardFront;

  /**
   * mcCardNumber, mcCertificateType and mcName are checked after the ImageViews and before the
   * TextViews, so a missing card is reported ahead of any missing TextView.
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
  public final TextView tv4;

  /**
   * The three upload-again hint TextViews are looked up in the order back, business, front,
   * following the alphabetical order of their ids.
   */
  @NonNull
  public final TextView tvBackUploadAgainHint;

  @NonNull
  public final TextView tvBusinessUploadAgainHint;

  @NonNull
  public final TextView tvFrontUploadAgainHint;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitleUpload;

  /**
   * Assigns the 22 arguments straight to fields; it is private and reached only from bind, so
   * every field is set to a view already found.
   */
  private FragmentApplyCorMusicianStep1Binding(@NonNull LinearLayout rootView,
      @NonNull EditText etCardNumber, @NonNull TextView etCertificateType, @NonNull EditText etName,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView ivBusinessLicense, @NonNull ImageView ivCardBack,
      @NonNull ImageView ivCardFront, @NonNull MaterialCardView mcCardNumber,
      @NonNull MaterialCardView mcCertificateType, @NonNull MaterialCardView mcName,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvBackUploadAgainHint, @NonNull TextView tvBusinessUploadAgainHint,
      @NonNull TextView tvFrontUploadAgainHint, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitleUpload) {
    this.rootView = rootView;
    this.etCardNumber = etCardNumber;
    this.etCertificateType = etCertificateType;
    this.etName = etName;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivBusinessLicense = ivBusinessLicense;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.mcCardNumber = mcCardNumber;
    this.mcCertificateType = mcCertificateType;
    this.mcName = mcName;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBackUploadAgainHint = tvBackUploadAgainHint;
    this.tvBusinessUploadAgainHint = tvBusinessUploadAgainHint;
    this.tvFrontUploadAgainHint = tvFrontUploadAgainHint;
    this.tvSubmit = tvSubmit;
    this.tvTitleUpload = tvTitleUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyCorMusicianStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyCorMusicianStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but attach false so the root gets layout params for parent; addView
    // attaches it only when attachToParent is true, and bind then runs on the same root either
    // way.
    View root = inflater.inflate(R.layout.fragment_apply_cor_musician_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyCorMusicianStep1Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break leaves id at the lookup that failed and skips the constructor call; with both tv3
    // and tvSubmit missing, tv3 is checked first, so its name is the one in the message and
    // tvSubmit is never searched.
    missingId: {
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

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // iv1, iv2 and iv3 come before ivBusinessLicense because digits sort before letters in the
      // id order.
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

      id = R.id.ivBusinessLicense;
      ImageView ivBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessLicense == null) {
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

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvBackUploadAgainHint;
      TextView tvBackUploadAgainHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBackUploadAgainHint == null) {
        break missingId;
      }

      id = R.id.tvBusinessUploadAgainHint;
      TextView tvBusinessUploadAgainHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessUploadAgainHint == null) {
        break missingId;
      }

      id = R.id.tvFrontUploadAgainHint;
      TextView tvFrontUploadAgainHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontUploadAgainHint == null) {
        break missingId;
      }

      // Nothing here attaches a click listener to tvSubmit; that is left to whoever holds the
      // binding.
      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitleUpload;
      TextView tvTitleUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUpload == null) {
        break missingId;
      }

      // The 21 views are passed in the constructor's parameter order; the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentApplyCorMusicianStep1Binding((LinearLayout) rootView, etCardNumber,
          etCertificateType, etName, iv1, iv2, iv3, ivBusinessLicense, ivCardBack, ivCardFront,
          mcCardNumber, mcCertificateType, mcName, tv1, tv2, tv3, tv4, tvBackUploadAgainHint,
          tvBusinessUploadAgainHint, tvFrontUploadAgainHint, tvSubmit, tvTitleUpload);
    }
    // Reached only through a break, so id is always the first id whose lookup returned null;
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
