/*
 * Binds the activity_banner_info_dialog layout: a ViewPager and the DotViewPagerIndicator placed
 * alongside it. bind finds both by id and throws on the first one that is missing. Two fields,
 * rootView_ and rootView, both refer to the layout root, and getRoot returns rootView_.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DotViewPagerIndicator;

public final class ActivityBannerInfoDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  /**
   * bind passes the same cast root view for both this field and rootView_, so the two always refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DotViewPagerIndicator viewPagerIndicator;

  public ActivityBannerInfoDialogBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull ViewPager viewPager,
      @NonNull DotViewPagerIndicator viewPagerIndicator) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView_. Since both root fields hold the same view, this is also rootView.
    return rootView_;
  }

  @NonNull
  public static ActivityBannerInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so that bind receives the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_banner_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerInfoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      // The cast happens before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check runs.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      DotViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The first argument and root are the same object, so both root fields end up holding the
      // same view.
      return new ActivityBannerInfoDialogBinding((ConstraintLayout) rootView, root, viewPager,
          viewPagerIndicator);
    }
    // id still holds the id that failed, R.id.viewPager or R.id.viewPagerIndicator, and it is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
