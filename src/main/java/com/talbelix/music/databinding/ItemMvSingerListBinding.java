/*
 * Binds the item_mv_singer_list layout, a ConstraintLayout root holding two MaterialButtons and a
 * singer name text view. inflate inflates the layout and passes its root to bind; bind confirms
 * all three ids are present and returns the binding, or throws naming the first missing one.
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

import com.google.android.material.button.MaterialButton;
import com.talbelix.music.R;

public final class ItemMvSingerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here both buttons are MaterialButton, so the views with these ids in this layout must be
   * MaterialButtons for the assignment in bind to hold.
   */
  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final MaterialButton btnHelp;

  @NonNull
  public final TextView tvSingerName;

  private ItemMvSingerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFollow, @NonNull MaterialButton btnHelp,
      @NonNull TextView tvSingerName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnHelp = btnHelp;
    this.tvSingerName = tvSingerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMvSingerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the returned root has no container layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMvSingerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params; the addView below
    // attaches the root and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mv_singer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMvSingerListBinding bind(@NonNull View rootView) {
    int id;
    // If btnHelp is missing, btnFollow has already been found, the break leaves id at
    // R.id.btnHelp, and tvSingerName is never looked up.
    missingId: {
      id = R.id.btnFollow;
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      MaterialButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each field passed in is non-null.
      return new ItemMvSingerListBinding((ConstraintLayout) rootView, btnFollow, btnHelp,
          tvSingerName);
    }
    // getResourceName converts the failing int id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
