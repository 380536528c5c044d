/*
 * Declares the data binding type for the image item, with an album image and a delete icon. Every
 * inflate and bind overload creates or attaches the binding for the item_image layout through the
 * ViewDataBinding machinery. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads that take one explicitly.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivAlbum;

  @NonNull
  public final ImageView ivDel;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding before
   * storing the two view fields.
   */
  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivAlbum, ImageView ivDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbum = ivAlbum;
    this.ivDel = ivDel;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Supplies the default component so that callers without a component share the same inflation
    // path.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates item_image and performs any attachment itself, so no separate
    // addView is needed here.
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, container, attachToParent, component);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, null, false, component);
  }

  public static ItemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is keyed to item_image, and its result is cast to this type before being
    // returned.
    return (ItemImageBinding)bind(component, view, R.layout.item_image);
  }
}
