/*
 * Abstract data-binding base for the item_mine_circle layout. It holds six child views as public
 * final fields, filled by a subclass constructor such as ItemMineCircleBindingImpl. The static
 * inflate and bind overloads come in pairs. The shorter form of each pair fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the form that takes a component, which
 * calls into ViewDataBinding.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public abstract class ItemMineCircleBinding extends ViewDataBinding {
  @NonNull
  public final Guideline gd;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks;
   * ItemMineCircleBindingImpl passes 0.
   */
  protected ItemMineCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline gd, ImageView ivComment, ShapeableImageView ivCover, ImageView ivHeart,
      TextView tvCommentCount, TextView tvLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gd = gd;
    this.ivComment = ivComment;
    this.ivCover = ivCover;
    this.ivHeart = ivHeart;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
  }

  @NonNull
  public static ItemMineCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, if given, supplies layout parameters, and attachToRoot decides whether the inflated
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mine_circle, root, attachToRoot, component) 
   */
  @NonNull
  @Deprecated
  public static ItemMineCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_mine_circle and returns the binding created for it,
    // typed by the explicit type argument.
    return ViewDataBinding.<ItemMineCircleBinding>inflateInternal(inflater, R.layout.item_mine_circle, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mine_circle, null, false, component) 
   */
  @NonNull
  @Deprecated
  public static ItemMineCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMineCircleBinding>inflateInternal(inflater, R.layout.item_mine_circle, null, false, component);
  }

  public static ItemMineCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component) 
   */
  @Deprecated
  public static ItemMineCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind looks up the binding for this layout id on an already
    // inflated view; the cast narrows its ViewDataBinding result to this type.
    return (ItemMineCircleBinding)bind(component, view, R.layout.item_mine_circle);
  }
}
