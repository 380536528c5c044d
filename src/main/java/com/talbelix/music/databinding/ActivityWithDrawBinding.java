/*
 * Holds typed references to the views of the activity_with_draw layout, so callers do not need to
 * repeat findViewById lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind can also be called directly with a tree that was already inflated. bind looks up thirteen
 * child views by ID in a fixed order and gives them to the private constructor. The root must be a
 * LinearLayout, and every field is set once and never reassigned.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

public final class ActivityWithDrawBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is the same view that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnWithDrawAll;

  @NonNull
  public final CheckBox chkAgreement;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final MaterialCardView mc;

  @NonNull
  public final TopBarWithShadow topBar;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAllMoney;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches this call only after
   * every lookup has returned a non-null view.
   */
  private ActivityWithDrawBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnWithDrawAll, @NonNull CheckBox chkAgreement,
      @NonNull EditText etMoney, @NonNull MaterialCardView mc, @NonNull TopBarWithShadow topBar,
      @NonNull TextView tv2, @NonNull TextView tvAgreement, @NonNull TextView tvAllMoney,
      @NonNull TextView tvInfo, @NonNull TextView tvPay, @NonNull TextView tvTitle,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.btnWithDrawAll = btnWithDrawAll;
    this.chkAgreement = chkAgreement;
    this.etMoney = etMoney;
    this.mc = mc;
    this.topBar = topBar;
    this.tv2 = tv2;
    this.tvAgreement = tvAgreement;
    this.tvAllMoney = tvAllMoney;
    this.tvInfo = tvInfo;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until the caller adds
   * it somewhere.
   */
  @NonNull
  public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can make matching layout params for the root.
    // Attachment is kept false and done by hand below, so the root itself is returned for bind
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_with_draw, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithDrawBinding bind(@NonNull View rootView) {
    // Each step writes its ID here before searching. After a break, id still holds the ID of the
    // first view that was not found, and the order of the checks decides which ID is reported when
    // several are absent.
    int id;
    missingId: {
      id = R.id.btnWithDrawAll;
      // findChildViewById returns null when no view under the root carries this ID, which sends
      // control straight to the exception after the block.
      TextView btnWithDrawAll = ViewBindings.findChildViewById(rootView, id);
      if (btnWithDrawAll == null) {
        break missingId;
      }

      id = R.id.chkAgreement;
      CheckBox chkAgreement = ViewBindings.findChildViewById(rootView, id);
      if (chkAgreement == null) {
        break missingId;
      }

      id = R.id.etMoney;
      EditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.mc;
      MaterialCardView mc = ViewBindings.findChildViewById(rootView, id);
      if (mc == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAllMoney;
      TextView tvAllMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMoney == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityWithDrawBinding((LinearLayout) rootView, btnWithDrawAll, chkAgreement,
          etMoney, mc, topBar, tv2, tvAgreement, tvAllMoney, tvInfo, tvPay, tvTitle, view, view2);
    }
    // getResourceName turns the int ID into its full name. For example, a missing etMoney is
    // reported as "Missing required view with ID: com.talbelix.music:id/etMoney".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
