/*
 * Holds typed references to the root ConstraintLayout of the layout_music_play_ad_view layout, a
 * MaterialButton and a ShapeableImageView. inflate creates the layout and passes its root to bind,
 * which resolves both children by id. The binding is built only when both children exist;
 * otherwise bind throws NullPointerException naming the missing id.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class LayoutMusicPlayAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the resource id btn_close, so the field name and the id name differ.
   */
  @NonNull
  public final MaterialButton btnClose;

  /**
   * Bound to the resource id iv_ads, the snake_case id behind this camelCase field.
   */
  @NonNull
  public final ShapeableImageView ivAds;

  private LayoutMusicPlayAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull ShapeableImageView ivAds) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivAds = ivAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicPlayAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicPlayAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; addView below attaches and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_music_play_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicPlayAdViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // The layout ids here use snake_case, so renaming one in the layout means changing the R.id
    // reference in this method. Example: if iv_ads is missing, id holds R.id.iv_ads when the break
    // runs, and its name ends up in the exception message.
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_ads;
      ShapeableImageView ivAds = ViewBindings.findChildViewById(rootView, id);
      if (ivAds == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new LayoutMusicPlayAdViewBinding((ConstraintLayout) rootView, btnClose, ivAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
