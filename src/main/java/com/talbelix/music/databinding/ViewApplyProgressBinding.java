/*
 * Binds the three views of the view_apply_progress layout, a background view and two images, using
 * the same flow as the person-progress binding. inflate attaches the layout into a required parent
 * and binds that parent. bind fetches each view by ID or throws naming the first one missing.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

public final class ViewApplyProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView ivBgMain;

  @NonNull
  public final ImageView ivTitle;

  private ViewApplyProgressBinding(@NonNull View rootView, @NonNull View bgView,
      @NonNull ImageView ivBgMain, @NonNull ImageView ivTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivBgMain = ivBgMain;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewApplyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so getRoot later returns parent itself.
    inflater.inflate(R.layout.view_apply_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewApplyProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // If bgView was found but this lookup fails, id still holds R.id.ivBgMain when the break
      // happens, and the message names ivBgMain.
      id = R.id.ivBgMain;
      ImageView ivBgMain = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMain == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      return new ViewApplyProgressBinding(rootView, bgView, ivBgMain, ivTitle);
    }
    // Only reached through a break, so id always refers to a view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
