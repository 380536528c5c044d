/*
 * Holds typed references to the views of the activity_charge_pay layout under a LinearLayout root:
 * two checkboxes, two row layouts, a top bar, six text views and four plain views. Both inflate
 * methods funnel into bind, which can also wrap a root inflated elsewhere. bind looks up all
 * fifteen child IDs in a fixed order and either returns a binding with every field set or throws
 * naming the first ID it could not find. The binding keeps no other state; it only caches the
 * found views.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

/**
 * This class binds the views within a layout file into Java code for easy
 * access. It contains a property for each View that has an ID and binds it to a
 * public final field.
 * <p>
 * The root element is bound to the class property 'rootView'.
 */
public final class ActivityChargePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two checkbox fields are separate views; nothing in this class links their checked states,
   * so any choice between them has to be kept by the caller.
   */
  @NonNull
  public final AppCompatCheckBox chkAlipay;

  @NonNull
  public final AppCompatCheckBox chkWechat;

  /**
   * The two row layouts are bound separately from the checkboxes, so a click listener on a row
   * does not by itself toggle its checkbox.
   */
  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TopBarWithShadow topBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBuyInfo;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * The four view fields are typed as plain View, so only View methods are reachable on them
   * without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view22;

  @NonNull
  public final View view33;

  /**
   * Private, so instances exist only after bind has found all fifteen views; the argument order
   * matches the field order.
   */
  private ActivityChargePayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox chkAlipay, @NonNull AppCompatCheckBox chkWechat,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llWechat,
      @NonNull TopBarWithShadow topBar, @NonNull TextView tv1, @NonNull TextView tv11,
      @NonNull TextView tvAmount, @NonNull TextView tvBuyInfo, @NonNull TextView tvPay,
      @NonNull TextView tvTotalAmount, @NonNull View view, @NonNull View view2,
      @NonNull View view22, @NonNull View view33) {
    this.rootView = rootView;
    this.chkAlipay = chkAlipay;
    this.chkWechat = chkWechat;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.topBar = topBar;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tvAmount = tvAmount;
    this.tvBuyInfo = tvBuyInfo;
    this.tvPay = tvPay;
    this.tvTotalAmount = tvTotalAmount;
    this.view = view;
    this.view2 = view2;
    this.view22 = view22;
    this.view33 = view33;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and has no layout params from
   * a parent.
   */
  @NonNull
  public static ActivityChargePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets this method choose whether to add the root; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_charge_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargePayBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Checks run top to bottom in field-name order; with tv11 and view33 both missing, the block
    // is left at tv11 and view33 is never looked up.
    missingId: {
      id = R.id.chkAlipay;
      AppCompatCheckBox chkAlipay = ViewBindings.findChildViewById(rootView, id);
      if (chkAlipay == null) {
        break missingId;
      }

      id = R.id.chkWechat;
      AppCompatCheckBox chkWechat = ViewBindings.findChildViewById(rootView, id);
      if (chkWechat == null) {
        break missingId;
      }

      id = R.id.llAlipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.llWechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Each lookup searches only under rootView, so a matching ID elsewhere in the window is not
      // found and counts as missing.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBuyInfo;
      TextView tvBuyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyInfo == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // From here on the lookups return plain View, so any view class with a matching ID satisfies
      // these four checks.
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

      id = R.id.view22;
      View view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view33;
      View view33 = ViewBindings.findChildViewById(rootView, id);
      if (view33 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here, not the missing-view exception.
      return new ActivityChargePayBinding((LinearLayout) rootView, chkAlipay, chkWechat, llAlipay,
          llWechat, topBar, tv1, tv11, tvAmount, tvBuyInfo, tvPay, tvTotalAmount, view, view2,
          view22, view33);
    }
    // Reached only through a break, when id holds the first missing ID; getResourceName turns it
    // into a readable name such as package:id/tvPay for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
