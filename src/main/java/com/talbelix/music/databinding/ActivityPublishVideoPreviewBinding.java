/*
 * Binds the activity_publish_video_preview layout to typed fields: a description EditText, a close
 * ImageView, a download SwitchCompat, three TextViews and the app's own VideoView. Both inflate
 * overloads route through bind, which looks up the seven IDs in declaration order and throws a
 * NullPointerException naming the first missing one. Only when all seven are found is the private
 * constructor called, so every field is non-null. The root must be a ConstraintLayout.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.VideoView;

public final class ActivityPublishVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwitchCompat swDownload;

  /**
   * tv1 and tvTitle share their R.id values with same-named views in other layouts, but the search
   * stays under this root.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the app's VideoView class, not android.widget.VideoView. The layout element must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final VideoView videoView;

  private ActivityPublishVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etDesc, @NonNull ImageView ivClose, @NonNull SwitchCompat swDownload,
      @NonNull TextView tv1, @NonNull TextView tvPublish, @NonNull TextView tvTitle,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.ivClose = ivClose;
    this.swDownload = swDownload;
    this.tv1 = tv1;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs. Attaching to the
    // parent happens afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_publish_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishVideoPreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run from etDesc through videoView. If tvPublish and videoView are both missing, id
    // still equals R.id.tvPublish at the break, so that name is the one reported.
    missingId: {
      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.swDownload;
      SwitchCompat swDownload = ViewBindings.findChildViewById(rootView, id);
      if (swDownload == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Because the root is cast here, a root of any other class fails only after all seven
      // children have been found.
      return new ActivityPublishVideoPreviewBinding((ConstraintLayout) rootView, etDesc, ivClose,
          swDownload, tv1, tvPublish, tvTitle, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
