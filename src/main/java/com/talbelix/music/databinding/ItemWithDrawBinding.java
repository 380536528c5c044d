/*
 * Holds typed references to the root MaterialCardView of the item_with_draw layout and its child
 * views, including an EditText and two plain View fields. The inflate overloads build the layout
 * and pass its root to bind. bind looks up seven children by id and takes mc from the root itself.
 * It builds the binding only when every lookup succeeds; otherwise it throws NullPointerException
 * naming the first missing id. Because of this, mc and getRoot() are the same object.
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

import com.google.android.material.card.MaterialCardView;
import com.talbelix.music.R;

public final class ItemWithDrawBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnWithDrawAll;

  @NonNull
  public final EditText etMoney;

  /**
   * Set to the root card itself, not to a child, so changes made through mc also affect getRoot().
   */
  @NonNull
  public final MaterialCardView mc;

  @NonNull
  public final TextView tvAllMoney;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it and on view2 without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private ItemWithDrawBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnWithDrawAll, @NonNull EditText etMoney, @NonNull MaterialCardView mc,
      @NonNull TextView tvAllMoney, @NonNull TextView tvInfo, @NonNull TextView tvTitle,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.btnWithDrawAll = btnWithDrawAll;
    this.etMoney = etMoney;
    this.mc = mc;
    this.tvAllMoney = tvAllMoney;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_with_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithDrawBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run as btnWithDrawAll, etMoney, tvAllMoney, tvInfo, tvTitle, view, view2. Example:
    // if tvInfo is absent, id holds R.id.tvInfo when the break runs, so the reported name is
    // tvInfo's, even though mc was set just before.
    missingId: {
      id = R.id.btnWithDrawAll;
      TextView btnWithDrawAll = ViewBindings.findChildViewById(rootView, id);
      if (btnWithDrawAll == null) {
        break missingId;
      }

      id = R.id.etMoney;
      EditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      // mc is taken by casting the root rather than looked up, so it cannot be missing and id is
      // left unchanged. A root that is not a MaterialCardView throws ClassCastException here,
      // before tvAllMoney is searched for.
      MaterialCardView mc = (MaterialCardView) rootView;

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

      // The same root is passed both as rootView and as mc.
      return new ItemWithDrawBinding((MaterialCardView) rootView, btnWithDrawAll, etMoney, mc,
          tvAllMoney, tvInfo, tvTitle, view, view2);
    }
    // The id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
