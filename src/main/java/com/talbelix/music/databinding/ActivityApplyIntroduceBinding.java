/*
 * Binds the activity_apply_introduce layout to four typed view fields plus its ConstraintLayout
 * root. inflate builds the view tree and passes its root to bind, which looks up leftBar, llCor,
 * llPerson and sl in that order. bind constructs the holder only if all four exist; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class ActivityApplyIntroduceBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final LinearLayout llCor;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final ShadowLayout sl;

  /**
   * Private, so instances come only from bind with every view already found.
   */
  private ActivityApplyIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeftBar leftBar, @NonNull LinearLayout llCor, @NonNull LinearLayout llPerson,
      @NonNull ShadowLayout sl) {
    this.rootView = rootView;
    this.leftBar = leftBar;
    this.llCor = llCor;
    this.llPerson = llPerson;
    this.sl = sl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityApplyIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies LayoutParams and the returned view is this
    // layout's root.
    View root = inflater.inflate(R.layout.activity_apply_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyIntroduceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the ID that failed. If llPerson is missing, leftBar and llCor have
    // already been found, and the message names llPerson.
    missingId: {
      id = R.id.leftBar;
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.llCor;
      LinearLayout llCor = ViewBindings.findChildViewById(rootView, id);
      if (llCor == null) {
        break missingId;
      }

      id = R.id.llPerson;
      LinearLayout llPerson = ViewBindings.findChildViewById(rootView, id);
      if (llPerson == null) {
        break missingId;
      }

      id = R.id.sl;
      ShadowLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityApplyIntroduceBinding((ConstraintLayout) rootView, leftBar, llCor,
          llPerson, sl);
    }
    // Resolves the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
