/*
 * Gives typed access to the views of the dialog_song_play_more layout, including a SeekBar, a
 * ScrollView and the project's MarqueeTextView. Inflation flows through the two inflate overloads
 * into bind. bind resolves each required child by id before the private constructor stores them,
 * so no field is ever null. The first child that cannot be found ends binding with a
 * NullPointerException naming its resource id.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;
import com.talbelix.music.view.MarqueeTextView;

public final class DialogSongPlayMoreBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; bind casts the incoming view to ConstraintLayout, so the layout's
   * root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ScrollView slContainer;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCurrentVolume;

  @NonNull
  public final TextView tvSinger;

  /**
   * Declared as MarqueeTextView, so the view found under R.id.tvSongTitle must be that class; the
   * generic result of findChildViewById is assigned without a check, and any other class fails
   * with ClassCastException at that assignment.
   */
  @NonNull
  public final MarqueeTextView tvSongTitle;

  @NonNull
  public final View viewVolume;

  /**
   * Only bind calls this, after all 13 lookups returned non-null.
   */
  private DialogSongPlayMoreBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View divider, @NonNull View divider2, @NonNull ImageView iv1,
      @NonNull ShapeableImageView ivCover, @NonNull LinearLayout llContainer,
      @NonNull SeekBar seekbar, @NonNull ScrollView slContainer, @NonNull TextView tvClose,
      @NonNull TextView tvCurrentVolume, @NonNull TextView tvSinger,
      @NonNull MarqueeTextView tvSongTitle, @NonNull View viewVolume) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.divider2 = divider2;
    this.iv1 = iv1;
    this.ivCover = ivCover;
    this.llContainer = llContainer;
    this.seekbar = seekbar;
    this.slContainer = slContainer;
    this.tvClose = tvClose;
    this.tvCurrentVolume = tvCurrentVolume;
    this.tvSinger = tvSinger;
    this.tvSongTitle = tvSongTitle;
    this.viewVolume = viewVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static DialogSongPlayMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The inflater is given false so the
   * binding's root is the layout root, not parent, and attaching happens through addView before
   * bind runs.
   */
  @NonNull
  public static DialogSongPlayMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_song_play_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 13 required children in declaration order and stops at the first absent one.
   */
  @NonNull
  public static DialogSongPlayMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only path to the throw, and the return inside is the only
    // success exit. If seekbar and viewVolume were both missing, id would hold R.id.seekbar at the
    // break.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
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

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.slContainer;
      ScrollView slContainer = ViewBindings.findChildViewById(rootView, id);
      if (slContainer == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCurrentVolume;
      TextView tvCurrentVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVolume == null) {
        break missingId;
      }

      id = R.id.tvSinger;
      TextView tvSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger == null) {
        break missingId;
      }

      id = R.id.tvSongTitle;
      MarqueeTextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      id = R.id.viewVolume;
      View viewVolume = ViewBindings.findChildViewById(rootView, id);
      if (viewVolume == null) {
        break missingId;
      }

      return new DialogSongPlayMoreBinding((ConstraintLayout) rootView, barrier, divider, divider2,
          iv1, ivCover, llContainer, seekbar, slContainer, tvClose, tvCurrentVolume, tvSinger,
          tvSongTitle, viewVolume);
    }
    // id holds the id of the first missing view; its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
