/*
 * Binds the activity_music_play layout to typed view references. The inflate methods turn the
 * layout into a view tree and hand its root to bind, which looks up 29 child views by id. It casts
 * the root to ConstraintLayout and passes everything to a private constructor that stores each
 * view in a final field. Callers reach the tree only through the returned object: getRoot for the
 * top view and the public fields for the children. Because the constructor is called only after
 * every lookup has come back non-null, no field of a returned object is ever null.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talbelix.music.R;
import com.talbelix.music.ui.toCircle.view.SafeImageView;

/**
 * Holds one reference per looked-up view. The object has no behaviour beyond exposing the views,
 * so it stays valid only as long as the caller keeps using the same view tree it was bound to.
 */
public final class ActivityMusicPlayBinding implements ViewBinding {
  /**
   * The top of the bound tree, already cast to ConstraintLayout by bind. It is private and reached
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnPlayList;

  @NonNull
  public final ImageView btnPlayMode;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final SafeImageView ivBg;

  @NonNull
  public final ImageView ivCollapse;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSingerAlbum;

  @NonNull
  public final RadioButton rbLrc;

  @NonNull
  public final RadioButton rbSong;

  @NonNull
  public final RadioGroup rgTab;

  /**
   * Looked up and stored as a RadioButton, so the view carrying this id in the layout must be a
   * RadioButton or a subclass of it.
   */
  @NonNull
  public final RadioButton rvRelated;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvHelpCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMakeCall;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final View vSingerAlbumBg;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMusicPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnNext,
      @NonNull ImageView btnPlay, @NonNull ImageView btnPlayList, @NonNull ImageView btnPlayMode,
      @NonNull ImageView btnPrevious, @NonNull ConstraintLayout clAction,
      @NonNull SafeImageView ivBg, @NonNull ImageView ivCollapse, @NonNull ImageView ivComment,
      @NonNull ImageView ivDownload, @NonNull ImageView ivHelp, @NonNull ImageView ivLike,
      @NonNull ImageView ivMore, @NonNull ImageView ivShare, @NonNull ImageView ivSingerAlbum,
      @NonNull RadioButton rbLrc, @NonNull RadioButton rbSong, @NonNull RadioGroup rgTab,
      @NonNull RadioButton rvRelated, @NonNull SeekBar seekbar, @NonNull TextView tvCommentCount,
      @NonNull TextView tvDownloadCount, @NonNull TextView tvHelpCount,
      @NonNull TextView tvLikeCount, @NonNull TextView tvMakeCall, @NonNull TextView tvTimeEnd,
      @NonNull TextView tvTimeStart, @NonNull View vSingerAlbumBg, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnPlayList = btnPlayList;
    this.btnPlayMode = btnPlayMode;
    this.btnPrevious = btnPrevious;
    this.clAction = clAction;
    this.ivBg = ivBg;
    this.ivCollapse = ivCollapse;
    this.ivComment = ivComment;
    this.ivDownload = ivDownload;
    this.ivHelp = ivHelp;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivSingerAlbum = ivSingerAlbum;
    this.rbLrc = rbLrc;
    this.rbSong = rbSong;
    this.rgTab = rgTab;
    this.rvRelated = rvRelated;
    this.seekbar = seekbar;
    this.tvCommentCount = tvCommentCount;
    this.tvDownloadCount = tvDownloadCount;
    this.tvHelpCount = tvHelpCount;
    this.tvLikeCount = tvLikeCount;
    this.tvMakeCall = tvMakeCall;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.vSingerAlbumBg = vSingerAlbumBg;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received, typed more narrowly than View
   * as the ViewBinding contract allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. LayoutInflater then has no parent to build layout
   * params from, so the root's own layout_* attributes have no effect until the caller adds the
   * root to a container.
   */
  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null; otherwise the addView call throws a
   * NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below means the parent still supplies layout
    // params for the root, but the root is not attached twice. The inflated root is always
    // returned, whether or not it ends up in the parent.
    View root = inflater.inflate(R.layout.activity_music_play, parent, false);
    // The root is added before bind runs. If bind then throws for a missing id, the view has
    // already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has the expected ids, not only one produced by inflate. The root
   * must be a ConstraintLayout, or the cast when building the object throws ClassCastException.
   * Each lookup assigns into a typed local, so a view found under an id but of another class also
   * fails with ClassCastException.
   */
  @NonNull
  public static ActivityMusicPlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The labelled block lets any failed check jump straight to the error path below. The variable
    // id always holds the id that was being looked up at that moment.
    missingId: {
      // Order matters for error reporting. If both btnNext and seekbar were absent, only btnNext
      // would be named, because the block exits at the first null.
      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPlayList;
      ImageView btnPlayList = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayList == null) {
        break missingId;
      }

      id = R.id.btnPlayMode;
      ImageView btnPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMode == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.clAction;
      ConstraintLayout clAction = ViewBindings.findChildViewById(rootView, id);
      if (clAction == null) {
        break missingId;
      }

      id = R.id.ivBg;
      SafeImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCollapse;
      ImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSingerAlbum;
      ImageView ivSingerAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivSingerAlbum == null) {
        break missingId;
      }

      id = R.id.rbLrc;
      RadioButton rbLrc = ViewBindings.findChildViewById(rootView, id);
      if (rbLrc == null) {
        break missingId;
      }

      id = R.id.rbSong;
      RadioButton rbSong = ViewBindings.findChildViewById(rootView, id);
      if (rbSong == null) {
        break missingId;
      }

      id = R.id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.rvRelated;
      RadioButton rvRelated = ViewBindings.findChildViewById(rootView, id);
      if (rvRelated == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvDownloadCount;
      TextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = R.id.tvHelpCount;
      TextView tvHelpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvMakeCall;
      TextView tvMakeCall = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeCall == null) {
        break missingId;
      }

      id = R.id.tvTimeEnd;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tvTimeStart;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.vSingerAlbumBg;
      View vSingerAlbumBg = ViewBindings.findChildViewById(rootView, id);
      if (vSingerAlbumBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded. Arguments follow the constructor's parameter
      // order, so adding or reordering a view means changing both places together.
      return new ActivityMusicPlayBinding((ConstraintLayout) rootView, btnNext, btnPlay,
          btnPlayList, btnPlayMode, btnPrevious, clAction, ivBg, ivCollapse, ivComment, ivDownload,
          ivHelp, ivLike, ivMore, ivShare, ivSingerAlbum, rbLrc, rbSong, rgTab, rvRelated, seekbar,
          tvCommentCount, tvDownloadCount, tvHelpCount, tvLikeCount, tvMakeCall, tvTimeEnd,
          tvTimeStart, vSingerAlbumBg, viewPager);
    }
    // getResourceName gives the full resource name of the failing id, in the form
    // package:id/entry. For example, a missing btnPlay would be reported as
    // com.talbelix.music:id/btnPlay.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the id name is thrown instead of a partly filled binding.
    // Callers therefore either get every view or an exception naming the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
