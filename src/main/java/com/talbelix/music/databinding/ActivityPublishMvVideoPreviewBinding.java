/*
 * Holds typed references to the fourteen required children of activity_publish_mv_video_preview.
 * Among them are an EditText, a ShapeableImageView, the custom LeftBar, ShadowLayout and
 * VideoView, and a plain View. bind walks the ids in field order, stops at the first that finds
 * nothing and throws with that view's resource name; otherwise it passes all fourteen to the
 * private constructor. inflate is the usual entry: it creates the tree and then calls bind. bind
 * alone suits a tree inflated elsewhere.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;
import com.talbelix.music.view.VideoView;

public final class ActivityPublishMvVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clSong is a ConstraintLayout found under the root; although both share that type, only
   * rootView is returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clSong;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final VideoView videoView;

  /**
   * Typed as plain View, so callers get only View methods; bind accepts any view class under this
   * id.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which guarantees that none of these arguments is
   * null.
   */
  private ActivityPublishMvVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSong, @NonNull EditText etTitle,
      @NonNull ShapeableImageView ivCover, @NonNull LeftBar leftBar, @NonNull ShadowLayout sl,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvAlbumName,
      @NonNull TextView tvMainTitle, @NonNull TextView tvSingerName, @NonNull TextView tvSongTitle,
      @NonNull TextView tvUpload, @NonNull VideoView videoView, @NonNull View view) {
    this.rootView = rootView;
    this.clSong = clSong;
    this.etTitle = etTitle;
    this.ivCover = ivCover;
    this.leftBar = leftBar;
    this.sl = sl;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAlbumName = tvAlbumName;
    this.tvMainTitle = tvMainTitle;
    this.tvSingerName = tvSingerName;
    this.tvSongTitle = tvSongTitle;
    this.tvUpload = tvUpload;
    this.videoView = videoView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, typed as ConstraintLayout for callers.
    return rootView;
  }

  @NonNull
  public static ActivityPublishMvVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and false, which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishMvVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout root, which bind needs;
    // the parent argument only shapes layout params.
    View root = inflater.inflate(R.layout.activity_publish_mv_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishMvVideoPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.clSong;
      ConstraintLayout clSong = ViewBindings.findChildViewById(rootView, id);
      if (clSong == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.leftBar;
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.sl;
      ShadowLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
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

      id = R.id.tvAlbumName;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvSongTitle;
      TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The result is assigned as the project's VideoView type, so a view of another class under
      // this id fails here with ClassCastException rather than returning null.
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This is the last lookup; passing it means every field of the binding will be non-null.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the views are passed in the
      // constructor's parameter order.
      return new ActivityPublishMvVideoPreviewBinding((ConstraintLayout) rootView, clSong, etTitle,
          ivCover, leftBar, sl, tv1, tv2, tvAlbumName, tvMainTitle, tvSingerName, tvSongTitle,
          tvUpload, videoView, view);
    }
    // Reached only through a break; rootView's resources resolve id to its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
