/*
 * Binds the activity_apply_person_musician_search layout, whose root is a LinearLayout, to six
 * typed child views. inflate builds the tree, optionally adds it to a parent, then calls bind.
 * bind looks up btnApply, btnSearch, etSearch, leftBar, recyclerView and tvIntroduce in that order
 * and returns a holder only when all are found. Otherwise it throws a NullPointerException naming
 * the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class ActivityApplyPersonMusicianSearchBinding implements ViewBinding {
  /**
   * Private root, typed as LinearLayout rather than ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnApply and btnSearch are held as TextView, the type bind casts them to.
   */
  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnSearch;

  /**
   * etSearch is typed as EditText, so the view under that ID must be an EditText or a subclass of
   * it.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvIntroduce;

  /**
   * Private, so only bind creates instances, after every view is confirmed present.
   */
  private ActivityApplyPersonMusicianSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnApply, @NonNull TextView btnSearch, @NonNull EditText etSearch,
      @NonNull LeftBar leftBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvIntroduce) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.leftBar = leftBar;
    this.recyclerView = recyclerView;
    this.tvIntroduce = tvIntroduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyPersonMusicianSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent has to be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityApplyPersonMusicianSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout's own root; parent, when present, only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_apply_person_musician_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyPersonMusicianSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits with id at the first ID not found. For example, if etSearch is absent,
    // btnApply and btnSearch have already been found and the error names etSearch.
    missingId: {
      id = R.id.btnApply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.leftBar;
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new ActivityApplyPersonMusicianSearchBinding((LinearLayout) rootView, btnApply,
          btnSearch, etSearch, leftBar, recyclerView, tvIntroduce);
    }
    // Maps the numeric ID to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull guarantee for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
