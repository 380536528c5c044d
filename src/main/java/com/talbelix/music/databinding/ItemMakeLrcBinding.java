/*
 * Binds a layout whose root is itself a single TextView, exposed both through getRoot and as
 * etLrc. inflate inflates item_make_lrc and passes the root to bind, which only checks for null
 * and casts.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbelix.music.R;

public final class ItemMakeLrcBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView etLrc;

  private ItemMakeLrcBinding(@NonNull TextView rootView, @NonNull TextView etLrc) {
    this.rootView = rootView;
    this.etLrc = etLrc;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_make_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeLrcBinding bind(@NonNull View rootView) {
    // No child lookup happens, so this check is the only guard against a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // etLrc and the root are the same object; a root that is not a TextView fails here with
    // ClassCastException.
    TextView etLrc = (TextView) rootView;

    return new ItemMakeLrcBinding((TextView) rootView, etLrc);
  }
}
