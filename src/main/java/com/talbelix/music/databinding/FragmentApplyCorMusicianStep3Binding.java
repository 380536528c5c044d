/*
 * Wraps the root of the fragment_apply_cor_musician_step3 layout, which exposes no child views, so
 * a binding needs only the root: inflate produces it and bind checks it and casts it to
 * ConstraintLayout.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talbelix.music.R;

public final class FragmentApplyCorMusicianStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentApplyCorMusicianStep3Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyCorMusicianStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyCorMusicianStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apply_cor_musician_step3, parent, false);
    // As with the other bindings, parent must be non-null when attachToParent is true, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyCorMusicianStep3Binding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. A non-null root of another
    // type fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentApplyCorMusicianStep3Binding((ConstraintLayout) rootView);
  }
}
