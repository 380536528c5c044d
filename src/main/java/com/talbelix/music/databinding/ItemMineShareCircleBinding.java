/*
 * Abstract data-binding base for the item_mine_share_circle layout, holding a cover image and five
 * text views as public final fields set by a subclass constructor. Inflation and binding go
 * through ViewDataBinding. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its counterpart that takes one.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public abstract class ItemMineShareCircleBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTime;

  /**
   * The views arrive already found and cast by the subclass; this constructor passes the root and
   * _localFieldCount to ViewDataBinding and then only stores them.
   */
  protected ItemMineShareCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivCover, TextView tv1, TextView tv2, TextView tvPlatform,
      TextView tvPublishTime, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvPlatform = tvPlatform;
    this.tvPublishTime = tvPublishTime;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemMineShareCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters when non-null; attachToRoot decides whether the inflated
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mine_share_circle, root, attachToRoot, component) 
   */
  @NonNull
  @Deprecated
  public static ItemMineShareCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_mine_share_circle and returns the binding created for
    // that layout.
    return ViewDataBinding.<ItemMineShareCircleBinding>inflateInternal(inflater, R.layout.item_mine_share_circle, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineShareCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mine_share_circle, null, false, component) 
   */
  @NonNull
  @Deprecated
  public static ItemMineShareCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMineShareCircleBinding>inflateInternal(inflater, R.layout.item_mine_share_circle, null, false, component);
  }

  public static ItemMineShareCircleBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component) 
   */
  @Deprecated
  public static ItemMineShareCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id; the cast narrows the result to
    // this type.
    return (ItemMineShareCircleBinding)bind(component, view, R.layout.item_mine_share_circle);
  }
}
