/*
 * Declares the data-binding holder for the item_refuel_charge layout, exposing four text views as
 * final fields set by the protected constructor. Being abstract, it is only instantiated as a
 * subclass. The static inflate and bind methods obtain that instance through ViewDataBinding using
 * this layout's id. Every non-deprecated overload fills in DataBindingUtil's default component and
 * forwards to the deprecated variant that takes an explicit component.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbelix.music.R;

public abstract class ItemRefuelChargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvRefuelCount;

  @NonNull
  public final TextView tvUnit;

  protected ItemRefuelChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv2, TextView tvAmount, TextView tvRefuelCount, TextView tvUnit) {
    // The binding component, root and local field count pass to ViewDataBinding unchanged before
    // the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.tv2 = tv2;
    this.tvAmount = tvAmount;
    this.tvRefuelCount = tvRefuelCount;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static ItemRefuelChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers rarely need the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRefuelChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding with item_refuel_charge, honoring root and
    // attachToRoot as given.
    return ViewDataBinding.<ItemRefuelChargeBinding>inflateInternal(inflater, R.layout.item_refuel_charge, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRefuelChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent variant that also supplies the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRefuelChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always passes a null parent and attachToRoot false, so the result is unattached.
    return ViewDataBinding.<ItemRefuelChargeBinding>inflateInternal(inflater, R.layout.item_refuel_charge, null, false, component);
  }

  @NonNull
  public static ItemRefuelChargeBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRefuelChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type. The cast narrows it to this layout's holder.
    return (ItemRefuelChargeBinding)bind(component, view, R.layout.item_refuel_charge);
  }
}
