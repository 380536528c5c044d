/*
 * Holds typed references to the views of the activity_make_ktv layout: twenty-three children,
 * including two AppCompatCheckBox and two MaterialCardView fields, plus the ConstraintLayout root.
 * The inflate overloads build that layout and pass its root to bind. bind walks the ids in the
 * declared field order and stops at the first one not found. A complete set is handed positionally
 * to the private constructor, so the argument order there must match the field assignments. Any
 * absent id yields a NullPointerException naming it, and no partly filled instance is returned.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

/**
 * Every public field is final and non-null once constructed, so callers can read them without
 * checks; the views themselves stay mutable.
 */
public final class ActivityMakeKtvBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ShadowLayout bottom;

@NonNull
public final MaterialButton btnChooseSong;

/**
 * Nothing in this binding links the two AppCompatCheckBox fields or tracks their checked state; it
 * only exposes the widgets.
 */
@NonNull
public final AppCompatCheckBox chkAlipay;

@NonNull
public final AppCompatCheckBox chkWechat;

/**
 * Plain View fields such as this one and view1, view22, view3 and view33 accept any view class
 * with a matching id. Their lookups can therefore fail only by absence, never by cast.
 */
@NonNull
public final View divider;

@NonNull
public final EditText etUserEmail;

@NonNull
public final LinearLayout llSongs;

@NonNull
public final TopBarWithShadow mainTitle;

@NonNull
public final MaterialCardView mcAlipay;

@NonNull
public final MaterialCardView mcWechat;

@NonNull
public final ShadowLayout sl;

@NonNull
public final TextView tv1;

@NonNull
public final TextView tv2;

@NonNull
public final TextView tv3;

@NonNull
public final TextView tv4;

@NonNull
public final TextView tvAmount;

@NonNull
public final TextView tvEmail;

@NonNull
public final TextView tvPay;

@NonNull
public final TextView tvY;

@NonNull
public final View view1;

@NonNull
public final View view22;

@NonNull
public final View view3;

@NonNull
public final View view33;

/**
 * Twenty-four parameters are bound by position. Many of them share a type (TextView, View), so
 * swapping two arguments in bind would compile yet wire fields to the wrong views.
 */
