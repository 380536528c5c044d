package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.BottomMusicPlayView;

/**
 * This class binds the views within a layout file into Java code for easy
 * access. It contains a property for each View that has an ID and binds it to a
 * public final field.
 * <p>
 * The root element is bound to the class property 'rootView'.
 */
public final class ActivityBaseMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomMusicPlayView bottomPlay;

  private ActivityBaseMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomMusicPlayView bottomPlay) {
    this.rootView = rootView;
    this.bottomPlay = bottomPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; if attachToParent is true it is added to parent below,
    // which then must not be null.
    View root = inflater.inflate(R.layout.activity_base_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Only one view is required here, so the block is left only when bottomPlay is missing.
    missingId: {
      id = R.id.bottomPlay;
      BottomMusicPlayView bottomPlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with a different root type fails here.
      return new ActivityBaseMusicBinding((ConstraintLayout) rootView, bottomPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
