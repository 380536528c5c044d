/*
 * Holds typed references to the root ConstraintLayout of the layout_no_album layout, an ImageView
 * and a text view. inflate creates the layout and passes its root to bind. bind finds both
 * children by id and builds the binding only when both are present; otherwise it throws
 * NullPointerException with the missing id's resource name.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

public final class LayoutNoAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvNoDataInfo;

  private LayoutNoAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvNoDataInfo) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvNoDataInfo = tvNoDataInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params, and attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_no_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoAlbumBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // iv is searched for before tvNoDataInfo. Example: if iv exists and tvNoDataInfo does not, id
    // holds R.id.tvNoDataInfo at the break and that name is reported.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvNoDataInfo;
      TextView tvNoDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutNoAlbumBinding((ConstraintLayout) rootView, iv, tvNoDataInfo);
    }
    // The id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