private ActivityMakeKtvBinding(@NonNull ConstraintLayout rootView, @NonNull ShadowLayout bottom,
    @NonNull MaterialButton btnChooseSong, @NonNull AppCompatCheckBox chkAlipay,
    @NonNull AppCompatCheckBox chkWechat, @NonNull View divider, @NonNull EditText etUserEmail,
    @NonNull LinearLayout llSongs, @NonNull TopBarWithShadow mainTitle,
    @NonNull MaterialCardView mcAlipay, @NonNull MaterialCardView mcWechat, @NonNull ShadowLayout sl,
    @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
    @NonNull TextView tvAmount, @NonNull TextView tvEmail, @NonNull TextView tvPay,
    @NonNull TextView tvY, @NonNull View view1, @NonNull View view22, @NonNull View view3,
    @NonNull View view33) {
  this.rootView = rootView;
  this.bottom = bottom;
  this.btnChooseSong = btnChooseSong;
  this.chkAlipay = chkAlipay;
  this.chkWechat = chkWechat;
  this.divider = divider;
  this.etUserEmail = etUserEmail;
  this.llSongs = llSongs;
  this.mainTitle = mainTitle;
  this.mcAlipay = mcAlipay;
  this.mcWechat = mcWechat;
  this.sl = sl;
  this.tv1 = tv1;
  this.tv2 = tv2;
  this.tv3 = tv3;
  this.tv4 = tv4;
  this.tvAmount = tvAmount;
  this.tvEmail = tvEmail;
  this.tvPay = tvPay;
  this.tvY = tvY;
  this.view1 = view1;
  this.view22 = view22;
  this.view3 = view3;
  this.view33 = view33;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityMakeKtvBinding inflate(@NonNull LayoutInflater inflater) {
  // With a null parent and false, the root is returned detached and with no parent-derived
  // LayoutParams.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityMakeKtvBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // With a non-null parent, the inflater still builds LayoutParams suited to that parent even
  // though it does not attach. attachToParent true with a null parent throws NullPointerException
  // at addView.
  View root = inflater.inflate(R.layout.activity_make_ktv, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityMakeKtvBinding bind(@NonNull View rootView) {
  // Each lookup records its id first so the first missing view can be named in the exception.
  int id;
  missingId: {
    id = R.id.bottom;
    // findChildViewById looks only below rootView, so an id set on rootView itself is never
    // matched here.
    ShadowLayout bottom = ViewBindings.findChildViewById(rootView, id);
    if (bottom == null) {
      break missingId;
    }

    id = R.id.btnChooseSong;
    MaterialButton btnChooseSong = ViewBindings.findChildViewById(rootView, id);
    if (btnChooseSong == null) {
      break missingId;
    }

    id = R.id.chkAlipay;
    // A view found under this id but of another class throws ClassCastException here instead of
    // being reported through the named-id path.
    AppCompatCheckBox chkAlipay = ViewBindings.findChildViewById(rootView, id);
    if (chkAlipay == null) {
      break missingId;
    }

    id = R.id.chkWechat;
    AppCompatCheckBox chkWechat = ViewBindings.findChildViewById(rootView, id);
    if (chkWechat == null) {
      break missingId;
    }

    id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      break missingId;
    }

    id = R.id.etUserEmail;
    EditText etUserEmail = ViewBindings.findChildViewById(rootView, id);
    if (etUserEmail == null) {
      break missingId;
    }

    id = R.id.llSongs;
    LinearLayout llSongs = ViewBindings.findChildViewById(rootView, id);
    if (llSongs == null) {
      break missingId;
    }

    id = R.id.mainTitle;
    TopBarWithShadow mainTitle = ViewBindings.findChildViewById(rootView, id);
    if (mainTitle == null) {
      break missingId;
    }

    id = R.id.mcAlipay;
    MaterialCardView mcAlipay = ViewBindings.findChildViewById(rootView, id);
    if (mcAlipay == null) {
      break missingId;
    }

    id = R.id.mcWechat;
    MaterialCardView mcWechat = ViewBindings.findChildViewById(rootView, id);
    if (mcWechat == null) {
      break missingId;
    }

    id = R.id.sl;
    ShadowLayout sl = ViewBindings.findChildViewById(rootView, id);
    if (sl == null) {
      break missingId;
    }

    id = R.id.tv1;
    TextView tv1 = ViewBindings.findChildViewById(rootView, id);
    if (tv1 == null) {
      break missingId;
    }

    id = R.id.tv2;
    TextView tv2 = ViewBindings.findChildViewById(rootView, id);
    if (tv2 == null) {
      break missingId;
    }

    id = R.id.tv3;
    TextView tv3 = ViewBindings.findChildViewById(rootView, id);
    if (tv3 == null) {
      break missingId;
    }

    id = R.id.tv4;
    TextView tv4 = ViewBindings.findChildViewById(rootView, id);
    if (tv4 == null) {
      break missingId;
    }

    id = R.id.tvAmount;
    TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
    if (tvAmount == null) {
      break missingId;
    }

    id = R.id.tvEmail;
    TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
    if (tvEmail == null) {
      break missingId;
    }

    id = R.id.tvPay;
    TextView tvPay = ViewBindings.findChildViewById(rootView, id);
    if (tvPay == null) {
      break missingId;
    }

    id = R.id.tvY;
    TextView tvY = ViewBindings.findChildViewById(rootView, id);
    if (tvY == null) {
      break missingId;
    }

    id = R.id.view1;
    View view1 = ViewBindings.findChildViewById(rootView, id);
    if (view1 == null) {
      break missingId;
    }

    id = R.id.view22;
    View view22 = ViewBindings.findChildViewById(rootView, id);
    if (view22 == null) {
      break missingId;
    }

    id = R.id.view3;
    View view3 = ViewBindings.findChildViewById(rootView, id);
    if (view3 == null) {
      break missingId;
    }

    id = R.id.view33;
    View view33 = ViewBindings.findChildViewById(rootView, id);
    if (view33 == null) {
      break missingId;
    }

    // Reached only after all twenty-three lookups succeed; the cast then requires the layout root
    // to be a ConstraintLayout.
    return new ActivityMakeKtvBinding((ConstraintLayout) rootView, bottom, btnChooseSong, chkAlipay,
        chkWechat, divider, etUserEmail, llSongs, mainTitle, mcAlipay, mcWechat, sl, tv1, tv2, tv3,
        tv4, tvAmount, tvEmail, tvPay, tvY, view1, view22, view3, view33);
  }
  // id holds the first failing lookup from the fixed order. If both tv2 and tvPay are absent, only
  // tv2 is named, and once tv2 is added the next run reports tvPay.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
