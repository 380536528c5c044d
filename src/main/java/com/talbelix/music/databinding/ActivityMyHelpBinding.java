/*
 * Gives typed access to the seven required views of the activity_my_help layout: a background
 * image, a left bar, two radio buttons, their group, a title text and a page container. Every path
 * to an instance goes through bind, which checks all seven ids in declaration order and throws at
 * the first one not found, so no field of a returned binding is null.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class ActivityMyHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other fields, set only by the private constructor called from bind, and never
   * reassigned after creation.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMyHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull LeftBar leftBar, @NonNull RadioButton rbMine, @NonNull RadioButton rbOther,
      @NonNull RadioGroup rgTab, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.leftBar = leftBar;
    this.rbMine = rbMine;
    this.rbOther = rbOther;
    this.rgTab = rgTab;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination valid with no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind; the parent, when given, is
    // still used for that root's layout params.
    View root = inflater.inflate(R.layout.activity_my_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before each search is what lets the code after the block report the right
      // view.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.leftBar;
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.rbMine;
      RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rbOther;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must be a ConstraintLayout or the cast throws.
      return new ActivityMyHelpBinding((ConstraintLayout) rootView, ivBg, leftBar, rbMine, rbOther,
          rgTab, tvTitle, viewPager);
    }
    // For example, if only the title text is absent, the checks stop at R.id.tvTitle and this
    // resolves it to that id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
