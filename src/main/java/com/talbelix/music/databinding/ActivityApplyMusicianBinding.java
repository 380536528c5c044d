/*
 * Binds the activity_apply_musician layout to its ConstraintLayout root and four typed child
 * views. inflate builds the tree, optionally attaches it to a parent, then calls bind. bind looks
 * up flContainer, leftBar, tvIntroduce and tvMain in that order and constructs the holder only
 * when all four are present. A missing view ends the lookup with a NullPointerException naming
 * that ID.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class ActivityApplyMusicianBinding implements ViewBinding {
  /**
   * Private root returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvMain;

  /**
   * Only bind calls this, once every lookup has succeeded.
   */
  private ActivityApplyMusicianBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LeftBar leftBar, @NonNull TextView tvIntroduce,
      @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.leftBar = leftBar;
    this.tvIntroduce = tvIntroduce;
    this.tvMain = tvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyMusicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since addView is called on it
   * otherwise.
   */
  @NonNull
  public static ActivityApplyMusicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, with LayoutParams from parent
    // when one is given.
    View root = inflater.inflate(R.layout.activity_apply_musician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyMusicianBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last ID tried, so the error after the block names the first view not found. For
    // example, a missing tvIntroduce is reported even if tvMain is also absent.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.leftBar;
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvMain;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new ActivityApplyMusicianBinding((ConstraintLayout) rootView, flContainer, leftBar,
          tvIntroduce, tvMain);
    }
    // Turns the int ID into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
