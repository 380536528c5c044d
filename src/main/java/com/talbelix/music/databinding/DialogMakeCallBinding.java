/*
 * Binds the views of the dialog_make_call layout to typed fields: a ConstraintLayout barrier,
 * three buttons, four dividers, an editable text field, a cover image, ten text views and a
 * background view. Both inflate overloads create the layout and pass its root to bind. bind looks
 * up all twenty-one children by id in declaration order and either returns a fully populated
 * instance or throws an exception naming the first id it could not find. Nothing changes after
 * construction: each field is final and getRoot exposes the MaterialCardView root.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class DialogMakeCallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnCharge;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dividerH;

  @NonNull
  public final View dividerV;

  @NonNull
  public final EditText etMusicCoin;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCallInfo;

  @NonNull
  public final TextView tvCallTitle;

  @NonNull
  public final TextView tvMusicCoin;

  @NonNull
  public final TextView tvNoMusicCoinHint;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSingerAlbumName;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final View viewBg;

  /**
   * Private so that every instance passes through bind's checks; the body only stores references
   * and validates nothing itself.
   */
  private DialogMakeCallBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnCharge,
      @NonNull MaterialButton btnConfirm, @NonNull View divider, @NonNull View divider2,
      @NonNull View dividerH, @NonNull View dividerV, @NonNull EditText etMusicCoin,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvCallInfo, @NonNull TextView tvCallTitle,
      @NonNull TextView tvMusicCoin, @NonNull TextView tvNoMusicCoinHint, @NonNull TextView tvRank,
      @NonNull TextView tvSingerAlbumName, @NonNull TextView tvSongTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCancel = btnCancel;
    this.btnCharge = btnCharge;
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.divider2 = divider2;
    this.dividerH = dividerH;
    this.dividerV = dividerV;
    this.etMusicCoin = etMusicCoin;
    this.ivCover = ivCover;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCallInfo = tvCallInfo;
    this.tvCallTitle = tvCallTitle;
    this.tvMusicCoin = tvMusicCoin;
    this.tvNoMusicCoinHint = tvNoMusicCoinHint;
    this.tvRank = tvRank;
    this.tvSingerAlbumName = tvSingerAlbumName;
    this.tvSongTitle = tvSongTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMakeCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMakeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself; attaching
    // during inflation would return the parent and bind would look in the wrong tree.
    View root = inflater.inflate(R.layout.dialog_make_call, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMakeCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order matters only for error reporting: if barrier is found but btnCancel is not, the
      // block breaks with id set to R.id.btnCancel, and the remaining nineteen lookups never run.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCharge;
      MaterialButton btnCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnCharge == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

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

      id = R.id.etMusicCoin;
      EditText etMusicCoin = ViewBindings.findChildViewById(rootView, id);
      if (etMusicCoin == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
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

      id = R.id.tvCallInfo;
      TextView tvCallInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCallInfo == null) {
        break missingId;
      }

      id = R.id.tvCallTitle;
      TextView tvCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTitle == null) {
        break missingId;
      }

      id = R.id.tvMusicCoin;
      TextView tvMusicCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCoin == null) {
        break missingId;
      }

      id = R.id.tvNoMusicCoinHint;
      TextView tvNoMusicCoinHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMusicCoinHint == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvSingerAlbumName;
      TextView tvSingerAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerAlbumName == null) {
        break missingId;
      }

      id = R.id.tvSongTitle;
      TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed, so no constructor argument is null.
      return new DialogMakeCallBinding((MaterialCardView) rootView, barrier, btnCancel, btnCharge,
          btnConfirm, divider, divider2, dividerH, dividerV, etMusicCoin, ivCover, tv1, tv2, tv3,
          tvCallInfo, tvCallTitle, tvMusicCoin, tvNoMusicCoinHint, tvRank, tvSingerAlbumName,
          tvSongTitle, viewBg);
    }
    // Converts the last assigned id into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller that wants to handle a malformed
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
