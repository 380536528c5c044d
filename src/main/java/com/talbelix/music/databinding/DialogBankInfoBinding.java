/*
 * Binds the dialog_bank_info layout, rooted in a MaterialCardView, to thirteen typed views. These
 * are two MaterialButtons, three divider Views, an ImageView, five TextViews and two
 * ConstraintLayout Groups. Instances are built only by bind, which both inflate overloads call
 * after building the tree. bind looks up every ID in a fixed order and throws on the first one
 * that is absent, so a returned binding holds no null view. IDs written with underscores, such as
 * divider_h, are read into camel-case fields such as dividerH.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talbelix.music.R;

public final class DialogBankInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnModify;

  @NonNull
  public final View divider;

  /**
   * Looked up through R.id.divider_h, not R.id.dividerH.
   */
  @NonNull
  public final View dividerH;

  /**
   * Looked up through R.id.divider_v.
   */
  @NonNull
  public final View dividerV;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBankNo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvKaihuhang;

  @NonNull
  public final TextView tvKaihuming;

  @NonNull
  public final TextView tvTitle;

  /**
   * A ConstraintLayout Group draws nothing itself. It references other views by ID, and visibility
   * set on it is applied to each view it references.
   */
  @NonNull
  public final Group viewLeft;

  @NonNull
  public final Group viewTitle;

  /**
   * Private, so every instance comes from bind with all thirteen references checked as non-null.
   */
  private DialogBankInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnModify, @NonNull View divider,
      @NonNull View dividerH, @NonNull View dividerV, @NonNull ImageView ivClose,
      @NonNull TextView tvBankNo, @NonNull TextView tvHint, @NonNull TextView tvKaihuhang,
      @NonNull TextView tvKaihuming, @NonNull TextView tvTitle, @NonNull Group viewLeft,
      @NonNull Group viewTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnModify = btnModify;
    this.divider = divider;
    this.dividerH = dividerH;
    this.dividerV = dividerV;
    this.ivClose = ivClose;
    this.tvBankNo = tvBankNo;
    this.tvHint = tvHint;
    this.tvKaihuhang = tvKaihuhang;
    this.tvKaihuming = tvKaihuming;
    this.tvTitle = tvTitle;
    this.viewLeft = viewLeft;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the card itself for bind to cast.
    // The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_bank_info, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankInfoBinding bind(@NonNull View rootView) {
    // Written before each lookup, so after a break it holds the ID of the first absent view in the
    // order btnConfirm through viewTitle.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnModify;
      MaterialButton btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // If divider_h is absent, id holds R.id.divider_h at the break, and the message ends in
      // ":id/divider_h".
      id = R.id.divider_h;
      View dividerH = ViewBindings.findChildViewById(rootView, id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.divider_v;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBankNo;
      TextView tvBankNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNo == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvKaihuhang;
      TextView tvKaihuhang = ViewBindings.findChildViewById(rootView, id);
      if (tvKaihuhang == null) {
        break missingId;
      }

      id = R.id.tvKaihuming;
      TextView tvKaihuming = ViewBindings.findChildViewById(rootView, id);
      if (tvKaihuming == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      // Group is a View subclass, so findChildViewById finds it like any other descendant, and its
      // absence also aborts the bind.
      Group viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      Group viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new DialogBankInfoBinding((MaterialCardView) rootView, btnConfirm, btnModify, divider,
          dividerH, dividerV, ivClose, tvBankNo, tvHint, tvKaihuhang, tvKaihuming, tvTitle,
          viewLeft, viewTitle);
    }
    // getResourceName gives the full name, such as "com.talbelix.music:id/ivClose", which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
