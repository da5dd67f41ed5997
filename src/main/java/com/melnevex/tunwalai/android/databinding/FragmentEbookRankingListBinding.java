/*
 * Wraps a ranking-list screen with a ConstraintLayout root and keeps direct references to its
 * error panel, filter indicator, list and pull-to-refresh view. inflate builds the view tree from
 * the layout resource and passes the root to bind. bind looks up each required view in a fixed
 * order and wraps the two included sub-layouts in their own bindings. It then returns a filled
 * instance, or throws an exception naming the first id it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentEbookRankingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutRankingErrorBinding rankingError;

  @NonNull
  public final LayoutRankingFilterIndicatorBinding rankingFilterIndicatorContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentEbookRankingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRankingErrorBinding rankingError,
      @NonNull LayoutRankingFilterIndicatorBinding rankingFilterIndicatorContainer,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rankingError = rankingError;
    this.rankingFilterIndicatorContainer = rankingFilterIndicatorContainer;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // without adding the view. The add then happens once, below, and only when the caller asks for
    // it.
    View root = inflater.inflate(R.layout.fragment_ebook_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEbookRankingListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent the error names the first
      // one checked. For example, if both ranking_error and recycler_view are gone, the message
      // names ranking_error.
      id = R.id.ranking_error;
      View rankingError = ViewBindings.findChildViewById(rootView, id);
      if (rankingError == null) {
        break missingId;
      }
      // The included view goes to the nested binding, which runs its own lookups and can throw for
      // ids missing inside the included layout.
      LayoutRankingErrorBinding binding_rankingError = LayoutRankingErrorBinding.bind(rankingError);

      id = R.id.ranking_filter_indicator_container;
      View rankingFilterIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankingFilterIndicatorContainer == null) {
        break missingId;
      }
      LayoutRankingFilterIndicatorBinding binding_rankingFilterIndicatorContainer = LayoutRankingFilterIndicatorBinding.bind(rankingFilterIndicatorContainer);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentEbookRankingListBinding((ConstraintLayout) rootView, binding_rankingError,
          binding_rankingFilterIndicatorContainer, recyclerView, swipeRefreshLayout);
    }
    // This is reached only through a break, and id still holds the value set just before it, so
    // getResourceName returns the package-qualified name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
