/*
 * Binds the hot singer list item, giving typed access to its cover image, NTypeView, name text and
 * sign text. The inflate methods create the view from the item_hot_singer layout and hand it to
 * bind. bind finds the four children by id and builds the binding only when all four are present.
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

import com.talbelix.music.R;
import com.talbelix.music.ui.toCircle.view.FilterShapedImageView;
import com.talbelix.music.view.NTypeView;

public final class ItemHotSingerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterShapedImageView ivCover;

  @NonNull
  public final NTypeView nType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSign;

  /**
   * Private, so the only instances come from bind after all four views were found.
   */
  private ItemHotSingerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterShapedImageView ivCover, @NonNull NTypeView nType, @NonNull TextView tvName,
      @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.nType = nType;
    this.tvName = tvName;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that the parent is used only for layout params; a true
    // attachToParent then adds the view explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_singer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSingerBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the thrown message can name it after a break.
    int id;
    missingId: {
      // Lookups run in the order ivCover, nType, tvName, tvSign; the first one that returns null
      // ends the block and is the only id reported.
      id = R.id.ivCover;
      FilterShapedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.nType;
      NTypeView nType = ViewBindings.findChildViewById(rootView, id);
      if (nType == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException once all four lookups have passed.
      return new ItemHotSingerBinding((ConstraintLayout) rootView, ivCover, nType, tvName, tvSign);
    }
    // Turns the missing id into its resource name only when a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
