package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

/**
 * This class binds the views within a layout file into Java code for easy
 * access. It contains a property for each View that has an ID and binds it to a
 * public final field.
 * <p>
 * The root element is bound to the class property 'rootView'.
 */
public final class ActivityApplyPersonMusicianTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tvIntroduce;

  private ActivityApplyPersonMusicianTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LeftBar leftBar, @NonNull ShadowLayout sl, @NonNull TextView tvIntroduce) {
    this.rootView = rootView;
    this.leftBar = leftBar;
    this.sl = sl;
    this.tvIntroduce = tvIntroduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyPersonMusicianTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyPersonMusicianTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the layout params come from parent but the view
    // is not added twice; attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.activity_apply_person_musician_type, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyPersonMusicianTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Views are looked up in field order; the first one not found decides which ID the exception
    // names, even if several are missing.
    missingId: {
      id = R.id.leftBar;
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.sl;
      ShadowLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new ActivityApplyPersonMusicianTypeBinding((LinearLayout) rootView, leftBar, sl,
          tvIntroduce);
    }
    // Only reached by a break, so id holds the ID of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
