/*
 * Binds the acitivty_musician_information_business layout to typed, final view references so
 * callers need no findViewById calls. Both inflate overloads create the view tree from that layout
 * and hand its root to bind. bind looks up each required child by id in a fixed order. It either
 * builds one binding holding all of them or throws NullPointerException naming the first id it
 * could not find. The fields are set once by the private constructor, so a binding always
 * describes the single tree it was bound to.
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
 * Holds no state besides the views found in bind, and offers no setters. A new layout tree needs a
 * new binding from inflate or bind.
 */
public final class AcitivtyMusicianInformationBusinessBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed as LinearLayout because bind casts the layout root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * divider through divider63 are fifteen views found by ids of the same names. They are typed as
   * plain View, so any view class in the layout satisfies them.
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
  public final View divider6;

  @NonNull
  public final View divider61;

  @NonNull
  public final View divider62;

  @NonNull
  public final View divider63;

  /**
   * findChildViewById returns its result through an unchecked generic cast, so a layout element of
   * another class fails with ClassCastException when assigned in bind.
   */
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TopBarWithShadow mainTitle;

  @NonNull
  public final NTypeView nType;

  /**
   * Only the reference is held here; the caller must set the adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvAlbums;

  /**
   * tv1 through tvSimpleName are all TextViews. Each must exist in the layout under the id of the
   * same name, or bind throws.
   */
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
  public final TextView tv7;

  @NonNull
  public final TextView tvAlbumUploadHint;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBankNumber;

  @NonNull
  public final TextView tvBankUserName;

  @NonNull
  public final TextView tvCertificateCardId;

  @NonNull
  public final TextView tvCertificateType;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvEditAlbums;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMemberExpireTime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvSimpleName;

  /**
   * v1, v11 and v111 are typed as plain View, like the divider fields.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v11;

  @NonNull
  public final View v111;

  /**
   * Private, so instances come only from bind, where every argument has already been checked for
   * null. The parameter order must match the call at the end of bind exactly. Many arguments share
   * the types View or TextView, so a swapped pair would still compile.
   */
  private AcitivtyMusicianInformationBusinessBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull View divider11, @NonNull View divider111,
      @NonNull View divider2, @NonNull View divider21, @NonNull View divider3,
      @NonNull View divider31, @NonNull View divider4, @NonNull View divider41,
      @NonNull View divider5, @NonNull View divider51, @NonNull View divider6,
      @NonNull View divider61, @NonNull View divider62, @NonNull View divider63,
      @NonNull ImageView ivHead, @NonNull TopBarWithShadow mainTitle, @NonNull NTypeView nType,
      @NonNull RecyclerView rvAlbums, @NonNull TextView tv1, @NonNull TextView tv11,
      @NonNull TextView tv111, @NonNull TextView tv2, @NonNull TextView tv21, @NonNull TextView tv3,
      @NonNull TextView tv31, @NonNull TextView tv4, @NonNull TextView tv41, @NonNull TextView tv5,
      @NonNull TextView tv51, @NonNull TextView tv6, @NonNull TextView tv61, @NonNull TextView tv62,
      @NonNull TextView tv63, @NonNull TextView tv7, @NonNull TextView tvAlbumUploadHint,
      @NonNull TextView tvBank, @NonNull TextView tvBankNumber, @NonNull TextView tvBankUserName,
      @NonNull TextView tvCertificateCardId, @NonNull TextView tvCertificateType,
      @NonNull TextView tvCode, @NonNull TextView tvCompanyName, @NonNull TextView tvEditAlbums,
      @NonNull TextView tvEmail, @NonNull TextView tvMemberExpireTime, @NonNull TextView tvPhone,
      @NonNull TextView tvRealName, @NonNull TextView tvSimpleName, @NonNull View v1,
      @NonNull View v11, @NonNull View v111) {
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
    this.divider6 = divider6;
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
    this.tv7 = tv7;
    this.tvAlbumUploadHint = tvAlbumUploadHint;
    this.tvBank = tvBank;
    this.tvBankNumber = tvBankNumber;
    this.tvBankUserName = tvBankUserName;
    this.tvCertificateCardId = tvCertificateCardId;
    this.tvCertificateType = tvCertificateType;
    this.tvCode = tvCode;
    this.tvCompanyName = tvCompanyName;
    this.tvEditAlbums = tvEditAlbums;
    this.tvEmail = tvEmail;
    this.tvMemberExpireTime = tvMemberExpireTime;
    this.tvPhone = tvPhone;
    this.tvRealName = tvRealName;
    this.tvSimpleName = tvSimpleName;
    this.v1 = v1;
    this.v11 = v11;
    this.v111 = v111;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_* attributes from the XML are not applied against any
   * container, and nothing is attached.
   */
  @NonNull
  public static AcitivtyMusicianInformationBusinessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static AcitivtyMusicianInformationBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater would otherwise return the
    // parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.acitivty_musician_information_business, parent, false);
    if (attachToParent) {
      // Adding the view manually keeps the returned root as the inflated layout while still
      // honouring attachToParent.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id surfaces as an exception only once the
    // view is already in the parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate, for example a tree inflated elsewhere from the
   * same layout. Lookups run in a fixed order, and the first one returning null ends the search.
   */
  @NonNull
  public static AcitivtyMusicianInformationBusinessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block skips the return and falls through to the error path below,
    // with id still naming the lookup that failed.
    missingId: {
      // id is reassigned before every lookup so the error path can report exactly which view was
      // missing.
      id = R.id.divider;
      // Searches below rootView for the id; a null result means the layout lacks that view.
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

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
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

      // From here the lookups use specific view types. An element whose class does not match
      // throws ClassCastException rather than taking the missing-id path.
      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TopBarWithShadow mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.nType;
      NTypeView nType = ViewBindings.findChildViewById(rootView, id);
      if (nType == null) {
        break missingId;
      }

      // A missing rvAlbums is reported like any other id, so a layout without the album list
      // cannot produce a binding.
      id = R.id.rvAlbums;
      RecyclerView rvAlbums = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbums == null) {
        break missingId;
      }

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

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tvAlbumUploadHint;
      TextView tvAlbumUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumUploadHint == null) {
        break missingId;
      }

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

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvEditAlbums;
      TextView tvEditAlbums = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAlbums == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMemberExpireTime;
      TextView tvMemberExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberExpireTime == null) {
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

      id = R.id.tvSimpleName;
      TextView tvSimpleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleName == null) {
        break missingId;
      }

      // The last three lookups mirror the divider ones. Only when all fifty-one children are found
      // does control reach the constructor call.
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

      id = R.id.v111;
      View v111 = ViewBindings.findChildViewById(rootView, id);
      if (v111 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. Binding a view of another class
      // throws ClassCastException here, after all child lookups have succeeded.
      return new AcitivtyMusicianInformationBusinessBinding((LinearLayout) rootView, divider,
          divider11, divider111, divider2, divider21, divider3, divider31, divider4, divider41,
          divider5, divider51, divider6, divider61, divider62, divider63, ivHead, mainTitle, nType,
          rvAlbums, tv1, tv11, tv111, tv2, tv21, tv3, tv31, tv4, tv41, tv5, tv51, tv6, tv61, tv62,
          tv63, tv7, tvAlbumUploadHint, tvBank, tvBankNumber, tvBankUserName, tvCertificateCardId,
          tvCertificateType, tvCode, tvCompanyName, tvEditAlbums, tvEmail, tvMemberExpireTime,
          tvPhone, tvRealName, tvSimpleName, v1, v11, v111);
    }
    // getResourceName turns the numeric id into a readable name. For example, a missing divider11
    // yields "com.talbelix.music:id/divider11", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull contract of bind. Callers never receive a partly filled
    // binding or null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
