/*
 * Gives typed, non-null references to the views of the activity_album_detail layout, so callers
 * can use them without repeated lookups. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind looks up sixteen child views by ID in a fixed order. If
 * all are found, bind passes them with the root, cast to CoordinatorLayout, to the private
 * constructor. The first absent ID ends the lookup and throws a NullPointerException naming it, so
 * an instance exists only when every field holds a view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;
import com.talbelix.music.ui.toCircle.view.SafeImageView;

public final class ActivityAlbumDetailBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, reachable only through getRoot, which returns it typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is final and set once by the constructor from bind's lookups, so none
   * can be null in a constructed instance.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SafeImageView ivBg;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopBarTitle;

  /**
   * Private so that instances come only from bind, which has already confirmed every argument
   * exists; the argument order must match the call in bind.
   */
  private ActivityAlbumDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SafeImageView ivBg, @NonNull ImageView ivComment,
      @NonNull ShapeableImageView ivHead, @NonNull ImageView ivLeft, @NonNull ImageView ivLike,
      @NonNull ImageView ivShare, @NonNull LinearLayout llHead, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCreateTime, @NonNull TextView tvDesc,
      @NonNull TextView tvLikeCount, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull TextView tvTopBarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivBg = ivBg;
    this.ivComment = ivComment;
    this.ivHead = ivHead;
    this.ivLeft = ivLeft;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.llHead = llHead;
    this.recyclerView = recyclerView;
    this.tvCommentCount = tvCommentCount;
    this.tvCreateTime = tvCreateTime;
    this.tvDesc = tvDesc;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvTopBarTitle = tvTopBarTitle;
  }

  /**
   * Narrows ViewBinding.getRoot to CoordinatorLayout and returns the same object that bind
   * received.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root gets no parent-derived LayoutParams and stays detached.
   */
  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attachment is requested. The parent then only
    // supplies LayoutParams for the root, and the call returns the layout's own root rather than
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are resolved after any attach, so if bind throws here, the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be the top view of a tree inflated from activity_album_detail; if it is not a
   * CoordinatorLayout, the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityAlbumDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID just tried, so the
    // code after the block knows which view was absent. Lookups follow field order: if both ivHead
    // and tvName were missing, id would hold R.id.ivHead and the error would name ivHead.
    missingId: {
      id = R.id.appBarLayout;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none carries the ID; its generic result is typed by the assignment, so a view of the wrong
      // class would fail with ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivBg;
      SafeImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopBarTitle;
      TextView tvTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new ActivityAlbumDetailBinding((CoordinatorLayout) rootView, appBarLayout, ivBg,
          ivComment, ivHead, ivLeft, ivLike, ivShare, llHead, recyclerView, tvCommentCount,
          tvCreateTime, tvDesc, tvLikeCount, tvName, tvTitle, tvTopBarTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and can
    // itself throw Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
