/*
 * Binds the item_musician_pv_card layout, whose root is a ShadowLayout holding an icon image, a
 * title and a description. Instances are created only through inflate or bind, and bind checks
 * that all three child ids exist before building the object.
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

import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;

public final class ItemMusicianPvCardBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemMusicianPvCardBinding(@NonNull ShadowLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicianPvCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicianPvCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, lends layout params only; attaching is done by addView and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_musician_pv_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicianPvCardBinding bind(@NonNull View rootView) {
    int id;
    // If tvTitle alone is missing, icon and tvDesc are found and then discarded, and the break
    // leaves id equal to R.id.tvTitle for the message below.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind must receive the layout root itself, since the root is cast to ShadowLayout; passing
      // a child view fails with a ClassCastException.
      return new ItemMusicianPvCardBinding((ShadowLayout) rootView, icon, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
