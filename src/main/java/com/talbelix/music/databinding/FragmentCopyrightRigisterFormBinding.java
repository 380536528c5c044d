/*
 * Wraps the view tree inflated from fragment_copyright_rigister_form in one object that exposes 37
 * child views as final public fields and a NestedScrollView root. Callers either use an inflate
 * overload, which inflates the layout and hands its root to bind, or call bind directly on a tree
 * that already exists. bind looks up each child by resource id in a fixed order and throws at the
 * first one it cannot find. Every field is therefore non-null and never changes after
 * construction. The binding keeps no state beyond these references into the view hierarchy.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talbelix.music.R;

/**
 * Binding object for the form layout. It cannot be changed once built, and each public field
 * points at a view inside the tree that getRoot returns.
 */
public final class FragmentCopyrightRigisterFormBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView because bind casts the given root to that type.
   * Callers reach it only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The two AppCompatCheckBox fields are found by id like every other field, so they must sit
   * somewhere below the root rather than be the root itself.
   */
  @NonNull
  public final AppCompatCheckBox chkEVersion;

  @NonNull
  public final AppCompatCheckBox chkPaperVersion;

  @NonNull
  public final View dividerCi;

  @NonNull
  public final View dividerQu;

  @NonNull
  public final View dividerUploadLrc;

  @NonNull
  public final View dividerUploadSong;

  @NonNull
  public final View dividerUploadSongSheet;

  @NonNull
  public final View dividerYanchang;

  @NonNull
  public final EditText etAddress;

  /**
   * Typed as TextView although it shares the et prefix with the EditText fields, so EditText-only
   * methods need a cast. The same holds for etQu, etType, etYanchang and the three upload fields.
   */
  @NonNull
  public final TextView etCi;

  @NonNull
  public final EditText etFirstLrc;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView etQu;

  @NonNull
  public final TextView etType;

  @NonNull
  public final TextView etUploadLrc;

  @NonNull
  public final TextView etUploadSong;

  @NonNull
  public final TextView etUploadSongSheet;

  @NonNull
  public final TextView etYanchang;

  @NonNull
  public final LinearLayout llEVersion;

  @NonNull
  public final LinearLayout llPagerVersion;

  @NonNull
  public final LinearLayout llSelectedCi;

  @NonNull
  public final LinearLayout llSelectedQu;

  @NonNull
  public final LinearLayout llSelectedYanchang;

  @NonNull
  public final MaterialCardView mcAddress;

  @NonNull
  public final MaterialCardView mcCertificateType;

  @NonNull
  public final MaterialCardView mcCi;

  @NonNull
  public final MaterialCardView mcFirstLrc;

  @NonNull
  public final MaterialCardView mcName;

  @NonNull
  public final MaterialCardView mcQu;

  @NonNull
  public final MaterialCardView mcType;

  @NonNull
  public final MaterialCardView mcUploadLrc;

  @NonNull
  public final MaterialCardView mcUploadSong;

  @NonNull
  public final MaterialCardView mcUploadSongSheet;

  @NonNull
  public final MaterialCardView mcYanchang;

  @NonNull
  public final TextView tvHintCi;

  @NonNull
  public final TextView tvHintQu;

  @NonNull
  public final TextView tvHintYanchang;

  /**
   * Private, so bind is the only way to build an instance, and bind checks every argument for null
   * first. Many parameters share a type, so swapping two of the same type still compiles; the
   * argument order in bind must match this list exactly.
   */
  private FragmentCopyrightRigisterFormBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatCheckBox chkEVersion, @NonNull AppCompatCheckBox chkPaperVersion,
      @NonNull View dividerCi, @NonNull View dividerQu, @NonNull View dividerUploadLrc,
      @NonNull View dividerUploadSong, @NonNull View dividerUploadSongSheet,
      @NonNull View dividerYanchang, @NonNull EditText etAddress, @NonNull TextView etCi,
      @NonNull EditText etFirstLrc, @NonNull EditText etName, @NonNull TextView etQu,
      @NonNull TextView etType, @NonNull TextView etUploadLrc, @NonNull TextView etUploadSong,
      @NonNull TextView etUploadSongSheet, @NonNull TextView etYanchang,
      @NonNull LinearLayout llEVersion, @NonNull LinearLayout llPagerVersion,
      @NonNull LinearLayout llSelectedCi, @NonNull LinearLayout llSelectedQu,
      @NonNull LinearLayout llSelectedYanchang, @NonNull MaterialCardView mcAddress,
      @NonNull MaterialCardView mcCertificateType, @NonNull MaterialCardView mcCi,
      @NonNull MaterialCardView mcFirstLrc, @NonNull MaterialCardView mcName,
      @NonNull MaterialCardView mcQu, @NonNull MaterialCardView mcType,
      @NonNull MaterialCardView mcUploadLrc, @NonNull MaterialCardView mcUploadSong,
      @NonNull MaterialCardView mcUploadSongSheet, @NonNull MaterialCardView mcYanchang,
      @NonNull TextView tvHintCi, @NonNull TextView tvHintQu, @NonNull TextView tvHintYanchang) {
    this.rootView = rootView;
    this.chkEVersion = chkEVersion;
    this.chkPaperVersion = chkPaperVersion;
    this.dividerCi = dividerCi;
    this.dividerQu = dividerQu;
    this.dividerUploadLrc = dividerUploadLrc;
    this.dividerUploadSong = dividerUploadSong;
    this.dividerUploadSongSheet = dividerUploadSongSheet;
    this.dividerYanchang = dividerYanchang;
    this.etAddress = etAddress;
    this.etCi = etCi;
    this.etFirstLrc = etFirstLrc;
    this.etName = etName;
    this.etQu = etQu;
    this.etType = etType;
    this.etUploadLrc = etUploadLrc;
    this.etUploadSong = etUploadSong;
    this.etUploadSongSheet = etUploadSongSheet;
    this.etYanchang = etYanchang;
    this.llEVersion = llEVersion;
    this.llPagerVersion = llPagerVersion;
    this.llSelectedCi = llSelectedCi;
    this.llSelectedQu = llSelectedQu;
    this.llSelectedYanchang = llSelectedYanchang;
    this.mcAddress = mcAddress;
    this.mcCertificateType = mcCertificateType;
    this.mcCi = mcCi;
    this.mcFirstLrc = mcFirstLrc;
    this.mcName = mcName;
    this.mcQu = mcQu;
    this.mcType = mcType;
    this.mcUploadLrc = mcUploadLrc;
    this.mcUploadSong = mcUploadSong;
    this.mcUploadSongSheet = mcUploadSongSheet;
    this.mcYanchang = mcYanchang;
    this.tvHintCi = tvHintCi;
    this.tvHintQu = tvHintQu;
    this.tvHintYanchang = tvHintYanchang;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root object on every call, because the binding never replaces it.
    return rootView;
  }

  @NonNull
  public static FragmentCopyrightRigisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyrightRigisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, while passing parent still lets it build matching layout params. bind needs that
    // returned root; with true the returned view would be parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.fragment_copyright_rigister_form, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. Attaching happens before binding, so a missing child still throws after the view
    // is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyrightRigisterFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, and the code below can name it.
    int id;
    // Every failed lookup breaks out of this block and skips the return, so control can only reach
    // the throw below. An instance is built only when all 37 lookups succeed.
    missingId: {
      id = R.id.chkEVersion;
      // findChildViewById returns null when no view under rootView has the id. Its result is cast
      // to the declared type at assignment, so a view with the right id but a different class
      // throws ClassCastException instead of taking the break.
      AppCompatCheckBox chkEVersion = ViewBindings.findChildViewById(rootView, id);
      if (chkEVersion == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss, so only that id is reported. If
      // both dividerQu and etName were absent, the message would name dividerQu.
      id = R.id.chkPaperVersion;
      AppCompatCheckBox chkPaperVersion = ViewBindings.findChildViewById(rootView, id);
      if (chkPaperVersion == null) {
        break missingId;
      }

      id = R.id.dividerCi;
      View dividerCi = ViewBindings.findChildViewById(rootView, id);
      if (dividerCi == null) {
        break missingId;
      }

      id = R.id.dividerQu;
      View dividerQu = ViewBindings.findChildViewById(rootView, id);
      if (dividerQu == null) {
        break missingId;
      }

      id = R.id.dividerUploadLrc;
      View dividerUploadLrc = ViewBindings.findChildViewById(rootView, id);
      if (dividerUploadLrc == null) {
        break missingId;
      }

      id = R.id.dividerUploadSong;
      View dividerUploadSong = ViewBindings.findChildViewById(rootView, id);
      if (dividerUploadSong == null) {
        break missingId;
      }

      id = R.id.dividerUploadSongSheet;
      View dividerUploadSongSheet = ViewBindings.findChildViewById(rootView, id);
      if (dividerUploadSongSheet == null) {
        break missingId;
      }

      id = R.id.dividerYanchang;
      View dividerYanchang = ViewBindings.findChildViewById(rootView, id);
      if (dividerYanchang == null) {
        break missingId;
      }

      // etAddress, etFirstLrc and etName are the only EditText fields. A layout view with one of
      // these ids must be an EditText or a subclass of it.
      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etCi;
      TextView etCi = ViewBindings.findChildViewById(rootView, id);
      if (etCi == null) {
        break missingId;
      }

      id = R.id.etFirstLrc;
      EditText etFirstLrc = ViewBindings.findChildViewById(rootView, id);
      if (etFirstLrc == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etQu;
      TextView etQu = ViewBindings.findChildViewById(rootView, id);
      if (etQu == null) {
        break missingId;
      }

      id = R.id.etType;
      TextView etType = ViewBindings.findChildViewById(rootView, id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.etUploadLrc;
      TextView etUploadLrc = ViewBindings.findChildViewById(rootView, id);
      if (etUploadLrc == null) {
        break missingId;
      }

      id = R.id.etUploadSong;
      TextView etUploadSong = ViewBindings.findChildViewById(rootView, id);
      if (etUploadSong == null) {
        break missingId;
      }

      id = R.id.etUploadSongSheet;
      TextView etUploadSongSheet = ViewBindings.findChildViewById(rootView, id);
      if (etUploadSongSheet == null) {
        break missingId;
      }

      id = R.id.etYanchang;
      TextView etYanchang = ViewBindings.findChildViewById(rootView, id);
      if (etYanchang == null) {
        break missingId;
      }

      id = R.id.llEVersion;
      LinearLayout llEVersion = ViewBindings.findChildViewById(rootView, id);
      if (llEVersion == null) {
        break missingId;
      }

      id = R.id.llPagerVersion;
      LinearLayout llPagerVersion = ViewBindings.findChildViewById(rootView, id);
      if (llPagerVersion == null) {
        break missingId;
      }

      id = R.id.llSelectedCi;
      LinearLayout llSelectedCi = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedCi == null) {
        break missingId;
      }

      id = R.id.llSelectedQu;
      LinearLayout llSelectedQu = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedQu == null) {
        break missingId;
      }

      id = R.id.llSelectedYanchang;
      LinearLayout llSelectedYanchang = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedYanchang == null) {
        break missingId;
      }

      // The eleven MaterialCardView lookups run next, and each fails the same way on a missing id.
      id = R.id.mcAddress;
      MaterialCardView mcAddress = ViewBindings.findChildViewById(rootView, id);
      if (mcAddress == null) {
        break missingId;
      }

      id = R.id.mcCertificateType;
      MaterialCardView mcCertificateType = ViewBindings.findChildViewById(rootView, id);
      if (mcCertificateType == null) {
        break missingId;
      }

      id = R.id.mcCi;
      MaterialCardView mcCi = ViewBindings.findChildViewById(rootView, id);
      if (mcCi == null) {
        break missingId;
      }

      id = R.id.mcFirstLrc;
      MaterialCardView mcFirstLrc = ViewBindings.findChildViewById(rootView, id);
      if (mcFirstLrc == null) {
        break missingId;
      }

      id = R.id.mcName;
      MaterialCardView mcName = ViewBindings.findChildViewById(rootView, id);
      if (mcName == null) {
        break missingId;
      }

      id = R.id.mcQu;
      MaterialCardView mcQu = ViewBindings.findChildViewById(rootView, id);
      if (mcQu == null) {
        break missingId;
      }

      id = R.id.mcType;
      MaterialCardView mcType = ViewBindings.findChildViewById(rootView, id);
      if (mcType == null) {
        break missingId;
      }

      id = R.id.mcUploadLrc;
      MaterialCardView mcUploadLrc = ViewBindings.findChildViewById(rootView, id);
      if (mcUploadLrc == null) {
        break missingId;
      }

      id = R.id.mcUploadSong;
      MaterialCardView mcUploadSong = ViewBindings.findChildViewById(rootView, id);
      if (mcUploadSong == null) {
        break missingId;
      }

      id = R.id.mcUploadSongSheet;
      MaterialCardView mcUploadSongSheet = ViewBindings.findChildViewById(rootView, id);
      if (mcUploadSongSheet == null) {
        break missingId;
      }

      id = R.id.mcYanchang;
      MaterialCardView mcYanchang = ViewBindings.findChildViewById(rootView, id);
      if (mcYanchang == null) {
        break missingId;
      }

      id = R.id.tvHintCi;
      TextView tvHintCi = ViewBindings.findChildViewById(rootView, id);
      if (tvHintCi == null) {
        break missingId;
      }

      id = R.id.tvHintQu;
      TextView tvHintQu = ViewBindings.findChildViewById(rootView, id);
      if (tvHintQu == null) {
        break missingId;
      }

      id = R.id.tvHintYanchang;
      TextView tvHintYanchang = ViewBindings.findChildViewById(rootView, id);
      if (tvHintYanchang == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every child is found. A root of another
      // type therefore fails with ClassCastException rather than a missing-id error.
      return new FragmentCopyrightRigisterFormBinding((NestedScrollView) rootView, chkEVersion,
          chkPaperVersion, dividerCi, dividerQu, dividerUploadLrc, dividerUploadSong,
          dividerUploadSongSheet, dividerYanchang, etAddress, etCi, etFirstLrc, etName, etQu, etType,
          etUploadLrc, etUploadSong, etUploadSongSheet, etYanchang, llEVersion, llPagerVersion,
          llSelectedCi, llSelectedQu, llSelectedYanchang, mcAddress, mcCertificateType, mcCi,
          mcFirstLrc, mcName, mcQu, mcType, mcUploadLrc, mcUploadSong, mcUploadSongSheet,
          mcYanchang, tvHintCi, tvHintQu, tvHintYanchang);
    }
    // getResourceName returns the full package:type/entry form, so a missing etName is reported as
    // the resource package name followed by :id/etName.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it, and
    // callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
