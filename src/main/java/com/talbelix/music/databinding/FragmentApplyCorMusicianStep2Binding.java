/*
 * Holds typed references to the views of the fragment_apply_cor_musician_step2 layout, so callers
 * can reach them without repeated lookups. A caller either passes a LayoutInflater to an inflate
 * overload, which inflates the layout and hands its root to bind, or passes an already inflated
 * root straight to bind. bind looks up twenty-four required children by id, in the order the
 * fields are declared. Only when all of them are found does it call the private constructor, which
 * stores them in final fields. The first id that cannot be found stops the lookup and ends in a
 * NullPointerException naming that id.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talbelix.music.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * a binding stays tied to the one view tree it was built from.
 */
public final class FragmentApplyCorMusicianStep2Binding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the given root to LinearLayout, so the layout's
   * top element has to be one or that cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is set once by bind and is never null, since bind throws rather
   * than build a binding with a missing view.
   */
  @NonNull
  public final MaterialButton btnGetCode;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final AppCompatCheckBox chkAgree;

  @NonNull
  public final EditText etBank;

  @NonNull
  public final EditText etBankCardId;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etCardId;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etCompanyEmail;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etCompanySimpleName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etZZJG;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final LinearLayout llCardNumber;

  @NonNull
  public final LinearLayout llCompanyEmail;

  @NonNull
  public final LinearLayout llCompanyName;

  @NonNull
  public final LinearLayout llCompanySimpleName;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Receives every view that bind has already found and checked, and only stores them, with no
   * lookups or checks of its own.
   */
  private FragmentApplyCorMusicianStep2Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGetCode, @NonNull TextView btnSubmit,
      @NonNull AppCompatCheckBox chkAgree, @NonNull EditText etBank, @NonNull EditText etBankCardId,
      @NonNull EditText etBankName, @NonNull EditText etCardId, @NonNull EditText etCode,
      @NonNull EditText etCompanyEmail, @NonNull EditText etCompanyName,
      @NonNull EditText etCompanySimpleName, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull EditText etZZJG, @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull LinearLayout llCardNumber, @NonNull LinearLayout llCompanyEmail,
      @NonNull LinearLayout llCompanyName, @NonNull LinearLayout llCompanySimpleName,
      @NonNull LinearLayout llName, @NonNull TextView tv1, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnSubmit = btnSubmit;
    this.chkAgree = chkAgree;
    this.etBank = etBank;
    this.etBankCardId = etBankCardId;
    this.etBankName = etBankName;
    this.etCardId = etCardId;
    this.etCode = etCode;
    this.etCompanyEmail = etCompanyEmail;
    this.etCompanyName = etCompanyName;
    this.etCompanySimpleName = etCompanySimpleName;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etZZJG = etZZJG;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.llCardNumber = llCardNumber;
    this.llCompanyEmail = llCompanyEmail;
    this.llCompanyName = llCompanyName;
    this.llCompanySimpleName = llCompanySimpleName;
    this.llName = llName;
    this.tv1 = tv1;
    this.tvPrivacy = tvPrivacy;
  }

  /**
   * Returns the same root view that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyCorMusicianStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyCorMusicianStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root itself rather than the parent.
    // parent is still used to build the root's layout params, and attaching, if asked for, happens
    // right after.
    View root = inflater.inflate(R.layout.fragment_apply_cor_musician_step2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves the children after any attach, so a layout missing a required id fails here
    // even though the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentApplyCorMusicianStep2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups stop at the first miss. For example, if both etCode and tvPrivacy were absent,
      // the message would name only etCode, because id still holds R.id.etCode when the break
      // runs.
      id = R.id.btnGetCode;
      // findChildViewById searches the children of rootView for the id and returns the match typed
      // to this local. A view of a different type under that id would fail with ClassCastException
      // at this assignment.
      MaterialButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chkAgree;
      AppCompatCheckBox chkAgree = ViewBindings.findChildViewById(rootView, id);
      if (chkAgree == null) {
        break missingId;
      }

      id = R.id.etBank;
      EditText etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.etBankCardId;
      EditText etBankCardId = ViewBindings.findChildViewById(rootView, id);
      if (etBankCardId == null) {
        break missingId;
      }

      id = R.id.etBankName;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etCardId;
      EditText etCardId = ViewBindings.findChildViewById(rootView, id);
      if (etCardId == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etCompanyEmail;
      EditText etCompanyEmail = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyEmail == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.etCompanySimpleName;
      EditText etCompanySimpleName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanySimpleName == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etZZJG;
      EditText etZZJG = ViewBindings.findChildViewById(rootView, id);
      if (etZZJG == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.llCardNumber;
      LinearLayout llCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (llCardNumber == null) {
        break missingId;
      }

      id = R.id.llCompanyEmail;
      LinearLayout llCompanyEmail = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyEmail == null) {
        break missingId;
      }

      id = R.id.llCompanyName;
      LinearLayout llCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyName == null) {
        break missingId;
      }

      id = R.id.llCompanySimpleName;
      LinearLayout llCompanySimpleName = ViewBindings.findChildViewById(rootView, id);
      if (llCompanySimpleName == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. The root is cast to LinearLayout here,
      // after the child checks, so a root of the wrong type that also lacks a child reports the
      // missing id first.
      return new FragmentApplyCorMusicianStep2Binding((LinearLayout) rootView, btnGetCode, btnSubmit,
          chkAgree, etBank, etBankCardId, etBankName, etCardId, etCode, etCompanyEmail,
          etCompanyName, etCompanySimpleName, etName, etPhone, etZZJG, iv1, iv2, iv3, llCardNumber,
          llCompanyEmail, llCompanyName, llCompanySimpleName, llName, tv1, tvPrivacy);
    }
    // id is set before every break, so this names the view that was not found, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
