/*
 * Binds the activity_apply_musician_success layout, holding its ConstraintLayout root and six
 * child views as final, non-null fields. inflate builds the view tree and hands its root to bind.
 * bind finds btnCheckStatus, ivSuccess, leftBar, sl, tvDesc and tvTitle by ID in that order. A
 * complete set produces an instance; the first absent view produces a NullPointerException
 * carrying its resource name.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class ActivityApplyMusicianSuccessBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCheckStatus is declared as a TextView because that is the type bind looks it up as; a view
   * of another class under that ID fails the assignment with ClassCastException.
   */
  @NonNull
  public final TextView btnCheckStatus;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor; bind is the only caller and passes views it has already found.
   */
  private ActivityApplyMusicianSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCheckStatus, @NonNull ImageView ivSuccess, @NonNull LeftBar leftBar,
      @NonNull ShadowLayout sl, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCheckStatus = btnCheckStatus;
    this.ivSuccess = ivSuccess;
    this.leftBar = leftBar;
    this.sl = sl;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyMusicianSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, as addView is called on it.
   */
  @NonNull
  public static ActivityApplyMusicianSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as this layout's root, while parent, if given, still
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.activity_apply_musician_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a lookup failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityApplyMusicianSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break exits with id set to the failing ID. For example, if sl is missing, the first
    // three views have been found and the message names sl.
    missingId: {
      id = R.id.btnCheckStatus;
      TextView btnCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckStatus == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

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

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast needs a ConstraintLayout root.
      return new ActivityApplyMusicianSuccessBinding((ConstraintLayout) rootView, btnCheckStatus,
          ivSuccess, leftBar, sl, tvDesc, tvTitle);
    }
    // Resolves the ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
