/*
 * Holds final references to the root ConstraintLayout of item_music_play_list and three children:
 * two ImageViews, ivDel and ivPlaying, and a MarqueeTextView from the app's view package. inflate
 * inflates the layout, optionally attaches it, and passes the root to bind. bind looks the
 * children up by id in that order and throws a NullPointerException naming the first missing one.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.MarqueeTextView;

public final class ItemMusicPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final MarqueeTextView tvSongNameArtist;

  private ItemMusicPlayListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivPlaying, @NonNull MarqueeTextView tvSongNameArtist) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivPlaying = ivPlaying;
    this.tvSongNameArtist = tvSongNameArtist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root; parent, if given, only supplies
    // layout parameters until the addView below.
    View root = inflater.inflate(R.layout.item_music_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicPlayListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivPlaying;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.tvSongNameArtist;
      // The lookup result is assigned as MarqueeTextView, so a view of another type under this id
      // fails with ClassCastException.
      MarqueeTextView tvSongNameArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvSongNameArtist == null) {
        break missingId;
      }

      return new ItemMusicPlayListBinding((ConstraintLayout) rootView, ivDel, ivPlaying,
          tvSongNameArtist);
    }
    // Example: if ivDel and ivPlaying exist but tvSongNameArtist does not, id is
    // R.id.tvSongNameArtist here and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
