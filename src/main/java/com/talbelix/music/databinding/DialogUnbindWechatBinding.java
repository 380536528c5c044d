/*
 * Gives typed access to the views of its dialog layout: three MaterialButtons, two EditTexts and
 * three title TextViews inside a MaterialCardView root. Both inflate overloads end in bind, which
 * resolves all eight children by id before the private constructor stores them, so every public
 * field is non-null. The first child that cannot be found stops binding with a
 * NullPointerException naming its resource id.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talbelix.music.R;

public final class DialogUnbindWechatBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnGetCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvNumberTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes each view only after its lookup returned non-null.
   */
  private DialogUnbindWechatBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnGetCode, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull TextView tvCodeTitle, @NonNull TextView tvNumberTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnGetCode = btnGetCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvCodeTitle = tvCodeTitle;
    this.tvNumberTitle = tvNumberTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the card's XML layout params are not applied to any container.
   */
  @NonNull
  public static DialogUnbindWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent throws at parent.addView; with false,
   * parent only supplies layout params.
   */
  @NonNull
  public static DialogUnbindWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the card itself rather than parent, as
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_unbind_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight ids in a fixed order; reordering the lookups changes which id is reported
   * when several are missing.
   */
  @NonNull
  public static DialogUnbindWechatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Example: if etPhone and tvTitle are both absent, the break happens at etPhone with id set to
    // R.id.etPhone, and tvTitle is never searched.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      MaterialButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvCodeTitle;
      TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvNumberTitle;
      TextView tvNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView, otherwise it throws
      // ClassCastException.
      return new DialogUnbindWechatBinding((MaterialCardView) rootView, btnCancel, btnConfirm,
          btnGetCode, etCode, etPhone, tvCodeTitle, tvNumberTitle, tvTitle);
    }
    // id is the first missing view's id; its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
