/*
 * Binds the fragment_circle_video layout by finding a SeekBar and a CircleVideoView and wrapping
 * an included child in a FragmentCircleInfoBinding. One object thus gives access to the video
 * views and to all the circle info fields. The lookup order, null checks and missing-ID error
 * follow the same pattern as FragmentCircleInfoBinding.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.CircleVideoView;

public final class FragmentCircleVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its getRoot is the view found under R.id.circleInfo.
   */
  @NonNull
  public final FragmentCircleInfoBinding circleInfo;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final CircleVideoView videoPlayer;

  private FragmentCircleVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentCircleInfoBinding circleInfo, @NonNull SeekBar seekbar,
      @NonNull CircleVideoView videoPlayer) {
    this.rootView = rootView;
    this.circleInfo = circleInfo;
    this.seekbar = seekbar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_circle_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.circleInfo;
      // Taken as a plain View because its own children are resolved by
      // FragmentCircleInfoBinding.bind on the next step.
      View circleInfo = ViewBindings.findChildViewById(rootView, id);
      if (circleInfo == null) {
        break missingId;
      }
      // A child missing inside the included layout throws here with that inner child's ID, before
      // seekbar and videoPlayer are searched; the found view must itself be a ConstraintLayout for
      // the inner cast.
      FragmentCircleInfoBinding binding_circleInfo = FragmentCircleInfoBinding.bind(circleInfo);

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      CircleVideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when the included layout and both direct children were found.
      return new FragmentCircleVideoBinding((ConstraintLayout) rootView, binding_circleInfo,
          seekbar, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
