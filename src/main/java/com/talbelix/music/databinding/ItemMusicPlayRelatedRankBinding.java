/*
 * Wraps the item_music_play_related_rank layout as a view binding whose root is a LinearLayout
 * holding three TextViews. Both inflate overloads inflate the layout and pass its root to bind;
 * bind can also be called on a view already inflated from that layout. bind looks up every child
 * id once and either returns a complete binding or throws, so the public fields are set once and
 * are never null afterwards.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

public final class ItemMusicPlayRelatedRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rvRank;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRankName;

  private ItemMusicPlayRelatedRankBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rvRank, @NonNull TextView tvDate, @NonNull TextView tvRankName) {
    this.rootView = rootView;
    this.rvRank = rvRank;
    this.tvDate = tvDate;
    this.tvRankName = tvRankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicPlayRelatedRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicPlayRelatedRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params here; attaching happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_play_related_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicPlayRelatedRankBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names the child that was not
    // found; if tvDate is absent, id is still R.id.tvDate and the exception message carries that
    // resource name.
    int id;
    missingId: {
      id = R.id.rvRank;
      TextView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvRankName;
      TextView tvRankName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankName == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemMusicPlayRelatedRankBinding((LinearLayout) rootView, rvRank, tvDate,
          tvRankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
