/*
 * Declares typed view fields for the item_make_ktv_search_song layout on top of the data binding
 * framework's ViewDataBinding, instead of a standalone ViewBinding. Both inflate overloads and
 * both bind overloads go through ViewDataBinding, using the layout id to produce the instance. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(), while the
 * deprecated ones take the component explicitly.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

/**
 * The class is abstract, so callers get instances only from the static inflate and bind methods,
 * which return the concrete binding ViewDataBinding selects for this layout.
 */
public abstract class ItemMakeKtvSearchSongBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox chk;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongName;

  /**
   * The first three arguments go unchanged to ViewDataBinding; the remaining four are the child
   * views stored in the final fields.
   */
  protected ItemMakeKtvSearchSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox chk, ShapeableImageView ivCover, TextView tvSingerName, TextView tvSongName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chk = chk;
    this.ivCover = ivCover;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
  }

  @NonNull
  public static ItemMakeKtvSearchSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component, so both overloads
    // produce the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMakeKtvSearchSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id into root and returns the matching binding, so
    // attachToRoot here does not change which object is returned.
    return ViewDataBinding.<ItemMakeKtvSearchSongBinding>inflateInternal(inflater, R.layout.item_make_ktv_search_song, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMakeKtvSearchSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMakeKtvSearchSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload with a parent, but with a null parent and attachToRoot false, so the
    // returned binding's root is left unattached.
    return ViewDataBinding.<ItemMakeKtvSearchSongBinding>inflateInternal(inflater, R.layout.item_make_ktv_search_song, null, false, component);
  }

  @NonNull
  public static ItemMakeKtvSearchSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMakeKtvSearchSongBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind is called with the layout id, and its result is cast to this
    // type; a view that was not inflated from this layout does not correspond to this binding.
    return (ItemMakeKtvSearchSongBinding)bind(component, view, R.layout.item_make_ktv_search_song);
  }
}
