/*
 * Gives typed access to the views of the activity_publish_image_preview layout. inflate builds the
 * view tree and hands its root to bind, which looks up seven required children by id and passes
 * them to the private constructor. Callers either inflate a fresh layout or bind a tree they
 * already hold. In both paths every public field is set once and is never null, because bind
 * throws before construction if any view is absent. getRoot returns the same root view that was
 * bound.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

public final class ActivityPublishImagePreviewBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to ConstraintLayout, so a layout whose root is another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat swDownload;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after it has checked each argument for null.
   */
  private ActivityPublishImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etDesc, @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull SwitchCompat swDownload, @NonNull TextView tv1, @NonNull TextView tvPublish,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.swDownload = swDownload;
    this.tv1 = tv1;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so the root element's layout params
   * are not applied and the root stays detached.
   */
  @NonNull
  public static ActivityPublishImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root that bind needs; attaching
    // here would return parent instead. parent only supplies layout params, and the root is added
    // below. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_publish_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishImagePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swDownload;
      SwitchCompat swDownload = ViewBindings.findChildViewById(rootView, id);
      if (swDownload == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPublishImagePreviewBinding((ConstraintLayout) rootView, etDesc, ivClose,
          recyclerView, swDownload, tv1, tvPublish, tvTitle);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
