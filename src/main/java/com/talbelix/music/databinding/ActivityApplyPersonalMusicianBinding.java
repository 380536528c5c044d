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

/**
 * This class binds the views within a layout file into Java code for easy
 * access. It contains a property for each View that has an ID and binds it to a
 * public final field.
 * <p>
 * The root element is bound to the class property 'rootView'.
 */
public final class ActivityApplyPersonalMusicianBinding implements ViewBinding {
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

  private ActivityApplyPersonalMusicianBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityApplyPersonalMusicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyPersonalMusicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps a single attach step when attachToParent
    // is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_apply_personal_musician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyPersonalMusicianBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the view that was not found;
    // the lookup order is flContainer, leftBar, tvIntroduce, tvMain.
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

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new ActivityApplyPersonalMusicianBinding((ConstraintLayout) rootView, flContainer,
          leftBar, tvIntroduce, tvMain);
    }
    // A missing view is reported by its resource name, for example a name ending in id/tvMain,
    // rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
