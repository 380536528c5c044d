/*
 * Wraps the item_user_section layout, whose root view is itself the single TextView. As a result,
 * tvSection and getRoot() refer to the same object. inflate builds the layout and passes the root
 * to bind, which only checks and casts it and does no child lookup.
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

public final class ItemUserSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSection;

  /**
   * Both arguments are the same view when called from bind.
   */
  private ItemUserSectionBinding(@NonNull TextView rootView, @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSectionBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the id lookups used by bindings with children. A null
    // root fails here with the message rootView instead of producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is any view type other than TextView.
    TextView tvSection = (TextView) rootView;

    return new ItemUserSectionBinding((TextView) rootView, tvSection);
  }
}
