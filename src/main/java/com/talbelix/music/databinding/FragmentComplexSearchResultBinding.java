/*
 * Binds the fragment_complex_search_result layout, whose root is a SwipeRefreshLayout, into public
 * final fields. Most fields form five parallel groups named Song, Singer, Album, Mv and Songlist,
 * each with a LinearLayout, a second LinearLayout named …More, a RecyclerView and a …More
 * TextView. clEmpty, iv and tvNoDataInfo stand apart from the groups. inflate hands the root to
 * bind, which checks each child in a fixed order and builds the binding only when all are present;
 * refreshLayout and the private root field refer to the same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

public final class FragmentComplexSearchResultBinding implements ViewBinding {
  /**
   * Held as a SwipeRefreshLayout, so getRoot returns the refresh container itself and the layout
   * root must be of that type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llAlbumMore;

  @NonNull
  public final LinearLayout llMv;

  @NonNull
  public final LinearLayout llMvMore;

  @NonNull
  public final LinearLayout llSinger;

  @NonNull
  public final LinearLayout llSingerMore;

  @NonNull
  public final LinearLayout llSong;

  @NonNull
  public final LinearLayout llSongListMore;

  @NonNull
  public final LinearLayout llSongMore;

  /**
   * Spelled with a lowercase l, as is rvSonglist, while llSongListMore and tvSongListMore use
   * SongList; each name matches its own R.id entry, so a rename must follow the ID.
   */
  @NonNull
  public final LinearLayout llSonglist;

  /**
   * Same object as rootView; public, whereas rootView is private.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final RecyclerView rvMv;

  @NonNull
  public final RecyclerView rvSinger;

  @NonNull
  public final RecyclerView rvSong;

  @NonNull
  public final RecyclerView rvSonglist;

  @NonNull
  public final TextView tvAlbumMore;

  @NonNull
  public final TextView tvMvMore;

  @NonNull
  public final TextView tvNoDataInfo;

  @NonNull
  public final TextView tvSingerMore;

  @NonNull
  public final TextView tvSongListMore;

  @NonNull
  public final TextView tvSongMore;

  /**
   * Stores 25 references, rootView and refreshLayout receiving the same object; all null checks
   * have already happened in bind.
   */
  private FragmentComplexSearchResultBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView iv, @NonNull LinearLayout llAlbum,
      @NonNull LinearLayout llAlbumMore, @NonNull LinearLayout llMv, @NonNull LinearLayout llMvMore,
      @NonNull LinearLayout llSinger, @NonNull LinearLayout llSingerMore,
      @NonNull LinearLayout llSong, @NonNull LinearLayout llSongListMore,
      @NonNull LinearLayout llSongMore, @NonNull LinearLayout llSonglist,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvAlbum,
      @NonNull RecyclerView rvMv, @NonNull RecyclerView rvSinger, @NonNull RecyclerView rvSong,
      @NonNull RecyclerView rvSonglist, @NonNull TextView tvAlbumMore,
      @NonNull TextView tvMvMore, @NonNull TextView tvNoDataInfo,
      @NonNull TextView tvSingerMore, @NonNull TextView tvSongListMore,
      @NonNull TextView tvSongMore) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.iv = iv;
    this.llAlbum = llAlbum;
    this.llAlbumMore = llAlbumMore;
    this.llMv = llMv;
    this.llMvMore = llMvMore;
    this.llSinger = llSinger;
    this.llSingerMore = llSingerMore;
    this.llSong = llSong;
    this.llSongListMore = llSongListMore;
    this.llSongMore = llSongMore;
    this.llSonglist = llSonglist;
    this.refreshLayout = refreshLayout;
    this.rvAlbum = rvAlbum;
    this.rvMv = rvMv;
    this.rvSinger = rvSinger;
    this.rvSong = rvSong;
    this.rvSonglist = rvSonglist;
    this.tvAlbumMore = tvAlbumMore;
    this.tvMvMore = tvMvMore;
    this.tvNoDataInfo = tvNoDataInfo;
    this.tvSingerMore = tvSingerMore;
    this.tvSongListMore = tvSongListMore;
    this.tvSongMore = tvSongMore;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplexSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplexSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards when asked, so bind gets the
    // SwipeRefreshLayout rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_complex_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 23 children in the declared order, setting id before each lookup so the first null can
   * be reported. Example: with llMv and rvSong both missing, llMv is named because the ll fields
   * are searched before the rv fields.
   */
  @NonNull
  public static FragmentComplexSearchResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.llAlbum;
      LinearLayout llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.llAlbumMore;
      LinearLayout llAlbumMore = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumMore == null) {
        break missingId;
      }

      id = R.id.llMv;
      LinearLayout llMv = ViewBindings.findChildViewById(rootView, id);
      if (llMv == null) {
        break missingId;
      }

      id = R.id.llMvMore;
      LinearLayout llMvMore = ViewBindings.findChildViewById(rootView, id);
      if (llMvMore == null) {
        break missingId;
      }

      id = R.id.llSinger;
      LinearLayout llSinger = ViewBindings.findChildViewById(rootView, id);
      if (llSinger == null) {
        break missingId;
      }

      id = R.id.llSingerMore;
      LinearLayout llSingerMore = ViewBindings.findChildViewById(rootView, id);
      if (llSingerMore == null) {
        break missingId;
      }

      id = R.id.llSong;
      LinearLayout llSong = ViewBindings.findChildViewById(rootView, id);
      if (llSong == null) {
        break missingId;
      }

      id = R.id.llSongListMore;
      LinearLayout llSongListMore = ViewBindings.findChildViewById(rootView, id);
      if (llSongListMore == null) {
        break missingId;
      }

      id = R.id.llSongMore;
      LinearLayout llSongMore = ViewBindings.findChildViewById(rootView, id);
      if (llSongMore == null) {
        break missingId;
      }

      id = R.id.llSonglist;
      LinearLayout llSonglist = ViewBindings.findChildViewById(rootView, id);
      if (llSonglist == null) {
        break missingId;
      }

      // No lookup: the root itself is the refresh layout, so id keeps llSonglist's ID, and since
      // nothing can fail at this step that value is never reported. A root that is not a
      // SwipeRefreshLayout throws ClassCastException here, before any RecyclerView is searched.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.rvAlbum;
      // findChildViewById checks only the root's descendants, never the root itself, which is why
      // refreshLayout is taken from the root above rather than looked up.
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.rvMv;
      RecyclerView rvMv = ViewBindings.findChildViewById(rootView, id);
      if (rvMv == null) {
        break missingId;
      }

      id = R.id.rvSinger;
      RecyclerView rvSinger = ViewBindings.findChildViewById(rootView, id);
      if (rvSinger == null) {
        break missingId;
      }

      id = R.id.rvSong;
      RecyclerView rvSong = ViewBindings.findChildViewById(rootView, id);
      if (rvSong == null) {
        break missingId;
      }

      id = R.id.rvSonglist;
      RecyclerView rvSonglist = ViewBindings.findChildViewById(rootView, id);
      if (rvSonglist == null) {
        break missingId;
      }

      id = R.id.tvAlbumMore;
      TextView tvAlbumMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumMore == null) {
        break missingId;
      }

      id = R.id.tvMvMore;
      TextView tvMvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMvMore == null) {
        break missingId;
      }

      id = R.id.tvNoDataInfo;
      TextView tvNoDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataInfo == null) {
        break missingId;
      }

      id = R.id.tvSingerMore;
      TextView tvSingerMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerMore == null) {
        break missingId;
      }

      id = R.id.tvSongListMore;
      TextView tvSongListMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSongListMore == null) {
        break missingId;
      }

      id = R.id.tvSongMore;
      TextView tvSongMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSongMore == null) {
        break missingId;
      }

      // All 23 lookups passed, and this cast repeats the one already made for refreshLayout, so it
      // cannot fail here.
      return new FragmentComplexSearchResultBinding((SwipeRefreshLayout) rootView, clEmpty, iv,
          llAlbum, llAlbumMore, llMv, llMvMore, llSinger, llSingerMore, llSong, llSongListMore,
          llSongMore, llSonglist, refreshLayout, rvAlbum, rvMv, rvSinger, rvSong, rvSonglist,
          tvAlbumMore, tvMvMore, tvNoDataInfo, tvSingerMore, tvSongListMore, tvSongMore);
    }
    // getResourceName turns the failing numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
