/*
 * Holds only the root LinearLayout of the item_new_songs layout and looks up no children, so bind
 * has no missing-view case to report.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbelix.music.R;

public final class ItemNewSongsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNewSongsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewSongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_new_songs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewSongsBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to name, so a null root is rejected under the
    // parameter's name, and the cast below requires a LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNewSongsBinding((LinearLayout) rootView);
  }
}
