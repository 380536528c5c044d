/*
 * Holds typed references to every required view in the acitivty_musician_information layout: a
 * LinearLayout root with fifty child views looked up by id. The two inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind resolves each child in a
 * fixed order and hands them all to the private constructor, so a returned binding never has a
 * null field. If any lookup fails, bind throws instead of returning and names the first missing
 * id. The instance holds only these final references, all of which point into the one tree that
 * getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.NTypeView;
import com.talbelix.music.view.TopBarWithShadow;

/**
 * The ViewBinding contract is met only through getRoot. Everything else is a public final field
 * set once at construction, so callers read each view directly instead of searching the tree
 * again.
 */
public final class AcitivtyMusicianInformationBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed through getRoot. bind fills it by
   * casting its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here on is final and non-null once constructed. Its name matches the
   * view id bind looked it up by, and the declaration order follows the lookup order in bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider11;

  @NonNull
  public final View divider111;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider21;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider31;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider41;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider51;

  @NonNull
  public final View divider61;

  @NonNull
  public final View divider62;

  @NonNull
  public final View divider63;

  /**
   * Found with a typed lookup, so bind fails with ClassCastException, not the missing-view
   * exception, if the view with this id is not an ImageView.
   */
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TopBarWithShadow mainTitle;

  @NonNull
  public final NTypeView nType;

  /**
   * Only the reference is held; nothing in this class sets an adapter or a layout manager on this
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv111;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv51;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv61;

  @NonNull
  public final TextView tv62;

  @NonNull
  public final TextView tv63;

  @NonNull
  public final TextView tvAlbumUploadHint;

  @NonNull
  public final TextView tvAlbumUploadHint2;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBankNumber;

  @NonNull
  public final TextView tvBankUserName;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvCertificateCardId;

  @NonNull
  public final TextView tvCertificateType;

  @NonNull
  public final TextView tvEditAlbums;

  @NonNull
  public final TextView tvMemberExpireTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvType;

  /**
   * Declared as plain View, like the divider fields, so a view of any class with this id satisfies
   * the lookup.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v11;

  @NonNull
  public final View v111;

  /**
   * Private, so bind is the only way to get an instance. That is what guarantees every field was
   * checked against null before it was stored.
   */
  private AcitivtyMusicianInformationBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull View divider11, @NonNull View divider111,
      @NonNull View divider2, @NonNull View divider21, @NonNull View divider3,
      @NonNull View divider31, @NonNull View divider4, @NonNull View divider41,
      @NonNull View divider5, @NonNull View divider51, @NonNull View divider61,
      @NonNull View divider62, @NonNull View divider63, @NonNull ImageView ivHead,
      @NonNull TopBarWithShadow mainTitle, @NonNull NTypeView nType,
      @NonNull RecyclerView rvAlbums, @NonNull TextView tv1, @NonNull TextView tv11,
      @NonNull TextView tv111, @NonNull TextView tv2, @NonNull TextView tv21,
      @NonNull TextView tv3, @NonNull TextView tv31, @NonNull TextView tv4, @NonNull TextView tv41,
      @NonNull TextView tv5, @NonNull TextView tv51, @NonNull TextView tv6, @NonNull TextView tv61,
      @NonNull TextView tv62, @NonNull TextView tv63, @NonNull TextView tvAlbumUploadHint,
      @NonNull TextView tvAlbumUploadHint2, @NonNull TextView tvBank,
      @NonNull TextView tvBankNumber, @NonNull TextView tvBankUserName, @NonNull TextView tvBrief,
      @NonNull TextView tvCertificateCardId, @NonNull TextView tvCertificateType,
      @NonNull TextView tvEditAlbums, @NonNull TextView tvMemberExpireTime,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvRealName,
      @NonNull TextView tvType, @NonNull View v1, @NonNull View v11, @NonNull View v111) {
    // The fields are assigned in parameter order. Many parameters share the type View or TextView,
    // so swapping two arguments in bind or here would still compile but wire the wrong views to
    // the fields.
    this.rootView = rootView;
    this.divider = divider;
    this.divider11 = divider11;
    this.divider111 = divider111;
    this.divider2 = divider2;
    this.divider21 = divider21;
    this.divider3 = divider3;
    this.divider31 = divider31;
    this.divider4 = divider4;
    this.divider41 = divider41;
    this.divider5 = divider5;
    this.divider51 = divider51;
    this.divider61 = divider61;
    this.divider62 = divider62;
    this.divider63 = divider63;
    this.ivHead = ivHead;
    this.mainTitle = mainTitle;
    this.nType = nType;
    this.rvAlbums = rvAlbums;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv111 = tv111;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tv3 = tv3;
    this.tv31 = tv31;
    this.tv4 = tv4;
    this.tv41 = tv41;
    this.tv5 = tv5;
    this.tv51 = tv51;
    this.tv6 = tv6;
    this.tv61 = tv61;
    this.tv62 = tv62;
    this.tv63 = tv63;
    this.tvAlbumUploadHint = tvAlbumUploadHint;
    this.tvAlbumUploadHint2 = tvAlbumUploadHint2;
    this.tvBank = tvBank;
    this.tvBankNumber = tvBankNumber;
    this.tvBankUserName = tvBankUserName;
    this.tvBrief = tvBrief;
    this.tvCertificateCardId = tvCertificateCardId;
    this.tvCertificateType = tvCertificateType;
    this.tvEditAlbums = tvEditAlbums;
    this.tvMemberExpireTime = tvMemberExpireTime;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRealName = tvRealName;
    this.tvType = tvType;
    this.v1 = v1;
    this.v11 = v11;
    this.v111 = v111;
  }

  /**
   * Returns the same LinearLayout that bind received, so the root and every child field belong to
   * one tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivtyMusicianInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. LayoutInflater then has no parent from which to build layout
    // params for the root element, and the returned tree is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivtyMusicianInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent rather than the layout's own root, and bind needs
    // that root. Passing the parent still lets the root get layout params suited to it.
    View root = inflater.inflate(R.layout.acitivty_musician_information, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, or addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone checks nothing about required views; bind performs every check, so both
    // inflate overloads share its failure behaviour.
    return bind(root);
  }

  /**
   * Accepts a tree inflated by hand or by either inflate overload. The cast to LinearLayout
   * happens only after all fifty lookups succeed, so a non-LinearLayout root with every child
   * present fails with ClassCastException at the end, not with the missing-view exception.
   */
  @NonNull
  public static AcitivtyMusicianInformationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The normal path returns from inside this labeled block. The statements after the block
    // therefore run only when a break leaves it, and id then holds the resource id that failed.
    missingId: {
      // id is assigned before each lookup rather than after, so it always names the view that was
      // being searched for when a break happens.
      id = R.id.divider;
      // findChildViewById searches the children of rootView, so a view with this id must sit below
      // the root.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider111;
      View divider111 = ViewBindings.findChildViewById(rootView, id);
      if (divider111 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider21;
      View divider21 = ViewBindings.findChildViewById(rootView, id);
      if (divider21 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider31;
      View divider31 = ViewBindings.findChildViewById(rootView, id);
      if (divider31 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider41;
      View divider41 = ViewBindings.findChildViewById(rootView, id);
      if (divider41 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider51;
      View divider51 = ViewBindings.findChildViewById(rootView, id);
      if (divider51 == null) {
        break missingId;
      }

      id = R.id.divider61;
      View divider61 = ViewBindings.findChildViewById(rootView, id);
      if (divider61 == null) {
        break missingId;
      }

      id = R.id.divider62;
      View divider62 = ViewBindings.findChildViewById(rootView, id);
      if (divider62 == null) {
        break missingId;
      }

      id = R.id.divider63;
      View divider63 = ViewBindings.findChildViewById(rootView, id);
      if (divider63 == null) {
        break missingId;
      }

      // From here on, the lookup result is assigned to a concrete view class. A view that exists
      // but has the wrong class throws ClassCastException at this assignment, so only absent views
      // reach the missing-id exception.
      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      // TopBarWithShadow and NTypeView follow the same rule: the view with each id must be an
      // instance of that class, not merely a View.
      TopBarWithShadow mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.nType;
      NTypeView nType = ViewBindings.findChildViewById(rootView, id);
      if (nType == null) {
        break missingId;
      }

      id = R.id.rvAlbums;
      RecyclerView rvAlbums = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbums == null) {
        break missingId;
      }

      // The TextView lookups run one by one in the same order. Each is still only a presence and
      // type check; no text or visibility is read or changed.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv111;
      TextView tv111 = ViewBindings.findChildViewById(rootView, id);
      if (tv111 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv41;
      TextView tv41 = ViewBindings.findChildViewById(rootView, id);
      if (tv41 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv51;
      TextView tv51 = ViewBindings.findChildViewById(rootView, id);
      if (tv51 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv61;
      TextView tv61 = ViewBindings.findChildViewById(rootView, id);
      if (tv61 == null) {
        break missingId;
      }

      id = R.id.tv62;
      TextView tv62 = ViewBindings.findChildViewById(rootView, id);
      if (tv62 == null) {
        break missingId;
      }

      id = R.id.tv63;
      TextView tv63 = ViewBindings.findChildViewById(rootView, id);
      if (tv63 == null) {
        break missingId;
      }

      id = R.id.tvAlbumUploadHint;
      TextView tvAlbumUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumUploadHint == null) {
        break missingId;
      }

      id = R.id.tvAlbumUploadHint2;
      TextView tvAlbumUploadHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumUploadHint2 == null) {
        break missingId;
      }

      // Example of the first-missing rule: if tvBank were absent but every earlier id present,
      // thirty-five lookups succeed, the thirty-sixth breaks with id set to R.id.tvBank, and the
      // fourteen later ids are never checked.
      id = R.id.tvBank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvBankNumber;
      TextView tvBankNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNumber == null) {
        break missingId;
      }

      id = R.id.tvBankUserName;
      TextView tvBankUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankUserName == null) {
        break missingId;
      }

      id = R.id.tvBrief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tvCertificateCardId;
      TextView tvCertificateCardId = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateCardId == null) {
        break missingId;
      }

      id = R.id.tvCertificateType;
      TextView tvCertificateType = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateType == null) {
        break missingId;
      }

      id = R.id.tvEditAlbums;
      TextView tvEditAlbums = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAlbums == null) {
        break missingId;
      }

      id = R.id.tvMemberExpireTime;
      TextView tvMemberExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberExpireTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRealName;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v11;
      View v11 = ViewBindings.findChildViewById(rootView, id);
      if (v11 == null) {
        break missingId;
      }

      // The fiftieth and last lookup. Reaching the return below means every id resolved to a view
      // of its declared type.
      id = R.id.v111;
      View v111 = ViewBindings.findChildViewById(rootView, id);
      if (v111 == null) {
        break missingId;
      }

      // The argument list must stay in constructor parameter order. The cast relies on the
      // layout's root element being a LinearLayout.
      return new AcitivtyMusicianInformationBinding((LinearLayout) rootView, divider, divider11,
          divider111, divider2, divider21, divider3, divider31, divider4, divider41, divider5,
          divider51, divider61, divider62, divider63, ivHead, mainTitle, nType, rvAlbums, tv1, tv11,
          tv111, tv2, tv21, tv3, tv31, tv4, tv41, tv5, tv51, tv6, tv61, tv62, tv63,
          tvAlbumUploadHint, tvAlbumUploadHint2, tvBank, tvBankNumber, tvBankUserName, tvBrief,
          tvCertificateCardId, tvCertificateType, tvEditAlbums, tvMemberExpireTime, tvName, tvPhone,
          tvRealName, tvType, v1, v11, v111);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.talbelix.music:id/tvBank", so the message names the id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception keeps the non-null promise on every field: a caller either gets a
    // complete binding or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
