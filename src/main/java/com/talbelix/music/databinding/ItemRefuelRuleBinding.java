/*
 * Declares the data-binding holder for the item_refuel_rule layout, with four text views stored by
 * the protected constructor. The static methods build or bind the view through ViewDataBinding
 * with this layout's id. The non-deprecated overloads supply DataBindingUtil's default component
 * and forward to the deprecated ones that take a component explicitly.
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

public abstract class ItemRefuelRuleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvUnit;

  protected ItemRefuelRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv2, TextView tvAmount, TextView tvCount, TextView tvUnit) {
    // Framework arguments go to ViewDataBinding first, then the four text views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.tv2 = tv2;
    this.tvAmount = tvAmount;
    this.tvCount = tvCount;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static ItemRefuelRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's root and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRefuelRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding performs the inflation for item_refuel_rule and returns the subclass
    // instance.
    return ViewDataBinding.<ItemRefuelRuleBinding>inflateInternal(inflater, R.layout.item_refuel_rule, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRefuelRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form that also uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRefuelRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root comes back free-standing.
    return ViewDataBinding.<ItemRefuelRuleBinding>inflateInternal(inflater, R.layout.item_refuel_rule, null, false, component);
  }

  @NonNull
  public static ItemRefuelRuleBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRefuelRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the base bind to this holder type.
    return (ItemRefuelRuleBinding)bind(component, view, R.layout.item_refuel_rule);
  }
}
