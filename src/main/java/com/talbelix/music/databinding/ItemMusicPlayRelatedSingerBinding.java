/*
 * Declares the data-binding class for the item_music_play_related_singer layout, with one final
 * field per child view that has an id, so callers reach views without lookups. The class is
 * abstract: its inflate and bind statics go through ViewDataBinding, which builds the concrete
 * subclass for this layout and passes the resolved views into the protected constructor. The
 * overloads without a component argument fetch the default component from DataBindingUtil and
 * delegate to the deprecated overloads, which take the component explicitly.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.base.view.CollapsibleTextView;
import com.talbelix.music.R;
import com.talbelix.music.view.NTypeView;

public abstract class ItemMusicPlayRelatedSingerBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final MaterialButton btnHelp;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivIdentityChang;

  @NonNull
  public final ImageView ivIdentityCi;

  @NonNull
  public final ImageView ivIdentityQu;

  @NonNull
  public final LinearLayout llIdentity;

  @NonNull
  public final NTypeView nType;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView tvAlbumCount;

  @NonNull
  public final CollapsibleTextView tvBrief;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMusicCoinCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStarCount;

  @NonNull
  public final View view;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields this binding
   * tracks; every view argument arrives already resolved and is stored as given.
   */
  protected ItemMusicPlayRelatedSingerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, MaterialButton btnFollow, MaterialButton btnHelp,
      View divider, ShapeableImageView ivCover, ImageView ivIdentityChang, ImageView ivIdentityCi,
      ImageView ivIdentityQu, LinearLayout llIdentity, NTypeView nType, TextView textView16,
      TextView textView17, TextView textView18, TextView tvAlbumCount, CollapsibleTextView tvBrief,
      TextView tvLevel, TextView tvMusicCoinCount, TextView tvName, TextView tvStarCount, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnFollow = btnFollow;
    this.btnHelp = btnHelp;
    this.divider = divider;
    this.ivCover = ivCover;
    this.ivIdentityChang = ivIdentityChang;
    this.ivIdentityCi = ivIdentityCi;
    this.ivIdentityQu = ivIdentityQu;
    this.llIdentity = llIdentity;
    this.nType = nType;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.tvAlbumCount = tvAlbumCount;
    this.tvBrief = tvBrief;
    this.tvLevel = tvLevel;
    this.tvMusicCoinCount = tvMusicCoinCount;
    this.tvName = tvName;
    this.tvStarCount = tvStarCount;
    this.view = view;
  }

  @NonNull
  public static ItemMusicPlayRelatedSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses whatever default component DataBindingUtil holds, so one set through
    // setDefaultComponent applies to every inflate that does not pass its own.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMusicPlayRelatedSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding mapped to it; with
    // attachToParent true the root is added to parent, with false parent only lends its layout
    // params.
    return ViewDataBinding.<ItemMusicPlayRelatedSingerBinding>inflateInternal(inflater, R.layout.item_music_play_related_singer, parent, attachToParent, component);
  }

  @NonNull
  public static ItemMusicPlayRelatedSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMusicPlayRelatedSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false yields a root without container layout params; the caller
    // sizes it when adding it somewhere later.
    return ViewDataBinding.<ItemMusicPlayRelatedSingerBinding>inflateInternal(inflater, R.layout.item_music_play_related_singer, null, false, component);
  }

  public static ItemMusicPlayRelatedSingerBinding bind(@NonNull View view) {
    // For a view that was inflated from this layout some other way, binding with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMusicPlayRelatedSingerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind returns the binding mapped to this layout id, which is why the
    // result can be cast to this abstract type.
    return (ItemMusicPlayRelatedSingerBinding)bind(component, view, R.layout.item_music_play_related_singer);
  }
}
