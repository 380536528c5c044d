/*
 * Provides typed references to the dialog_add_to_songlist layout: three MaterialButtons, a
 * RecyclerView and two TextViews inside a MaterialCardView root. Callers either inflate the layout
 * here or pass an existing tree to bind. Either way, bind checks all six IDs in declaration order
 * before the private constructor runs, and getRoot returns the card.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talbelix.music.R;

public final class DialogAddToSonglistBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnCreateNew;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind can build an instance, after confirming every view exists.
   */
  private DialogAddToSonglistBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnCreateNew, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnCreateNew = btnCreateNew;
    this.recyclerView = recyclerView;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddToSonglistBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root. The caller must add getRoot() to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddToSonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false here so the returned view is the card itself and not the parent,
    // which bind's cast requires.
    View root = inflater.inflate(R.layout.dialog_add_to_songlist, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddToSonglistBinding bind(@NonNull View rootView) {
    // Updated before every search, so after a break it names the first missing view. btnCancel is
    // checked first and tvTitle last.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnCreateNew;
      MaterialButton btnCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNew == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The lookup is limited to the views under this root. The same R.id name in another layout
      // does not affect what is found here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new DialogAddToSonglistBinding((MaterialCardView) rootView, btnCancel, btnConfirm,
          btnCreateNew, recyclerView, tvHint, tvTitle);
    }
    // A missing btnCreateNew, for example, gives "Missing required view with ID:
    // com.talbelix.music:id/btnCreateNew".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
