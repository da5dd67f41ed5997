/*
 * Gives typed access to toolbarRec and the contentMain FrameLayout of
 * activity_home_recommend_list. The layout is inflated, added to a parent when asked, and passed
 * to bind. bind looks up both views by id and either returns the binding or throws, naming the
 * first id not found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of layout activity_home_recommend_list. bind() leaves no field null.
 */
public final class ActivityHomeRecommendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbarRec;

  @NonNull
  public final FrameLayout contentMain;

  /**
   * The constructor is private, so only bind creates instances, and both view fields hold views
   * that bind found.
   */
  private ActivityHomeRecommendListBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarRec, @NonNull FrameLayout contentMain) {
    this.rootView = rootView;
    this.toolbarRec = toolbarRec;
    this.contentMain = contentMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root, not parent. Here parent only
    // supplies layout parameters, and it must be non-null only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeRecommendListBinding bind(@NonNull View rootView) {
    // The variable will be set to the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbarRec;
      Toolbar toolbarRec = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRec == null) {
        break missingId;
      }

      id = R.id.contentMain;
      FrameLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      // If contentMain is missing, id has already moved on from toolbarRec, so the error names
      // contentMain even though toolbarRec was found.
      if (contentMain == null) {
        break missingId;
      }

      return new ActivityHomeRecommendListBinding((LinearLayout) rootView, toolbarRec, contentMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
