/*
 * Gives typed access to the activity_copyright_register layout: a top bar, a RadioGroup with three
 * RadioButtons, and a ViewPager2. inflate builds the tree and passes it to bind, which looks up
 * all six ids and returns a binding only if every one is present; otherwise it throws and names
 * the first missing id.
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

/**
 * A view binding class for the layout activity_copyright_register.xml.
 */
public final class ActivityCopyrightRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * chkIndex1 to chkIndex3 and rgTab are found by separate lookups; this class does not connect
   * the buttons to viewPager pages.
   */
  @NonNull
  public final RadioButton chkIndex1;

  @NonNull
  public final RadioButton chkIndex2;

  @NonNull
  public final RadioButton chkIndex3;

  @NonNull
  public final TopBarWithShadow mainTitle;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCopyrightRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton chkIndex1, @NonNull RadioButton chkIndex2,
      @NonNull RadioButton chkIndex3, @NonNull TopBarWithShadow mainTitle,
      @NonNull RadioGroup rgTab, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.chkIndex1 = chkIndex1;
    this.chkIndex2 = chkIndex2;
    this.chkIndex3 = chkIndex3;
    this.mainTitle = mainTitle;
    this.rgTab = rgTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyrightRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyrightRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, not the parent,
    // while parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_copyright_register, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyrightRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in field order and stop at the first failure. Example: if rgTab is missing, id
    // holds R.id.rgTab and viewPager is never searched.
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

      id = R.id.mainTitle;
      TopBarWithShadow mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityCopyrightRegisterBinding((ConstraintLayout) rootView, chkIndex1, chkIndex2,
          chkIndex3, mainTitle, rgTab, viewPager);
    }
    // Converts the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
