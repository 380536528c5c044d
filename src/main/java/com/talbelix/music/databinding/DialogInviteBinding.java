/*
 * Binds the views of the dialog_invite layout to typed fields so callers can reach them without
 * their own lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up the sixteen child views by id in a fixed order and builds the instance only when every
 * lookup succeeds; otherwise it throws an exception naming the first missing id. After
 * construction the instance holds only final references set once, and getRoot returns the card at
 * the top of the inflated tree.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talbelix.music.R;

public final class DialogInviteBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnInviteList;

  @NonNull
  public final MaterialButton btnWechat;

  @NonNull
  public final View dividerH;

  @NonNull
  public final View dividerV;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRegister;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor only stores them.
   */
  private DialogInviteBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnInviteList, @NonNull MaterialButton btnWechat,
      @NonNull View dividerH, @NonNull View dividerV, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView ivHead,
      @NonNull ImageView ivRegister, @NonNull ImageView ivShare, @NonNull ImageView ivSuccess,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull View v1, @NonNull View v2,
      @NonNull View v3) {
    this.rootView = rootView;
    this.btnInviteList = btnInviteList;
    this.btnWechat = btnWechat;
    this.dividerH = dividerH;
    this.dividerV = dividerV;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivHead = ivHead;
    this.ivRegister = ivRegister;
    this.ivShare = ivShare;
    this.ivSuccess = ivSuccess;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because an attached inflate returns the parent
    // rather than the new root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_invite, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Sending the root through bind gives both inflate overloads the same missing-view check.
    return bind(root);
  }

  @NonNull
  public static DialogInviteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each step writes id before its lookup, so a break leaves id holding the view that failed;
      // for example, with btnInviteList present and btnWechat absent, the block exits with id
      // equal to R.id.btnWechat and the later views are never searched.
      id = R.id.btnInviteList;
      MaterialButton btnInviteList = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteList == null) {
        break missingId;
      }

      id = R.id.btnWechat;
      MaterialButton btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.divider_h;
      View dividerH = ViewBindings.findChildViewById(rootView, id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.divider_v;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivRegister;
      ImageView ivRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivRegister == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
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

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new DialogInviteBinding((MaterialCardView) rootView, btnInviteList, btnWechat,
          dividerH, dividerV, iv1, iv2, iv3, ivHead, ivRegister, ivShare, ivSuccess, tv1, tv2, v1,
          v2, v3);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the layout name of the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
