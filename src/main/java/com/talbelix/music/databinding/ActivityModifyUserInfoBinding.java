/*
 * Binds the activity_modify_user_info layout, rooted at a LinearLayout, to typed fields. The
 * fields are the EditText etSign, two ImageViews, five MaterialCardViews, a TopBarWithShadow and
 * seven TextViews. inflate builds the tree from the layout and passes its root to bind, which
 * resolves all sixteen children by id in field order. bind returns an instance only if every
 * lookup succeeds; otherwise it throws, naming the first absent id. The fields are final and
 * non-null, so a returned instance never changes which views it refers to.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

public final class ActivityModifyUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Separate from tvSign below; bind requires both ids to be present.
   */
  @NonNull
  public final EditText etSign;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final MaterialCardView mcAddress;

  @NonNull
  public final MaterialCardView mcBirthday;

  @NonNull
  public final MaterialCardView mcGender;

  @NonNull
  public final MaterialCardView mcHead;

  @NonNull
  public final MaterialCardView mcName;

  @NonNull
  public final TopBarWithShadow topBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  /**
   * Bound from the resource id tv_input_count, the only underscore-style id in this layout; the
   * field name is its camel-case form.
   */
  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserId;

  /**
   * Private, so instances come only from bind after every argument has been null-checked.
   */
  private ActivityModifyUserInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etSign,
      @NonNull ImageView ivArrow, @NonNull ImageView ivHead, @NonNull MaterialCardView mcAddress,
      @NonNull MaterialCardView mcBirthday, @NonNull MaterialCardView mcGender,
      @NonNull MaterialCardView mcHead, @NonNull MaterialCardView mcName,
      @NonNull TopBarWithShadow topBar, @NonNull TextView tvAddress, @NonNull TextView tvBirthday,
      @NonNull TextView tvGender, @NonNull TextView tvInputCount, @NonNull TextView tvName,
      @NonNull TextView tvSign, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.etSign = etSign;
    this.ivArrow = ivArrow;
    this.ivHead = ivHead;
    this.mcAddress = mcAddress;
    this.mcBirthday = mcBirthday;
    this.mcGender = mcGender;
    this.mcHead = mcHead;
    this.mcName = mcName;
    this.topBar = topBar;
    this.tvAddress = tvAddress;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvInputCount = tvInputCount;
    this.tvName = tvName;
    this.tvSign = tvSign;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. Attaching is done below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_modify_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyUserInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups follow field order, etSign first and tvUserId last. The order decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.etSign;
      EditText etSign = ViewBindings.findChildViewById(rootView, id);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.mcAddress;
      MaterialCardView mcAddress = ViewBindings.findChildViewById(rootView, id);
      if (mcAddress == null) {
        break missingId;
      }

      id = R.id.mcBirthday;
      MaterialCardView mcBirthday = ViewBindings.findChildViewById(rootView, id);
      if (mcBirthday == null) {
        break missingId;
      }

      id = R.id.mcGender;
      MaterialCardView mcGender = ViewBindings.findChildViewById(rootView, id);
      if (mcGender == null) {
        break missingId;
      }

      id = R.id.mcHead;
      MaterialCardView mcHead = ViewBindings.findChildViewById(rootView, id);
      if (mcHead == null) {
        break missingId;
      }

      id = R.id.mcName;
      MaterialCardView mcName = ViewBindings.findChildViewById(rootView, id);
      if (mcName == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      // The field name does not match this id. A search by field name finds tvInputCount in this
      // class, while the layout refers to tv_input_count.
      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. rootView must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ActivityModifyUserInfoBinding((LinearLayout) rootView, etSign, ivArrow, ivHead,
          mcAddress, mcBirthday, mcGender, mcHead, mcName, topBar, tvAddress, tvBirthday, tvGender,
          tvInputCount, tvName, tvSign, tvUserId);
    }
    // Example: if mcGender and tvUserId are both missing, the break happens at mcGender, which is
    // sixth in order. The message names mcGender, and the remaining ten lookups, tvUserId among
    // them, never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
