/*
 * Binds the item_my_comment_circle layout: a ConstraintLayout root with one ShapeableImageView and
 * three TextViews. The inflate overloads create the tree from that layout and funnel it into bind,
 * which resolves the four children in declaration order. It constructs the holder only once all of
 * them are present. The resulting object exposes the children as public final fields and the root
 * through getRoot.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ItemMyCommentCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvPublisherName;

  private ItemMyCommentCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tvPlayCount,
      @NonNull TextView tvPublishTime, @NonNull TextView tvPublisherName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvPlayCount = tvPlayCount;
    this.tvPublishTime = tvPublishTime;
    this.tvPublisherName = tvPublisherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCommentCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCommentCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so attachToParent=true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_my_comment_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCommentCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for failures: any null lookup breaks out with id still
    // holding the ID just searched. For example, a layout lacking tvPublishTime falls out with id
    // == R.id.tvPublishTime after ivCover and tvPlayCount were found.
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tvPublisherName;
      TextView tvPublisherName = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisherName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemMyCommentCircleBinding((ConstraintLayout) rootView, ivCover, tvPlayCount,
          tvPublishTime, tvPublisherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
