/*
 * Binds the item_my_music_coin_section layout, a ConstraintLayout root with one MaterialButton and
 * one TextView, to typed final fields. inflate builds the tree and delegates to bind. bind checks
 * both children by id in field order and either returns a complete binding or throws, naming the
 * first id it could not find.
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

public final class ItemMyMusicCoinSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSelectDate;

  @NonNull
  public final TextView tvSummary;

  private ItemMyMusicCoinSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSelectDate, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.btnSelectDate = btnSelectDate;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMusicCoinSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMusicCoinSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that root is the item's own view and not the parent, which lets
    // bind work on it directly; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_my_music_coin_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMusicCoinSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSelectDate;
      // The lookup is generic, so its result is cast to MaterialButton at this assignment; a view
      // with this id of any other class fails here with a ClassCastException.
      MaterialButton btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // Reaching this line means both lookups returned views; the cast requires the layout's root
      // element to be a ConstraintLayout.
      return new ItemMyMusicCoinSectionBinding((ConstraintLayout) rootView, btnSelectDate,
          tvSummary);
    }
    // If btnSelectDate is missing, id is still R.id.btnSelectDate, so tvSummary is never searched
    // and only the button's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
