/*
 * Ties the views of the activity_song_do_refuel layout to typed fields so callers can reach each
 * one without repeated lookups. Callers start with one of the inflate overloads or with bind.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind looks up
 * every required child by ID, stops at the first one it cannot find, and otherwise passes them all
 * to the private constructor. The resulting object holds final references to the root LinearLayout
 * and its children, so it stays tied to that one view tree for its whole life.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

/**
 * Final, with a private constructor, so instances come only from bind, directly or through
 * inflate, and bind has already checked every child.
 */
public final class ActivitySongDoRefuelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root it was given to LinearLayout, so
   * this is the same object the caller supplied or inflated.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final AppCompatCheckBox chkAgree;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView rvCommentCount;

  @NonNull
  public final RecyclerView rvDownloadCount;

  @NonNull
  public final RecyclerView rvLikeCount;

  @NonNull
  public final RecyclerView rvPlayCount;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TopBarWithShadow topBar;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvMyBalance;

  @NonNull
  public final TextView tvMyBalanceInfo;

  @NonNull
  public final TextView tvRefuelAgreement;

  @NonNull
  public final TextView tvSingerAlbumName;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvValidDays;

  /**
   * v1, view11 through view42 and viewBg are typed as plain View, so only base View methods are
   * available on them without a cast, whatever subclass the layout uses for those IDs.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final TextView vAdd;

  @NonNull
  public final TextView vMinus;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view21;

  @NonNull
  public final View view22;

  @NonNull
  public final View view31;

  @NonNull
  public final View view32;

  @NonNull
  public final View view41;

  @NonNull
  public final View view42;

  @NonNull
  public final View viewBg;

  /**
   * Only assigns references and does no null checks, because bind calls it only after all 28 child
   * lookups succeed.
   */
  private ActivitySongDoRefuelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull AppCompatCheckBox chkAgree,
      @NonNull ImageView ivCover, @NonNull RecyclerView rvCommentCount,
      @NonNull RecyclerView rvDownloadCount, @NonNull RecyclerView rvLikeCount,
      @NonNull RecyclerView rvPlayCount, @NonNull TextView textView3,
      @NonNull TopBarWithShadow topBar, @NonNull TextView tvCharge, @NonNull TextView tvMyBalance,
      @NonNull TextView tvMyBalanceInfo, @NonNull TextView tvRefuelAgreement,
      @NonNull TextView tvSingerAlbumName, @NonNull TextView tvSongName,
      @NonNull TextView tvValidDays, @NonNull View v1, @NonNull TextView vAdd,
      @NonNull TextView vMinus, @NonNull View view11, @NonNull View view12, @NonNull View view21,
      @NonNull View view22, @NonNull View view31, @NonNull View view32, @NonNull View view41,
      @NonNull View view42, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.chkAgree = chkAgree;
    this.ivCover = ivCover;
    this.rvCommentCount = rvCommentCount;
    this.rvDownloadCount = rvDownloadCount;
    this.rvLikeCount = rvLikeCount;
    this.rvPlayCount = rvPlayCount;
    this.textView3 = textView3;
    this.topBar = topBar;
    this.tvCharge = tvCharge;
    this.tvMyBalance = tvMyBalance;
    this.tvMyBalanceInfo = tvMyBalanceInfo;
    this.tvRefuelAgreement = tvRefuelAgreement;
    this.tvSingerAlbumName = tvSingerAlbumName;
    this.tvSongName = tvSongName;
    this.tvValidDays = tvValidDays;
    this.v1 = v1;
    this.vAdd = vAdd;
    this.vMinus = vMinus;
    this.view11 = view11;
    this.view12 = view12;
    this.view21 = view21;
    this.view22 = view22;
    this.view31 = view31;
    this.view32 = view32;
    this.view41 = view41;
    this.view42 = view42;
    this.viewBg = viewBg;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongDoRefuelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build LayoutParams, so the
    // layout_ attributes on the root element are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongDoRefuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
    // still passed so that it generates the root's LayoutParams, and attaching is done by hand
    // below so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_song_do_refuel, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception comes when the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySongDoRefuelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // required view that was not found. Lookups run in field order, and only that first missing ID
    // is reported.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById searches the descendants of rootView. A view with this ID but an
      // incompatible class fails at this assignment with a ClassCastException rather than reaching
      // the null check.
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.chkAgree;
      AppCompatCheckBox chkAgree = ViewBindings.findChildViewById(rootView, id);
      if (chkAgree == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rvCommentCount;
      RecyclerView rvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentCount == null) {
        break missingId;
      }

      id = R.id.rvDownloadCount;
      RecyclerView rvDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloadCount == null) {
        break missingId;
      }

      id = R.id.rvLikeCount;
      RecyclerView rvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (rvLikeCount == null) {
        break missingId;
      }

      id = R.id.rvPlayCount;
      RecyclerView rvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayCount == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tvMyBalance;
      TextView tvMyBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBalance == null) {
        break missingId;
      }

      id = R.id.tvMyBalanceInfo;
      TextView tvMyBalanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBalanceInfo == null) {
        break missingId;
      }

      id = R.id.tvRefuelAgreement;
      TextView tvRefuelAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelAgreement == null) {
        break missingId;
      }

      id = R.id.tvSingerAlbumName;
      TextView tvSingerAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerAlbumName == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvValidDays;
      TextView tvValidDays = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDays == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.vAdd;
      TextView vAdd = ViewBindings.findChildViewById(rootView, id);
      if (vAdd == null) {
        break missingId;
      }

      id = R.id.vMinus;
      TextView vMinus = ViewBindings.findChildViewById(rootView, id);
      if (vMinus == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view21;
      View view21 = ViewBindings.findChildViewById(rootView, id);
      if (view21 == null) {
        break missingId;
      }

      id = R.id.view22;
      View view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view31;
      View view31 = ViewBindings.findChildViewById(rootView, id);
      if (view31 == null) {
        break missingId;
      }

      id = R.id.view32;
      View view32 = ViewBindings.findChildViewById(rootView, id);
      if (view32 == null) {
        break missingId;
      }

      id = R.id.view41;
      View view41 = ViewBindings.findChildViewById(rootView, id);
      if (view41 == null) {
        break missingId;
      }

      id = R.id.view42;
      View view42 = ViewBindings.findChildViewById(rootView, id);
      if (view42 == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null. The cast assumes the root passed to
      // bind is a LinearLayout and throws ClassCastException otherwise.
      return new ActivitySongDoRefuelBinding((LinearLayout) rootView, btnConfirm, chkAgree, ivCover,
          rvCommentCount, rvDownloadCount, rvLikeCount, rvPlayCount, textView3, topBar, tvCharge,
          tvMyBalance, tvMyBalanceInfo, tvRefuelAgreement, tvSingerAlbumName, tvSongName,
          tvValidDays, v1, vAdd, vMinus, view11, view12, view21, view22, view31, view32, view41,
          view42, viewBg);
    }
    // Example: if btnConfirm and chkAgree are found but ivCover is not, id still equals
    // R.id.ivCover here, and getResourceName gives a package:type/entry name ending in id/ivCover.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so every binding it returns has all of its fields
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
