package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

/**
 * This class binds the views within a layout file into Java code for easy
 * access. It contains a property for each View that has an ID and binds it to a
 * public final field.
 * <p>
 * The root element is bound to the class property 'rootView'.
 */
public final class ActivityBindThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llWeChat;

  @NonNull
  public final TopBarWithShadow topBar;

  @NonNull
  public final TextView tvBindStatus;

  private ActivityBindThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llWeChat, @NonNull TopBarWithShadow topBar,
      @NonNull TextView tvBindStatus) {
    this.rootView = rootView;
    this.llWeChat = llWeChat;
    this.topBar = topBar;
    this.tvBindStatus = tvBindStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding manually avoids attaching the root twice; a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_bind_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindThirdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups run in the order llWeChat, topBar, tvBindStatus, and the first one missing is the
    // one reported.
    missingId: {
      id = R.id.llWeChat;
      LinearLayout llWeChat = ViewBindings.findChildViewById(rootView, id);
      if (llWeChat == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvBindStatus;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException.
      return new ActivityBindThirdBinding((ConstraintLayout) rootView, llWeChat, topBar,
          tvBindStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
