/*
 * Wraps a top chart category screen. Its LinearLayout root holds a loading ProgressBar, a
 * FrameLayout and three TextView tabs for latest update, most support and most view. inflate
 * builds main_topchart_category_fragment and hands the root to bind, which finds the five children
 * by id in order and passes them to the constructor. A missing child stops bind with a
 * NullPointerException naming it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class MainTopchartCategoryFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final FrameLayout rootContentFragment;

  @NonNull
  public final TextView tabLatestUpdate;

  @NonNull
  public final TextView tabMostSupport;

  @NonNull
  public final TextView tabMostView;

  public MainTopchartCategoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbarLoading, @NonNull FrameLayout rootContentFragment,
      @NonNull TextView tabLatestUpdate, @NonNull TextView tabMostSupport,
      @NonNull TextView tabMostView) {
    this.rootView = rootView;
    this.progressbarLoading = progressbarLoading;
    this.rootContentFragment = rootContentFragment;
    this.tabLatestUpdate = tabLatestUpdate;
    this.tabMostSupport = tabMostSupport;
    this.tabMostView = tabMostView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTopchartCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets inflate build the root's layout params for parent's
    // type while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.main_topchart_category_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTopchartCategoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order and stop at the first null. So when both tabMostSupport
    // and tabMostView are missing, only tabMostSupport is reported.
    missingId: {
      id = R.id.progressbarLoading;
      ProgressBar progressbarLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.root_content_fragment;
      FrameLayout rootContentFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootContentFragment == null) {
        break missingId;
      }

      id = R.id.tabLatestUpdate;
      TextView tabLatestUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabLatestUpdate == null) {
        break missingId;
      }

      id = R.id.tabMostSupport;
      TextView tabMostSupport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabMostSupport == null) {
        break missingId;
      }

      id = R.id.tabMostView;
      TextView tabMostView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabMostView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after all five
      // children were found.
      return new MainTopchartCategoryFragmentBinding((LinearLayout) rootView, progressbarLoading,
          rootContentFragment, tabLatestUpdate, tabMostSupport, tabMostView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
