/*
 * Inflates the fragment_mine layout and resolves each of its required child views into a final
 * public field, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, and bind can also be used on a view that is already inflated. bind performs every lookup
 * and calls the private constructor only when all of them succeed. The first view found absent, in
 * lookup order, stops binding with a NullPointerException naming that view's resource. An instance
 * holds only the root and the looked-up views, all fixed at construction.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.talbelix.music.ui.toCircle.view.FilterImageView;
import com.talbelix.music.view.ApplyCompanyProgressView;
import com.talbelix.music.view.ApplyPersonProgressView;
import com.talbelix.music.view.ApplyProgressView;
import com.talbelix.music.view.NTypeView;

/**
 * Implements ViewBinding so the object can be handled wherever any binding is expected. Because
 * the class is final and its constructor private, the static factories below are the only way to
 * obtain one.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, whose return
   * type narrows to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinuePay;

  @NonNull
  public final MaterialButton btnInvite;

  @NonNull
  public final MaterialButton btnSign;

  @NonNull
  public final ConstraintLayout clHead;

  /**
   * Typed as ApplyProgressView rather than ConstraintLayout, whatever the prefix suggests. If the
   * layout puts a view of another type under this id, the implicit cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ApplyProgressView clProgress;

  @NonNull
  public final ConstraintLayout clSonglist;

  /**
   * A ConstraintLayout Guideline, which draws nothing. It is still a required view, so bind fails
   * if the layout drops it.
   */
  @NonNull
  public final Guideline gd;

  @NonNull
  public final FilterImageView ivApplyBussinessMusician;

  @NonNull
  public final FilterImageView ivApplyPersonMusician;

  @NonNull
  public final FilterImageView ivDownload;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final FilterImageView ivHistory;

  @NonNull
  public final FilterImageView ivLike;

  @NonNull
  public final FilterImageView ivPersonDownload;

  @NonNull
  public final FilterImageView ivPersonLike;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final FilterImageView ivSongList;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final NTypeView nType;

  /**
   * Found as a descendant of the root here. The circle bindings in this package instead take their
   * refresh layout from the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final RecyclerView rvFuncs;

  @NonNull
  public final RecyclerView rvSongList;

  @NonNull
  public final ShadowLayout slApplyProgress;

  @NonNull
  public final ShadowLayout slMemberDueDate;

  @NonNull
  public final ShadowLayout slMusicianFunc;

  @NonNull
  public final ShadowLayout slNormalUserFunc;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvDueInfo;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvHelpCount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMusicCoin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewSongList;

  @NonNull
  public final TextView tvStarCount;

  /**
   * Both progress views are required like every other field, so the layout must contain each of
   * them for bind to succeed.
   */
  @NonNull
  public final ApplyCompanyProgressView viewCompanyProgress;

  @NonNull
  public final ApplyPersonProgressView viewPersonProgress;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinuePay, @NonNull MaterialButton btnInvite,
      @NonNull MaterialButton btnSign, @NonNull ConstraintLayout clHead,
      @NonNull ApplyProgressView clProgress, @NonNull ConstraintLayout clSonglist,
      @NonNull Guideline gd, @NonNull FilterImageView ivApplyBussinessMusician,
      @NonNull FilterImageView ivApplyPersonMusician, @NonNull FilterImageView ivDownload,
      @NonNull ShapeableImageView ivHead, @NonNull FilterImageView ivHistory,
      @NonNull FilterImageView ivLike, @NonNull FilterImageView ivPersonDownload,
      @NonNull FilterImageView ivPersonLike, @NonNull ImageView ivRank, @NonNull ImageView ivScan,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSetting,
      @NonNull FilterImageView ivSongList, @NonNull ImageView ivWarning, @NonNull NTypeView nType,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RadioGroup rgTab,
      @NonNull RecyclerView rvFuncs, @NonNull RecyclerView rvSongList,
      @NonNull ShadowLayout slApplyProgress, @NonNull ShadowLayout slMemberDueDate,
      @NonNull ShadowLayout slMusicianFunc, @NonNull ShadowLayout slNormalUserFunc,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView tv4, @NonNull TextView tvDueInfo, @NonNull TextView tvFollowCount,
      @NonNull TextView tvHelpCount, @NonNull TextView tvLevel, @NonNull TextView tvMusicCoin,
      @NonNull TextView tvName, @NonNull TextView tvNewSongList, @NonNull TextView tvStarCount,
      @NonNull ApplyCompanyProgressView viewCompanyProgress,
      @NonNull ApplyPersonProgressView viewPersonProgress) {
    // Plain reference assignments: each field points at the very view object inside the inflated
    // hierarchy, so any change made through a field shows up in that hierarchy.
    this.rootView = rootView;
    this.btnContinuePay = btnContinuePay;
    this.btnInvite = btnInvite;
    this.btnSign = btnSign;
    this.clHead = clHead;
    this.clProgress = clProgress;
    this.clSonglist = clSonglist;
    this.gd = gd;
    this.ivApplyBussinessMusician = ivApplyBussinessMusician;
    this.ivApplyPersonMusician = ivApplyPersonMusician;
    this.ivDownload = ivDownload;
    this.ivHead = ivHead;
    this.ivHistory = ivHistory;
    this.ivLike = ivLike;
    this.ivPersonDownload = ivPersonDownload;
    this.ivPersonLike = ivPersonLike;
    this.ivRank = ivRank;
    this.ivScan = ivScan;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.ivSongList = ivSongList;
    this.ivWarning = ivWarning;
    this.nType = nType;
    this.refreshLayout = refreshLayout;
    this.rgTab = rgTab;
    this.rvFuncs = rvFuncs;
    this.rvSongList = rvSongList;
    this.slApplyProgress = slApplyProgress;
    this.slMemberDueDate = slMemberDueDate;
    this.slMusicianFunc = slMusicianFunc;
    this.slNormalUserFunc = slNormalUserFunc;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.tv4 = tv4;
    this.tvDueInfo = tvDueInfo;
    this.tvFollowCount = tvFollowCount;
    this.tvHelpCount = tvHelpCount;
    this.tvLevel = tvLevel;
    this.tvMusicCoin = tvMusicCoin;
    this.tvName = tvName;
    this.tvNewSongList = tvNewSongList;
    this.tvStarCount = tvStarCount;
    this.viewCompanyProgress = viewCompanyProgress;
    this.viewPersonProgress = viewPersonProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root unchanged, the same object that was passed to bind. After inflate,
    // it is the top-level view of fragment_mine.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout attributes and attaches nothing. The
    // caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root that match the parent's
    // type. The false flag makes it return the layout's own root; with true it would return parent
    // instead, which bind could not cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attaching is done here rather than by the inflater. When attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so when a check breaks out, id
    // still names the view that was absent.
    int id;
    // Labeled block: break missingId skips the constructor call and falls through to the error
    // path after the block. Reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.btnContinuePay;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries this id. Its result is cast to the declared type with no check
      // beforehand.
      MaterialButton btnContinuePay = ViewBindings.findChildViewById(rootView, id);
      // The order of checks decides which missing view is reported. If both btnInvite and tvName
      // are absent, the break happens at btnInvite, and the later lookups never run.
      if (btnContinuePay == null) {
        break missingId;
      }

      id = R.id.btnInvite;
      MaterialButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btnSign;
      MaterialButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.clHead;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.clProgress;
      ApplyProgressView clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.clSonglist;
      ConstraintLayout clSonglist = ViewBindings.findChildViewById(rootView, id);
      if (clSonglist == null) {
        break missingId;
      }

      id = R.id.gd;
      Guideline gd = ViewBindings.findChildViewById(rootView, id);
      if (gd == null) {
        break missingId;
      }

      id = R.id.ivApplyBussinessMusician;
      FilterImageView ivApplyBussinessMusician = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyBussinessMusician == null) {
        break missingId;
      }

      id = R.id.ivApplyPersonMusician;
      FilterImageView ivApplyPersonMusician = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyPersonMusician == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      FilterImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      FilterImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivLike;
      FilterImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivPersonDownload;
      FilterImageView ivPersonDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonDownload == null) {
        break missingId;
      }

      id = R.id.ivPersonLike;
      FilterImageView ivPersonLike = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonLike == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSongList;
      FilterImageView ivSongList = ViewBindings.findChildViewById(rootView, id);
      if (ivSongList == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.nType;
      NTypeView nType = ViewBindings.findChildViewById(rootView, id);
      if (nType == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // This refresh layout must sit below the root, since findChildViewById never matches
      // rootView itself.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.rvFuncs;
      RecyclerView rvFuncs = ViewBindings.findChildViewById(rootView, id);
      if (rvFuncs == null) {
        break missingId;
      }

      id = R.id.rvSongList;
      RecyclerView rvSongList = ViewBindings.findChildViewById(rootView, id);
      if (rvSongList == null) {
        break missingId;
      }

      id = R.id.slApplyProgress;
      ShadowLayout slApplyProgress = ViewBindings.findChildViewById(rootView, id);
      if (slApplyProgress == null) {
        break missingId;
      }

      id = R.id.slMemberDueDate;
      ShadowLayout slMemberDueDate = ViewBindings.findChildViewById(rootView, id);
      if (slMemberDueDate == null) {
        break missingId;
      }

      id = R.id.slMusicianFunc;
      ShadowLayout slMusicianFunc = ViewBindings.findChildViewById(rootView, id);
      if (slMusicianFunc == null) {
        break missingId;
      }

      id = R.id.slNormalUserFunc;
      ShadowLayout slNormalUserFunc = ViewBindings.findChildViewById(rootView, id);
      if (slNormalUserFunc == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvDueInfo;
      TextView tvDueInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDueInfo == null) {
        break missingId;
      }

      id = R.id.tvFollowCount;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tvHelpCount;
      TextView tvHelpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCount == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMusicCoin;
      TextView tvMusicCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCoin == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNewSongList;
      TextView tvNewSongList = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSongList == null) {
        break missingId;
      }

      id = R.id.tvStarCount;
      TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCount == null) {
        break missingId;
      }

      id = R.id.viewCompanyProgress;
      ApplyCompanyProgressView viewCompanyProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewCompanyProgress == null) {
        break missingId;
      }

      id = R.id.viewPersonProgress;
      // Last required lookup; once it passes, control goes straight to construction.
      ApplyPersonProgressView viewPersonProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonProgress == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the search only covers its descendants.
      // Arguments must follow the constructor's parameter order exactly: many share a type, such
      // as the thirteen TextViews, so a swap would still compile but bind the wrong view.
      return new FragmentMineBinding((ConstraintLayout) rootView, btnContinuePay, btnInvite,
          btnSign, clHead, clProgress, clSonglist, gd, ivApplyBussinessMusician,
          ivApplyPersonMusician, ivDownload, ivHead, ivHistory, ivLike, ivPersonDownload,
          ivPersonLike, ivRank, ivScan, ivSearch, ivSetting, ivSongList, ivWarning, nType,
          refreshLayout, rgTab, rvFuncs, rvSongList, slApplyProgress, slMemberDueDate,
          slMusicianFunc, slNormalUserFunc, textView19, textView20, textView21, tv4, tvDueInfo,
          tvFollowCount, tvHelpCount, tvLevel, tvMusicCoin, tvName, tvNewSongList, tvStarCount,
          viewCompanyProgress, viewPersonProgress);
    }
    // Reached only through a break. getResourceName turns the saved id into a name of the form
    // package:id/entry, for example one ending in id/btnInvite when that button is absent. An id
    // with no resource entry would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the incomplete layout as a NullPointerException; no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
