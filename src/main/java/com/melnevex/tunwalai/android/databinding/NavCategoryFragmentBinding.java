/*
 * Binds a screen made of a FrameLayout root holding a loading ProgressBar and a RecyclerView. Only
 * bind is offered, so callers supply an already inflated view. bind looks up progressbar_loading
 * and then recycler_view_nav_catalog, throwing a NullPointerException with the name of the first
 * missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class NavCategoryFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerViewNavCatalog;

  public NavCategoryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recyclerViewNavCatalog) {
    this.rootView = rootView;
    this.progressbarLoading = progressbarLoading;
    this.recyclerViewNavCatalog = recyclerViewNavCatalog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no inflate method here, this is the only way besides the constructor to obtain the
   * binding. The root must be a FrameLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static NavCategoryFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_nav_catalog;
      // Checked only after the progress bar is found, so when both are absent the message names
      // progressbar_loading.
      RecyclerView recyclerViewNavCatalog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNavCatalog == null) {
        break missingId;
      }

      return new NavCategoryFragmentBinding((FrameLayout) rootView, progressbarLoading,
          recyclerViewNavCatalog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
