/*
 * Holds typed references to the views of a catalog screen whose root is a
 * SwipeRefreshCustomLayout, and is built only through bind from a view that is already inflated.
 * bind looks up a progress bar and a recycler view among the root's children, then casts the root
 * itself to the swipe layout. That root is stored twice, as rootView and as swipeRefreshLayout. If
 * a child is missing, the lookup stops and bind throws an exception naming the absent id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;
import com.melnevex.tunwalai.android.view.SwipeRefreshCustomLayout;

public final class FragmentMainCatalog2Binding implements ViewBinding {
  @NonNull
  public final SwipeRefreshCustomLayout rootView;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshCustomLayout swipeRefreshLayout;

  public FragmentMainCatalog2Binding(@NonNull SwipeRefreshCustomLayout rootView,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshCustomLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.progressbarLoading = progressbarLoading;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshCustomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCatalog2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id holding
    // the view that was not found.
    missingId: {
      id = com.melnevex.tunwalai.android.R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The swipe layout is the root itself, so it is cast rather than searched for; a root of
      // another type throws ClassCastException.
      SwipeRefreshCustomLayout swipeRefreshLayout = (SwipeRefreshCustomLayout) rootView;

      return new FragmentMainCatalog2Binding((SwipeRefreshCustomLayout) rootView,
          progressbarLoading, recyclerView, swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
