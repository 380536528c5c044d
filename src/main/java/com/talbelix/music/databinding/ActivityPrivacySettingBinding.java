/*
 * Holds the three views of the activity_privacy_setting layout, a SwitchCompat, a TopBarWithShadow
 * and a TextView, under a ConstraintLayout root. inflate creates the tree and passes its root to
 * bind. bind finds each id in turn and either returns the holder or throws a NullPointerException
 * naming the first id that matched no view.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat sw;

  @NonNull
  public final TopBarWithShadow topBar;

  @NonNull
  public final TextView tv1;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private ActivityPrivacySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat sw, @NonNull TopBarWithShadow topBar, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.sw = sw;
    this.topBar = topBar;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Not attached during inflation, so the inflater returns the layout root, which bind casts;
    // attaching follows when asked for.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // If sw is absent, the block is left at once with id equal to R.id.sw, and neither topBar nor
    // tv1 is searched.
    missingId: {
      id = R.id.sw;
      SwitchCompat sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPrivacySettingBinding((ConstraintLayout) rootView, sw, topBar, tv1);
    }
    // Only a break leads here, so id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
