/*
 * Wraps the activity_publish_upload_song layout so activity code can reach its child views through
 * typed public final fields. It can inflate the layout or take a root that is already inflated.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * every instance holds a non-null reference for each field. bind looks up the IDs one by one in a
 * fixed order and stops at the first one that is absent, reporting its resource name in a
 * NullPointerException. The root must be a ConstraintLayout, and getRoot returns that same root
 * for setContentView or for adding to a parent.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

public final class ActivityPublishUploadSongBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed ConstraintLayout because bind casts
   * the root to that class before calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier takes its position from the views it references, yet bind requires it like any other
   * view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bg;

  @NonNull
  public final AppCompatCheckBox chkHasVideo;

  @NonNull
  public final AppCompatCheckBox chkKtv;

  @NonNull
  public final AppCompatCheckBox chkTencent;

  @NonNull
  public final View dividerUploadLrc;

  @NonNull
  public final View dividerUploadSong;

  @NonNull
  public final View dividerUploadSongSheet;

  @NonNull
  public final EditText etLrc;

  @NonNull
  public final EditText etSongTitle;

  /**
   * Typed TextView, so the lookup accepts any TextView subclass, EditText included. Code using
   * this field and etUploadSound sees only TextView methods.
   */
  @NonNull
  public final TextView etUploadSongSheet;

  @NonNull
  public final TextView etUploadSound;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivSongCover;

  @NonNull
  public final LinearLayout llHasVideo;

  @NonNull
  public final LinearLayout llSelectedCi;

  @NonNull
  public final LinearLayout llSelectedQu;

  @NonNull
  public final LinearLayout llSelectedSingers;

  /**
   * The element with this ID must be the app's TopBarWithShadow or a subclass; any other class
   * fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TopBarWithShadow mainTitle;

  @NonNull
  public final MaterialCardView mcSelectCi;

  @NonNull
  public final MaterialCardView mcSelectQu;

  @NonNull
  public final MaterialCardView mcSelectSinger;

  @NonNull
  public final MaterialCardView mcSongCategory;

  @NonNull
  public final MaterialCardView mcUploadAccompany;

  @NonNull
  public final MaterialCardView mcUploadCover;

  @NonNull
  public final MaterialCardView mcUploadSong;

  @NonNull
  public final RecyclerView rvAlbums;

  /**
   * R.id constants are shared by name across layouts, so tv1 and tvTitle here have the same IDs as
   * in other layouts. The lookup searches only under this root, so those layouts do not clash.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvSongCategory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUploadHint;

  @NonNull
  public final TextView tvVideoHint;

  /**
   * Many parameters share a type (View, TextView, MaterialCardView), so a swapped pair in the call
   * from bind would still compile and bind the wrong view. The argument order there must match
   * this list exactly.
   */
  private ActivityPublishUploadSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View bg, @NonNull AppCompatCheckBox chkHasVideo,
      @NonNull AppCompatCheckBox chkKtv, @NonNull AppCompatCheckBox chkTencent,
      @NonNull View dividerUploadLrc, @NonNull View dividerUploadSong,
      @NonNull View dividerUploadSongSheet, @NonNull EditText etLrc, @NonNull EditText etSongTitle,
      @NonNull TextView etUploadSongSheet, @NonNull TextView etUploadSound, @NonNull ImageView iv1,
      @NonNull ShapeableImageView ivCover, @NonNull ShapeableImageView ivSongCover,
      @NonNull LinearLayout llHasVideo, @NonNull LinearLayout llSelectedCi,
      @NonNull LinearLayout llSelectedQu, @NonNull LinearLayout llSelectedSingers,
      @NonNull TopBarWithShadow mainTitle, @NonNull MaterialCardView mcSelectCi,
      @NonNull MaterialCardView mcSelectQu, @NonNull MaterialCardView mcSelectSinger,
      @NonNull MaterialCardView mcSongCategory, @NonNull MaterialCardView mcUploadAccompany,
      @NonNull MaterialCardView mcUploadCover, @NonNull MaterialCardView mcUploadSong,
      @NonNull RecyclerView rvAlbums, @NonNull TextView tv1, @NonNull TextView tv12,
      @NonNull TextView tvPublishTime, @NonNull TextView tvSongCategory, @NonNull TextView tvTitle,
      @NonNull TextView tvUploadHint, @NonNull TextView tvVideoHint) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bg = bg;
    this.chkHasVideo = chkHasVideo;
    this.chkKtv = chkKtv;
    this.chkTencent = chkTencent;
    this.dividerUploadLrc = dividerUploadLrc;
    this.dividerUploadSong = dividerUploadSong;
    this.dividerUploadSongSheet = dividerUploadSongSheet;
    this.etLrc = etLrc;
    this.etSongTitle = etSongTitle;
    this.etUploadSongSheet = etUploadSongSheet;
    this.etUploadSound = etUploadSound;
    this.iv1 = iv1;
    this.ivCover = ivCover;
    this.ivSongCover = ivSongCover;
    this.llHasVideo = llHasVideo;
    this.llSelectedCi = llSelectedCi;
    this.llSelectedQu = llSelectedQu;
    this.llSelectedSingers = llSelectedSingers;
    this.mainTitle = mainTitle;
    this.mcSelectCi = mcSelectCi;
    this.mcSelectQu = mcSelectQu;
    this.mcSelectSinger = mcSelectSinger;
    this.mcSongCategory = mcSongCategory;
    this.mcUploadAccompany = mcUploadAccompany;
    this.mcUploadCover = mcUploadCover;
    this.mcUploadSong = mcUploadSong;
    this.rvAlbums = rvAlbums;
    this.tv1 = tv1;
    this.tv12 = tv12;
    this.tvPublishTime = tvPublishTime;
    this.tvSongCategory = tvSongCategory;
    this.tvTitle = tvTitle;
    this.tvUploadHint = tvUploadHint;
    this.tvVideoHint = tvVideoHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishUploadSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishUploadSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become proper layout params.
    // Attaching is kept separate so that inflate returns the layout root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_publish_upload_song, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishUploadSongBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is overwritten before each lookup, so at a break it still holds the ID that failed. For
    // example, if barrier and bg are found but chkHasVideo is not, only R.id.chkHasVideo is
    // reported, even if later views are missing too.
    missingId: {
      id = R.id.barrier;
      // The result type comes from the variable, so a view that has this ID but a different class
      // throws ClassCastException here instead of reaching the missing-view report.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.chkHasVideo;
      AppCompatCheckBox chkHasVideo = ViewBindings.findChildViewById(rootView, id);
      if (chkHasVideo == null) {
        break missingId;
      }

      id = R.id.chkKtv;
      AppCompatCheckBox chkKtv = ViewBindings.findChildViewById(rootView, id);
      if (chkKtv == null) {
        break missingId;
      }

      id = R.id.chkTencent;
      AppCompatCheckBox chkTencent = ViewBindings.findChildViewById(rootView, id);
      if (chkTencent == null) {
        break missingId;
      }

      id = R.id.dividerUploadLrc;
      View dividerUploadLrc = ViewBindings.findChildViewById(rootView, id);
      if (dividerUploadLrc == null) {
        break missingId;
      }

      id = R.id.dividerUploadSong;
      View dividerUploadSong = ViewBindings.findChildViewById(rootView, id);
      if (dividerUploadSong == null) {
        break missingId;
      }

      id = R.id.dividerUploadSongSheet;
      View dividerUploadSongSheet = ViewBindings.findChildViewById(rootView, id);
      if (dividerUploadSongSheet == null) {
        break missingId;
      }

      id = R.id.etLrc;
      EditText etLrc = ViewBindings.findChildViewById(rootView, id);
      if (etLrc == null) {
        break missingId;
      }

      id = R.id.etSongTitle;
      EditText etSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (etSongTitle == null) {
        break missingId;
      }

      id = R.id.etUploadSongSheet;
      TextView etUploadSongSheet = ViewBindings.findChildViewById(rootView, id);
      if (etUploadSongSheet == null) {
        break missingId;
      }

      id = R.id.etUploadSound;
      TextView etUploadSound = ViewBindings.findChildViewById(rootView, id);
      if (etUploadSound == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivSongCover;
      ShapeableImageView ivSongCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSongCover == null) {
        break missingId;
      }

      id = R.id.llHasVideo;
      LinearLayout llHasVideo = ViewBindings.findChildViewById(rootView, id);
      if (llHasVideo == null) {
        break missingId;
      }

      id = R.id.llSelectedCi;
      LinearLayout llSelectedCi = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedCi == null) {
        break missingId;
      }

      id = R.id.llSelectedQu;
      LinearLayout llSelectedQu = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedQu == null) {
        break missingId;
      }

      id = R.id.llSelectedSingers;
      LinearLayout llSelectedSingers = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedSingers == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TopBarWithShadow mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.mcSelectCi;
      MaterialCardView mcSelectCi = ViewBindings.findChildViewById(rootView, id);
      if (mcSelectCi == null) {
        break missingId;
      }

      id = R.id.mcSelectQu;
      MaterialCardView mcSelectQu = ViewBindings.findChildViewById(rootView, id);
      if (mcSelectQu == null) {
        break missingId;
      }

      id = R.id.mcSelectSinger;
      MaterialCardView mcSelectSinger = ViewBindings.findChildViewById(rootView, id);
      if (mcSelectSinger == null) {
        break missingId;
      }

      id = R.id.mcSongCategory;
      MaterialCardView mcSongCategory = ViewBindings.findChildViewById(rootView, id);
      if (mcSongCategory == null) {
        break missingId;
      }

      id = R.id.mcUploadAccompany;
      MaterialCardView mcUploadAccompany = ViewBindings.findChildViewById(rootView, id);
      if (mcUploadAccompany == null) {
        break missingId;
      }

      id = R.id.mcUploadCover;
      MaterialCardView mcUploadCover = ViewBindings.findChildViewById(rootView, id);
      if (mcUploadCover == null) {
        break missingId;
      }

      id = R.id.mcUploadSong;
      MaterialCardView mcUploadSong = ViewBindings.findChildViewById(rootView, id);
      if (mcUploadSong == null) {
        break missingId;
      }

      id = R.id.rvAlbums;
      RecyclerView rvAlbums = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbums == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tvSongCategory;
      TextView tvSongCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCategory == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUploadHint;
      TextView tvUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadHint == null) {
        break missingId;
      }

      id = R.id.tvVideoHint;
      TextView tvVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHint == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of another class throws
      // ClassCastException rather than the missing-view exception.
      return new ActivityPublishUploadSongBinding((ConstraintLayout) rootView, barrier, bg,
          chkHasVideo, chkKtv, chkTencent, dividerUploadLrc, dividerUploadSong,
          dividerUploadSongSheet, etLrc, etSongTitle, etUploadSongSheet, etUploadSound, iv1, ivCover,
          ivSongCover, llHasVideo, llSelectedCi, llSelectedQu, llSelectedSingers, mainTitle,
          mcSelectCi, mcSelectQu, mcSelectSinger, mcSongCategory, mcUploadAccompany, mcUploadCover,
          mcUploadSong, rvAlbums, tv1, tv12, tvPublishTime, tvSongCategory, tvTitle, tvUploadHint,
          tvVideoHint);
    }
    // getResourceName gives the full "package:id/name" form, so the message names the exact ID
    // from the layout, ending in "id/tvVideoHint" when that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
