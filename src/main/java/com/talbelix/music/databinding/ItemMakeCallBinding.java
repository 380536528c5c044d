/*
 * Binds the item_make_call row to typed fields: a ConstraintLayout root with a checkbox and three
 * text views. The inflate overloads inflate the layout and pass the root to bind, which finds each
 * child by id, stops at the first one that is absent, and throws with that view's resource name.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

public final class ItemMakeCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatCheckBox, so the layout must declare chkSelected as that class or a subclass; a
   * different type would fail at the assignment in bind.
   */
  @NonNull
  public final AppCompatCheckBox chkSelected;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor is private, which restricts creation to bind after every view has been checked
   * for null.
   */
  private ItemMakeCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chkSelected, @NonNull TextView textView4, @NonNull TextView tvHot,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.chkSelected = chkSelected;
    this.textView4 = textView4;
    this.tvHot = tvHot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the inflated row rather than parent because attachToRoot is false. The row
    // is added to parent only when attachToParent is true, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_make_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeCallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its id is reported in the exception.
    int id;
    // id is updated before each lookup, so a break carries the id of the child that was not found
    // out of the block.
    missingId: {
      id = R.id.chkSelected;
      AppCompatCheckBox chkSelected = ViewBindings.findChildViewById(rootView, id);
      if (chkSelected == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a missing
      // child is reported first.
      return new ItemMakeCallBinding((ConstraintLayout) rootView, chkSelected, textView4, tvHot,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException that names it, instead of bind returning
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
