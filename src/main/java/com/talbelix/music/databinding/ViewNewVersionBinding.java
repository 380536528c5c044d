/*
 * Binds the view_new_version layout, whose root is a MaterialCardView holding two buttons, a
 * divider, an image and a text view. Both inflate overloads build the tree without attaching it
 * during inflation, optionally add it to the parent, and pass it to bind. bind resolves the five
 * child IDs in order and only then builds the binding, so no instance exists with a missing view.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talbelix.music.R;

public final class ViewNewVersionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnLater;

  @NonNull
  public final MaterialButton btnUpdate;

  /**
   * Typed as plain View, so any widget with the divider_h ID satisfies the lookup.
   */
  @NonNull
  public final View dividerH;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvUpdateInfo;

  private ViewNewVersionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnLater, @NonNull MaterialButton btnUpdate,
      @NonNull View dividerH, @NonNull ImageView ivHead, @NonNull TextView tvUpdateInfo) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnUpdate = btnUpdate;
    this.dividerH = dividerH;
    this.ivHead = ivHead;
    this.tvUpdateInfo = tvUpdateInfo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. With attachToParent true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing ID in order is the one reported. For example, if btnLater and btnUpdate
    // resolve but divider_h does not, id holds R.id.divider_h and ivHead and tvUpdateInfo are
    // never looked up.
    missingId: {
      id = R.id.btnLater;
      MaterialButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.divider_h;
      View dividerH = ViewBindings.findChildViewById(rootView, id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvUpdateInfo;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new ViewNewVersionBinding((MaterialCardView) rootView, btnLater, btnUpdate, dividerH,
          ivHead, tvUpdateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
