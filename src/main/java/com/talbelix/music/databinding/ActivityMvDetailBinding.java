/*
 * Gives typed access to the views of the activity_mv_detail layout, including a nested binding for
 * an included sub-layout. Both inflate overloads end in bind, which looks up every required id in
 * a fixed order and either returns a binding with all fields set or throws.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.CircleVideoView;

public final class ActivityMvDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding created from the view found under R.id.circleInfo, exposing that sub-layout's
   * own views.
   */
  @NonNull
  public final FragmentMvInfoBinding circleInfo;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final CircleVideoView videoPlayer;

  private ActivityMvDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentMvInfoBinding circleInfo, @NonNull ImageView ivLeft,
      @NonNull SeekBar seekbar, @NonNull TextView tv1, @NonNull CircleVideoView videoPlayer) {
    this.rootView = rootView;
    this.circleInfo = circleInfo;
    this.ivLeft = ivLeft;
    this.seekbar = seekbar;
    this.tv1 = tv1;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMvDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMvDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root, which bind needs;
    // attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mv_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMvDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      View circleInfo;
      id = R.id.circleInfo;
      circleInfo = ViewBindings.findChildViewById(rootView, id);
      if (circleInfo == null) {
        break missingId;
      }
      // Created before the remaining lookups, so anything this nested bind throws comes before the
      // later ids are checked.
      FragmentMvInfoBinding binding_circleInfo = FragmentMvInfoBinding.bind(circleInfo);

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      CircleVideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityMvDetailBinding((ConstraintLayout) rootView, binding_circleInfo, ivLeft,
          seekbar, tv1, videoPlayer);
    }
    // id still holds the lookup that failed; for example, if only the seek bar is absent, the
    // message names the seekbar id resource rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
