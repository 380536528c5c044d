/*
 * Inflates or wraps the fragment_home_musician layout, whose root must be a NestedScrollView, and
 * exposes one nested binding for its view_apply child. bind finds that child and passes it to
 * FragmentHomeMusicianApplyBinding.bind, so all of the child's views are checked before the root
 * is cast.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

public final class FragmentHomeMusicianBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FragmentHomeMusicianApplyBinding viewApply;

  private FragmentHomeMusicianBinding(@NonNull NestedScrollView rootView,
      @NonNull FragmentHomeMusicianApplyBinding viewApply) {
    this.rootView = rootView;
    this.viewApply = viewApply;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMusicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMusicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the apply binding: parent only supplies LayoutParams, attaching is done by
    // addView, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_musician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMusicianBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.view_apply;
      View viewApply = ViewBindings.findChildViewById(rootView, id);
      if (viewApply == null) {
        break missingId;
      }
      // A view missing inside view_apply throws from the nested bind and names that inner id, not
      // view_apply. The child must also be a LinearLayout.
      FragmentHomeMusicianApplyBinding binding_viewApply = FragmentHomeMusicianApplyBinding.bind(viewApply);

      return new FragmentHomeMusicianBinding((NestedScrollView) rootView, binding_viewApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
