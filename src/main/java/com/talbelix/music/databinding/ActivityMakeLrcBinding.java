/*
 * Binds the activity_make_lrc layout to typed references. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up four RadioButtons, the RadioGroup
 * rgTab, the TopBarWithShadow topBar and the ViewPager2 by id and stores them in final fields.
 * Either path ends in the same lookups, and a returned instance only holds references and exposes
 * the root through getRoot.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

public final class ActivityMakeLrcBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton chkIndex1;

  @NonNull
  public final RadioButton chkIndex2;

  @NonNull
  public final RadioButton chkIndex3;

  @NonNull
  public final RadioButton chkIndex4;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final TopBarWithShadow topBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMakeLrcBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton chkIndex1, @NonNull RadioButton chkIndex2,
      @NonNull RadioButton chkIndex3, @NonNull RadioButton chkIndex4, @NonNull RadioGroup rgTab,
      @NonNull TopBarWithShadow topBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.chkIndex1 = chkIndex1;
    this.chkIndex2 = chkIndex2;
    this.chkIndex3 = chkIndex3;
    this.chkIndex4 = chkIndex4;
    this.rgTab = rgTab;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeLrcBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflater has no parent to build layout params from and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching happens below instead, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_make_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeLrcBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.chkIndex1;
      RadioButton chkIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (chkIndex1 == null) {
        break missingId;
      }

      id = R.id.chkIndex2;
      RadioButton chkIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (chkIndex2 == null) {
        break missingId;
      }

      id = R.id.chkIndex3;
      RadioButton chkIndex3 = ViewBindings.findChildViewById(rootView, id);
      if (chkIndex3 == null) {
        break missingId;
      }

      id = R.id.chkIndex4;
      RadioButton chkIndex4 = ViewBindings.findChildViewById(rootView, id);
      if (chkIndex4 == null) {
        break missingId;
      }

      id = R.id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityMakeLrcBinding((ConstraintLayout) rootView, chkIndex1, chkIndex2,
          chkIndex3, chkIndex4, rgTab, topBar, viewPager);
    }
    // Example: if chkIndex3 is absent, id still holds R.id.chkIndex3 at the break, so the message
    // names that resource. The lookups for chkIndex4 through viewPager never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
