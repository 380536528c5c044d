/*
 * Declares the data-binding holder for the item_refuel_list layout. It exposes a shaped cover
 * image, a menu image, eight text views and a divider as final fields. The protected constructor
 * stores them after passing the framework arguments to ViewDataBinding. Because the class is
 * abstract, the static inflate and bind methods get a subclass instance from ViewDataBinding keyed
 * by item_refuel_list. Each non-deprecated overload inserts DataBindingUtil's default component
 * and forwards to its deprecated counterpart.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public abstract class ItemRefuelListBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongCommentCount;

  @NonNull
  public final TextView tvSongDownloadCount;

  @NonNull
  public final TextView tvSongLikeCount;

  @NonNull
  public final TextView tvSongPlayCount;

  @NonNull
  public final TextView tvSongTitle;

  /**
   * Held as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View vDivider2;

  protected ItemRefuelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivCover, ImageView ivMore, TextView textView22, TextView tvAmount,
      TextView tvSingerName, TextView tvSongCommentCount, TextView tvSongDownloadCount,
      TextView tvSongLikeCount, TextView tvSongPlayCount, TextView tvSongTitle, View vDivider2) {
    // The first three arguments go to ViewDataBinding. The rest are assigned one-to-one to the
    // view fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.textView22 = textView22;
    this.tvAmount = tvAmount;
    this.tvSingerName = tvSingerName;
    this.tvSongCommentCount = tvSongCommentCount;
    this.tvSongDownloadCount = tvSongDownloadCount;
    this.tvSongLikeCount = tvSongLikeCount;
    this.tvSongPlayCount = tvSongPlayCount;
    this.tvSongTitle = tvSongTitle;
    this.vDivider2 = vDivider2;
  }

  @NonNull
  public static ItemRefuelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the component-taking overload with the same root
    // and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRefuelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation to ViewDataBinding with this layout's id. The returned object is the
    // concrete subclass, typed as this class.
    return ViewDataBinding.<ItemRefuelListBinding>inflateInternal(inflater, R.layout.item_refuel_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRefuelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant without a parent, which supplies the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRefuelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the caller must add the root view itself if needed.
    return ViewDataBinding.<ItemRefuelListBinding>inflateInternal(inflater, R.layout.item_refuel_list, null, false, component);
  }

  @NonNull
  public static ItemRefuelListBinding bind(@NonNull View view) {
    // Wraps an already-inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRefuelListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, and the cast narrows it to this holder for
    // item_refuel_list.
    return (ItemRefuelListBinding)bind(component, view, R.layout.item_refuel_list);
  }
}
