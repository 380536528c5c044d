/*
 * Binds the three required children of activity_publish_new_song_agreement, a LinearLayout, a
 * TopBarWithShadow and a TextView, to final public fields. inflate creates the tree and calls
 * bind. bind resolves each id under the root, then either builds the binding or throws, naming the
 * first missing view.
 */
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

public final class ActivityPublishNewSongAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * llWebView is typed only as LinearLayout; bind requires a view with this id but does not check
   * what it contains.
   */
  @NonNull
  public final LinearLayout llWebView;

  @NonNull
  public final TopBarWithShadow topBar;

  @NonNull
  public final TextView tvHint;

  private ActivityPublishNewSongAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llWebView, @NonNull TopBarWithShadow topBar, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.llWebView = llWebView;
    this.topBar = topBar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishNewSongAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to decide where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishNewSongAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by hand below, so the inflater returns the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_publish_new_song_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishNewSongAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.llWebView;
      LinearLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityPublishNewSongAgreementBinding((ConstraintLayout) rootView, llWebView,
          topBar, tvHint);
    }
    // Only reached after a break; getResourceName turns that id into a readable package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
