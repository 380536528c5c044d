/*
 * Binds activity_publish_new_album, whose thirteen required children include two EditTexts, three
 * MaterialCardViews, a LinearLayout, a ShapeableImageView and the custom TopBarWithShadow. Data
 * flows one way: inflate builds the tree, bind resolves each id under the root in field order, and
 * the private constructor stores the results in final public fields. A layout missing any one of
 * these ids cannot produce a binding, since bind throws a NullPointerException naming the first id
 * it failed to find.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

public final class ActivityPublishNewAlbumBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the ConstraintLayout that bind casts
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAlbumDesc;

  @NonNull
  public final EditText etAlbumTitle;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * llSelectedSingers is a LinearLayout, so children can be added to or removed from it at run
   * time through the ViewGroup API.
   */
  @NonNull
  public final LinearLayout llSelectedSingers;

  @NonNull
  public final TopBarWithShadow mainTitle;

  /**
   * The three MaterialCardView fields share one type, so only their ids tell them apart; swapping
   * ids in the layout would rebind them without any type error.
   */
  @NonNull
  public final MaterialCardView mcSelectSinger;

  @NonNull
  public final MaterialCardView mcSelectTime;

  @NonNull
  public final MaterialCardView mcUploadCover;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvUploadHint;

  /**
   * Private; bind is the only caller and hands over every argument already checked for null.
   */
  private ActivityPublishNewAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAlbumDesc, @NonNull EditText etAlbumTitle, @NonNull ImageView iv1,
      @NonNull ShapeableImageView ivCover, @NonNull LinearLayout llSelectedSingers,
      @NonNull TopBarWithShadow mainTitle, @NonNull MaterialCardView mcSelectSinger,
      @NonNull MaterialCardView mcSelectTime, @NonNull MaterialCardView mcUploadCover,
      @NonNull TextView tv1, @NonNull TextView tvMyName, @NonNull TextView tvPublishTime,
      @NonNull TextView tvUploadHint) {
    this.rootView = rootView;
    this.etAlbumDesc = etAlbumDesc;
    this.etAlbumTitle = etAlbumTitle;
    this.iv1 = iv1;
    this.ivCover = ivCover;
    this.llSelectedSingers = llSelectedSingers;
    this.mainTitle = mainTitle;
    this.mcSelectSinger = mcSelectSinger;
    this.mcSelectTime = mcSelectTime;
    this.mcUploadCover = mcUploadCover;
    this.tv1 = tv1;
    this.tvMyName = tvMyName;
    this.tvPublishTime = tvPublishTime;
    this.tvUploadHint = tvUploadHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishNewAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishNewAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root; attaching inside
    // inflate would return parent, and bind would then receive parent instead.
    View root = inflater.inflate(R.layout.activity_publish_new_album, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishNewAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups follow field order, so if several ids are absent the error reports etAlbumDesc
      // before any later one.
      id = R.id.etAlbumDesc;
      EditText etAlbumDesc = ViewBindings.findChildViewById(rootView, id);
      if (etAlbumDesc == null) {
        break missingId;
      }

      id = R.id.etAlbumTitle;
      EditText etAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (etAlbumTitle == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llSelectedSingers;
      LinearLayout llSelectedSingers = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedSingers == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      // mainTitle is assigned as TopBarWithShadow, so a different view class under this id throws
      // ClassCastException here rather than returning null.
      TopBarWithShadow mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.mcSelectSinger;
      MaterialCardView mcSelectSinger = ViewBindings.findChildViewById(rootView, id);
      if (mcSelectSinger == null) {
        break missingId;
      }

      id = R.id.mcSelectTime;
      MaterialCardView mcSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (mcSelectTime == null) {
        break missingId;
      }

      id = R.id.mcUploadCover;
      MaterialCardView mcUploadCover = ViewBindings.findChildViewById(rootView, id);
      if (mcUploadCover == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tvUploadHint;
      TextView tvUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadHint == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the cast requires the inflated root
      // to be a ConstraintLayout.
      return new ActivityPublishNewAlbumBinding((ConstraintLayout) rootView, etAlbumDesc,
          etAlbumTitle, iv1, ivCover, llSelectedSingers, mainTitle, mcSelectSinger, mcSelectTime,
          mcUploadCover, tv1, tvMyName, tvPublishTime, tvUploadHint);
    }
    // getResourceName gives the package:type/entry form, so the message shows the id's name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
