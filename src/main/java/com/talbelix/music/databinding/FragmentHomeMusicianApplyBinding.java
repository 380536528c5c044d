/*
 * Inflates the fragment_home_musician_apply layout, or wraps a copy of it that is already
 * inflated, and holds a typed reference to each of its views so callers need no repeated id
 * lookups. Both inflate overloads end in bind. bind looks up every required id under the root,
 * stops at the first one that is absent and throws with that id's resource name. Only when every
 * lookup succeeds does bind call the private constructor, so each public field is non-null once an
 * instance exists, and the root must be a LinearLayout or the cast in bind fails.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;
import com.talbelix.music.ui.toCircle.view.FilterImageView;
import com.talbelix.music.view.MusicianPvView;

/**
 * Every field is final and is assigned once in the constructor, so the references keep pointing at
 * the views found at bind time even if the hierarchy changes later.
 */
public final class FragmentHomeMusicianApplyBinding implements ViewBinding {
  /**
   * Private; getRoot is the only accessor and returns it typed as LinearLayout rather than as a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGasStationCenter;

  @NonNull
  public final MaterialButton btnRefuelMore;

  @NonNull
  public final Guideline center;

  @NonNull
  public final ConstraintLayout clApply;

  @NonNull
  public final ConstraintLayout clMusicData;

  @NonNull
  public final ConstraintLayout clRecentRefuelSong;

  @NonNull
  public final ConstraintLayout clUpload;

  @NonNull
  public final MusicianPvView cv1;

  @NonNull
  public final MusicianPvView cv2;

  @NonNull
  public final MusicianPvView cv3;

  @NonNull
  public final MusicianPvView cv4;

  @NonNull
  public final MusicianPvView cv5;

  @NonNull
  public final MusicianPvView cv6;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final FilterImageView ivApplyCorporateMusician;

  @NonNull
  public final FilterImageView ivApplyIndividualMusician;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNewAlbum;

  @NonNull
  public final ImageView ivUploadExistAlbum;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv111;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tv44;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final MaterialButton tvBillDetail;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvRaiseCommentCount;

  @NonNull
  public final TextView tvRaiseLikeCount;

  @NonNull
  public final TextView tvRaisePlayCount;

  @NonNull
  public final TextView tvRaiseStarCount;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongCommentCount;

  @NonNull
  public final TextView tvSongDownloadCount;

  @NonNull
  public final TextView tvSongLikeCount;

  @NonNull
  public final TextView tvSongPlayCount;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvStarCount;

  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  @NonNull
  public final View v11;

  @NonNull
  public final View v111;

  @NonNull
  public final View v22;

  @NonNull
  public final View v33;

  @NonNull
  public final View v44;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider2;

  /**
   * Private, so only bind can build an instance, and only after every lookup has succeeded. The
   * argument order must match the call at the end of bind exactly; many neighbouring parameters
   * share a type, so a swapped pair would still compile.
   */
  private FragmentHomeMusicianApplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGasStationCenter, @NonNull MaterialButton btnRefuelMore,
      @NonNull Guideline center, @NonNull ConstraintLayout clApply,
      @NonNull ConstraintLayout clMusicData, @NonNull ConstraintLayout clRecentRefuelSong,
      @NonNull ConstraintLayout clUpload, @NonNull MusicianPvView cv1, @NonNull MusicianPvView cv2,
      @NonNull MusicianPvView cv3, @NonNull MusicianPvView cv4, @NonNull MusicianPvView cv5,
      @NonNull MusicianPvView cv6, @NonNull Guideline guideline, @NonNull ImageView iv1,
      @NonNull FilterImageView ivApplyCorporateMusician,
      @NonNull FilterImageView ivApplyIndividualMusician, @NonNull ImageView ivBg,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivMore, @NonNull ImageView ivNewAlbum,
      @NonNull ImageView ivUploadExistAlbum, @NonNull TextView textView22, @NonNull TextView tv1,
      @NonNull TextView tv11, @NonNull TextView tv111, @NonNull TextView tv2, @NonNull TextView tv22,
      @NonNull TextView tv33, @NonNull TextView tv44, @NonNull TextView tvAmount,
      @NonNull TextView tvBalance, @NonNull MaterialButton tvBillDetail,
      @NonNull TextView tvCommentCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvPlayCount, @NonNull TextView tvRaiseCommentCount,
      @NonNull TextView tvRaiseLikeCount, @NonNull TextView tvRaisePlayCount,
      @NonNull TextView tvRaiseStarCount, @NonNull TextView tvSingerName,
      @NonNull TextView tvSongCommentCount, @NonNull TextView tvSongDownloadCount,
      @NonNull TextView tvSongLikeCount, @NonNull TextView tvSongPlayCount,
      @NonNull TextView tvSongTitle, @NonNull TextView tvStarCount, @NonNull View v,
      @NonNull View v1, @NonNull View v11, @NonNull View v111, @NonNull View v22, @NonNull View v33,
      @NonNull View v44, @NonNull View vDivider, @NonNull View vDivider2) {
    // Stores each argument unchanged; no view is copied or re-parented here.
    this.rootView = rootView;
    this.btnGasStationCenter = btnGasStationCenter;
    this.btnRefuelMore = btnRefuelMore;
    this.center = center;
    this.clApply = clApply;
    this.clMusicData = clMusicData;
    this.clRecentRefuelSong = clRecentRefuelSong;
    this.clUpload = clUpload;
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.cv3 = cv3;
    this.cv4 = cv4;
    this.cv5 = cv5;
    this.cv6 = cv6;
    this.guideline = guideline;
    this.iv1 = iv1;
    this.ivApplyCorporateMusician = ivApplyCorporateMusician;
    this.ivApplyIndividualMusician = ivApplyIndividualMusician;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.ivNewAlbum = ivNewAlbum;
    this.ivUploadExistAlbum = ivUploadExistAlbum;
    this.textView22 = textView22;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv111 = tv111;
    this.tv2 = tv2;
    this.tv22 = tv22;
    this.tv33 = tv33;
    this.tv44 = tv44;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvBillDetail = tvBillDetail;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.tvPlayCount = tvPlayCount;
    this.tvRaiseCommentCount = tvRaiseCommentCount;
    this.tvRaiseLikeCount = tvRaiseLikeCount;
    this.tvRaisePlayCount = tvRaisePlayCount;
    this.tvRaiseStarCount = tvRaiseStarCount;
    this.tvSingerName = tvSingerName;
    this.tvSongCommentCount = tvSongCommentCount;
    this.tvSongDownloadCount = tvSongDownloadCount;
    this.tvSongLikeCount = tvSongLikeCount;
    this.tvSongPlayCount = tvSongPlayCount;
    this.tvSongTitle = tvSongTitle;
    this.tvStarCount = tvStarCount;
    this.v = v;
    this.v1 = v1;
    this.v11 = v11;
    this.v111 = v111;
    this.v22 = v22;
    this.v33 = v33;
    this.v44 = v44;
    this.vDivider = vDivider;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, after bind's cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentHomeMusicianApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the three-argument overload skips addView and the
    // root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMusicianApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams from the root's layout_ attributes,
    // while the hard-coded false stops the inflater from attaching; inflating with attach set to
    // true would return the parent instead of the new root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.fragment_home_musician_apply, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if bind throws, the view is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMusicianApplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block gives every failed check a shared exit to the throw after it; the only way
    // to leave without a break is the return at the block's end.
    missingId: {
      // id is written before each lookup, never after, so at any break it still holds the id that
      // just failed.
      id = R.id.btnGasStationCenter;
      // findChildViewById is generic in its return type, so the cast to TextView happens at this
      // assignment. A view with this id but of an unrelated class throws ClassCastException here
      // instead of producing the missing-view error.
      TextView btnGasStationCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnGasStationCenter == null) {
        break missingId;
      }

      // Example: if btnGasStationCenter is found but btnRefuelMore is not, id equals
      // R.id.btnRefuelMore at this break, and the exception message ends with that entry's name.
      id = R.id.btnRefuelMore;
      MaterialButton btnRefuelMore = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuelMore == null) {
        break missingId;
      }

      id = R.id.center;
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.clApply;
      ConstraintLayout clApply = ViewBindings.findChildViewById(rootView, id);
      if (clApply == null) {
        break missingId;
      }

      id = R.id.clMusicData;
      ConstraintLayout clMusicData = ViewBindings.findChildViewById(rootView, id);
      if (clMusicData == null) {
        break missingId;
      }

      id = R.id.clRecentRefuelSong;
      ConstraintLayout clRecentRefuelSong = ViewBindings.findChildViewById(rootView, id);
      if (clRecentRefuelSong == null) {
        break missingId;
      }

      id = R.id.clUpload;
      ConstraintLayout clUpload = ViewBindings.findChildViewById(rootView, id);
      if (clUpload == null) {
        break missingId;
      }

      id = R.id.cv1;
      // The six MusicianPvView lookups run in order from cv1 to cv6; if several are absent, only
      // the first missing one is reported.
      MusicianPvView cv1 = ViewBindings.findChildViewById(rootView, id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.cv2;
      MusicianPvView cv2 = ViewBindings.findChildViewById(rootView, id);
      if (cv2 == null) {
        break missingId;
      }

      id = R.id.cv3;
      MusicianPvView cv3 = ViewBindings.findChildViewById(rootView, id);
      if (cv3 == null) {
        break missingId;
      }

      id = R.id.cv4;
      MusicianPvView cv4 = ViewBindings.findChildViewById(rootView, id);
      if (cv4 == null) {
        break missingId;
      }

      id = R.id.cv5;
      MusicianPvView cv5 = ViewBindings.findChildViewById(rootView, id);
      if (cv5 == null) {
        break missingId;
      }

      id = R.id.cv6;
      MusicianPvView cv6 = ViewBindings.findChildViewById(rootView, id);
      if (cv6 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivApplyCorporateMusician;
      FilterImageView ivApplyCorporateMusician = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyCorporateMusician == null) {
        break missingId;
      }

      id = R.id.ivApplyIndividualMusician;
      FilterImageView ivApplyIndividualMusician = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyIndividualMusician == null) {
        break missingId;
      }

      // The resource id is iv_bg while the field and the local variable are ivBg; a rename has to
      // keep R.id.iv_bg in step with the id in the layout.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNewAlbum;
      ImageView ivNewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivNewAlbum == null) {
        break missingId;
      }

      id = R.id.ivUploadExistAlbum;
      ImageView ivUploadExistAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadExistAlbum == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv111;
      TextView tv111 = ViewBindings.findChildViewById(rootView, id);
      if (tv111 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv33;
      TextView tv33 = ViewBindings.findChildViewById(rootView, id);
      if (tv33 == null) {
        break missingId;
      }

      id = R.id.tv44;
      TextView tv44 = ViewBindings.findChildViewById(rootView, id);
      if (tv44 == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBillDetail;
      // The variable is typed MaterialButton, so the element with id tvBillDetail must be a
      // MaterialButton or a subclass of it for the cast to pass.
      MaterialButton tvBillDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBillDetail == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvRaiseCommentCount;
      TextView tvRaiseCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRaiseCommentCount == null) {
        break missingId;
      }

      id = R.id.tvRaiseLikeCount;
      TextView tvRaiseLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRaiseLikeCount == null) {
        break missingId;
      }

      id = R.id.tvRaisePlayCount;
      TextView tvRaisePlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRaisePlayCount == null) {
        break missingId;
      }

      id = R.id.tvRaiseStarCount;
      TextView tvRaiseStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRaiseStarCount == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvSongCommentCount;
      TextView tvSongCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCommentCount == null) {
        break missingId;
      }

      id = R.id.tvSongDownloadCount;
      TextView tvSongDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSongDownloadCount == null) {
        break missingId;
      }

      id = R.id.tvSongLikeCount;
      TextView tvSongLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSongLikeCount == null) {
        break missingId;
      }

      id = R.id.tvSongPlayCount;
      TextView tvSongPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSongPlayCount == null) {
        break missingId;
      }

      id = R.id.tvSongTitle;
      TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      id = R.id.tvStarCount;
      TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCount == null) {
        break missingId;
      }

      id = R.id.v;
      // v and the views that follow it are typed as plain View, so a widget of any class with
      // these ids passes the cast.
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v11;
      View v11 = ViewBindings.findChildViewById(rootView, id);
      if (v11 == null) {
        break missingId;
      }

      id = R.id.v111;
      View v111 = ViewBindings.findChildViewById(rootView, id);
      if (v111 == null) {
        break missingId;
      }

      id = R.id.v22;
      View v22 = ViewBindings.findChildViewById(rootView, id);
      if (v22 == null) {
        break missingId;
      }

      id = R.id.v33;
      View v33 = ViewBindings.findChildViewById(rootView, id);
      if (v33 == null) {
        break missingId;
      }

      id = R.id.v44;
      View v44 = ViewBindings.findChildViewById(rootView, id);
      if (v44 == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      // Last check; reaching the return below means every lookup succeeded in the order listed.
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout runs only after all lookups pass. A wrong root type
      // therefore surfaces as ClassCastException, and only when every child exists.
      return new FragmentHomeMusicianApplyBinding((LinearLayout) rootView, btnGasStationCenter,
          btnRefuelMore, center, clApply, clMusicData, clRecentRefuelSong, clUpload, cv1, cv2, cv3,
          cv4, cv5, cv6, guideline, iv1, ivApplyCorporateMusician, ivApplyIndividualMusician, ivBg,
          ivCover, ivMore, ivNewAlbum, ivUploadExistAlbum, textView22, tv1, tv11, tv111, tv2, tv22,
          tv33, tv44, tvAmount, tvBalance, tvBillDetail, tvCommentCount, tvLikeCount, tvPlayCount,
          tvRaiseCommentCount, tvRaiseLikeCount, tvRaisePlayCount, tvRaiseStarCount, tvSingerName,
          tvSongCommentCount, tvSongDownloadCount, tvSongLikeCount, tvSongPlayCount, tvSongTitle,
          tvStarCount, v, v1, v11, v111, v22, v33, v44, vDivider, vDivider2);
    }
    // Reached only through a break. getResourceName gives the full name in package:type/entry
    // form, for example one ending in id/btnRefuelMore, and throws Resources.NotFoundException if
    // id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that catches only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
