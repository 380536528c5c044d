/*
 * Binds the item_make_call_select_song card to typed fields for its checkbox, cover image and two
 * text views. inflate inflates the layout and passes the root to bind, which checks each child id
 * in order and throws on the first absent one, naming it by resource name. The top element of the
 * layout must be a MaterialCardView, because bind casts the root to that type.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ItemMakeCallSelectSongBinding implements ViewBinding {
  /**
   * Filled by a cast in bind, so replacing the card root with another view type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatCheckBox chk;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind's checked
   * lookups.
   */
  private ItemMakeCallSelectSongBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatCheckBox chk, @NonNull ShapeableImageView ivCover,
      @NonNull TextView tvSinger, @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.chk = chk;
    this.ivCover = ivCover;
    this.tvSinger = tvSinger;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeCallSelectSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeCallSelectSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the card itself for bind; the card is then
    // added to parent by hand only when requested.
    View root = inflater.inflate(R.layout.item_make_call_select_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeCallSelectSongBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its id is reported in the exception.
    int id;
    // Lookups follow field order, and id keeps the current id so that a break reports the exact
    // missing child.
    missingId: {
      id = R.id.chk;
      AppCompatCheckBox chk = ViewBindings.findChildViewById(rootView, id);
      if (chk == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvSinger;
      TextView tvSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger == null) {
        break missingId;
      }

      id = R.id.tvSongTitle;
      TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      // The card cast happens last, only after all four children have been found under the root.
      return new ItemMakeCallSelectSongBinding((MaterialCardView) rootView, chk, ivCover, tvSinger,
          tvSongTitle);
    }
    // Reached only when a lookup has failed; getResourceName turns id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
