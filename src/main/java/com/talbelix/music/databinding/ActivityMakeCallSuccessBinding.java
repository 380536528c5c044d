/*
 * Holds typed references to the views of the activity_make_call_success layout: fourteen children
 * plus the ConstraintLayout root. Either inflate overload creates the tree from that layout and
 * delegates to bind. bind resolves the children by id in the order the fields are declared and
 * returns a new instance only when all of them are present. The first absent id stops the search
 * and is reported by name in a NullPointerException. Each successful call to bind returns a new
 * instance.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

public final class ActivityMakeCallSuccessBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Barrier is a ConstraintLayout helper but still a View, so it is found and null-checked like the
 * visible children.
 */
@NonNull
public final Barrier barrier;

/**
 * Typed as plain View, so any view class carrying this id satisfies the lookup; the same holds for
 * viewBg.
 */
@NonNull
public final View divider2;

@NonNull
public final ShapeableImageView ivCover;

@NonNull
public final ImageView ivRise;

@NonNull
public final ImageView ivSuccess;

@NonNull
public final TopBarWithShadow topBar;

@NonNull
public final TextView tvCallTitle;

@NonNull
public final TextView tvCheckRank;

@NonNull
public final TextView tvNoRiseReason;

@NonNull
public final TextView tvRank;

@NonNull
public final TextView tvSingerAlbumName;

@NonNull
public final TextView tvSongTitle;

@NonNull
public final TextView tvSuccess;

@NonNull
public final View viewBg;

private ActivityMakeCallSuccessBinding(@NonNull ConstraintLayout rootView,
    @NonNull Barrier barrier, @NonNull View divider2, @NonNull ShapeableImageView ivCover,
    @NonNull ImageView ivRise, @NonNull ImageView ivSuccess, @NonNull TopBarWithShadow topBar,
    @NonNull TextView tvCallTitle, @NonNull TextView tvCheckRank, @NonNull TextView tvNoRiseReason,
    @NonNull TextView tvRank, @NonNull TextView tvSingerAlbumName, @NonNull TextView tvSongTitle,
    @NonNull TextView tvSuccess, @NonNull View viewBg) {
  this.rootView = rootView;
  this.barrier = barrier;
  this.divider2 = divider2;
  this.ivCover = ivCover;
  this.ivRise = ivRise;
  this.ivSuccess = ivSuccess;
  this.topBar = topBar;
  this.tvCallTitle = tvCallTitle;
  this.tvCheckRank = tvCheckRank;
  this.tvNoRiseReason = tvNoRiseReason;
  this.tvRank = tvRank;
  this.tvSingerAlbumName = tvSingerAlbumName;
  this.tvSongTitle = tvSongTitle;
  this.tvSuccess = tvSuccess;
  this.viewBg = viewBg;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityMakeCallSuccessBinding inflate(@NonNull LayoutInflater inflater) {
  // A null parent leaves the root unattached and without parent-derived LayoutParams.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityMakeCallSuccessBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_make_call_success, parent, false);
  // Attaching by hand matters because passing true to the inflater would make it return parent
  // instead of the layout root, and bind would then search and cast the wrong view. With
  // attachToParent true and parent null, addView throws NullPointerException.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityMakeCallSuccessBinding bind(@NonNull View rootView) {
  // Each lookup records its id first so the first missing view can be named in the exception.
  int id;
  missingId: {
    id = R.id.barrier;
    Barrier barrier = ViewBindings.findChildViewById(rootView, id);
    if (barrier == null) {
      break missingId;
    }

    id = R.id.divider2;
    View divider2 = ViewBindings.findChildViewById(rootView, id);
    if (divider2 == null) {
      break missingId;
    }

    id = R.id.ivCover;
    // The found view is cast to ShapeableImageView on assignment. A view with this id but of
    // another class throws ClassCastException rather than breaking out with a named id.
    ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
    if (ivCover == null) {
      break missingId;
    }

    id = R.id.ivRise;
    ImageView ivRise = ViewBindings.findChildViewById(rootView, id);
    if (ivRise == null) {
      break missingId;
    }

    id = R.id.ivSuccess;
    ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
    if (ivSuccess == null) {
      break missingId;
    }

    id = R.id.topBar;
    TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
    if (topBar == null) {
      break missingId;
    }

    id = R.id.tvCallTitle;
    TextView tvCallTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvCallTitle == null) {
      break missingId;
    }

    id = R.id.tvCheckRank;
    TextView tvCheckRank = ViewBindings.findChildViewById(rootView, id);
    if (tvCheckRank == null) {
      break missingId;
    }

    id = R.id.tvNoRiseReason;
    TextView tvNoRiseReason = ViewBindings.findChildViewById(rootView, id);
    if (tvNoRiseReason == null) {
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

    id = R.id.tvSuccess;
    TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
    if (tvSuccess == null) {
      break missingId;
    }

    id = R.id.viewBg;
    View viewBg = ViewBindings.findChildViewById(rootView, id);
    if (viewBg == null) {
      break missingId;
    }

    // All fourteen references are non-null at this point. The root cast fails with
    // ClassCastException if the layout's top view is not a ConstraintLayout.
    return new ActivityMakeCallSuccessBinding((ConstraintLayout) rootView, barrier, divider2,
        ivCover, ivRise, ivSuccess, topBar, tvCallTitle, tvCheckRank, tvNoRiseReason, tvRank,
        tvSingerAlbumName, tvSongTitle, tvSuccess, viewBg);
  }
  // Only a break gets here, and id still holds the failing lookup. If ivRise is absent, the
  // message names ivRise even when tvRank is absent too. getResourceName turns the int id into a
  // package:id/entry string.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
