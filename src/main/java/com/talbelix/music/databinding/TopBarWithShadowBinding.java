/*
 * Binds the top_bar_with_shadow layout, whose root is a ShadowLayout containing a LeftBar and two
 * title TextViews. Inflation creates the view detached, optionally attaches it, and hands it to
 * bind. bind finds each child by id in order and throws naming the first one absent.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class TopBarWithShadowBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvRightTitle;

  private TopBarWithShadowBinding(@NonNull ShadowLayout rootView, @NonNull LeftBar leftBar,
      @NonNull ShadowLayout sl, @NonNull TextView tvMainTitle, @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.leftBar = leftBar;
    this.sl = sl;
    this.tvMainTitle = tvMainTitle;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarWithShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarWithShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_bar_with_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarWithShadowBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // leftBar is searched first, so when several views are missing the error names leftBar
      // before either title.
      id = R.id.leftBar;
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      // sl is not looked up. It is the root itself cast to ShadowLayout, so sl and getRoot return
      // the same object and no missing-id check applies to it.
      ShadowLayout sl = (ShadowLayout) rootView;

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private root field. The constructor therefore receives the
      // same ShadowLayout twice, once as the root and once as sl.
      return new TopBarWithShadowBinding((ShadowLayout) rootView, leftBar, sl, tvMainTitle,
          tvRightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
