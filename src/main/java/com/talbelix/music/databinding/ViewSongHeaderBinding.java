/*
 * Binds the view_song_header layout by inflating its views directly into a required parent and
 * then binding that parent. The parent becomes the root, and llPlayAll, tvBulk and tvCount are
 * looked up beneath it in that order. A missing ID makes bind throw, so no binding exists with a
 * null field.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

import java.util.Objects;

public final class ViewSongHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llPlayAll;

  @NonNull
  public final TextView tvBulk;

  @NonNull
  public final TextView tvCount;

  private ViewSongHeaderBinding(@NonNull View rootView, @NonNull LinearLayout llPlayAll,
      @NonNull TextView tvBulk, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.llPlayAll = llPlayAll;
    this.tvBulk = tvBulk;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSongHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", since the views are always attached and
    // have no other container.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_song_header, parent);
    // The parent is passed to bind because the inflated views now live inside it and it is the
    // binding's root.
    return bind(parent);
  }

  @NonNull
  public static ViewSongHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If llPlayAll exists but tvBulk does not, id is R.id.tvBulk at the break, the message names
    // it, and tvCount is never looked up.
    missingId: {
      id = R.id.llPlayAll;
      LinearLayout llPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (llPlayAll == null) {
        break missingId;
      }

      id = R.id.tvBulk;
      TextView tvBulk = ViewBindings.findChildViewById(rootView, id);
      if (tvBulk == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast is needed and any parent type works.
      return new ViewSongHeaderBinding(rootView, llPlayAll, tvBulk, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
