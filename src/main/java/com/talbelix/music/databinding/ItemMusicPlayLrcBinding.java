/*
 * Abstract data-binding base for the item_music_play_lrc layout, with one public TextView field,
 * tvLrc, set by a subclass constructor. Every overload that lacks a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its counterpart. That counterpart calls
 * ViewDataBinding.inflateInternal or bind for R.layout.item_music_play_lrc.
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

public abstract class ItemMusicPlayLrcBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLrc;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields to track;
   * this constructor then only stores tvLrc.
   */
  protected ItemMusicPlayLrcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLrc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLrc = tvLrc;
  }

  @NonNull
  public static ItemMusicPlayLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters when non-null; attachToRoot decides whether the result is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_music_play_lrc, root, attachToRoot, component) 
   */
  @NonNull
  @Deprecated
  public static ItemMusicPlayLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMusicPlayLrcBinding>inflateInternal(inflater, R.layout.item_music_play_lrc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMusicPlayLrcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_music_play_lrc, null, false, component) 
   */
  @NonNull
  @Deprecated
  public static ItemMusicPlayLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The explicit type argument types the returned binding.
    return ViewDataBinding.<ItemMusicPlayLrcBinding>inflateInternal(inflater, R.layout.item_music_play_lrc, null, false, component);
  }

  public static ItemMusicPlayLrcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component) 
   */
  @Deprecated
  public static ItemMusicPlayLrcBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast narrows the ViewDataBinding result to this
    // type.
    return (ItemMusicPlayLrcBinding)bind(component, view, R.layout.item_music_play_lrc);
  }
}
