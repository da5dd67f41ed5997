/*
 * Binds the novel ranking list screen, where two child views are themselves included layouts with
 * bindings of their own. bind finds each include's root by id and passes it at once to that
 * layout's bind. It then looks up the list and the refresh layout, and a missing id anywhere
 * throws naming it. Callers reach the included views through the two nested bindings, not
 * directly.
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

/**
 * Holds typed references to the views of fragment_novel_ranking_list: the ranking list inside its
 * refresh layout, the filter indicator and the error views. The root must be a ConstraintLayout.
 */
public final class FragmentNovelRankingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding for the included error layout, not a View; its root is the view found under
   * ranking_error.
   */
  @NonNull
  public final LayoutRankingErrorBinding rankingError;

  @NonNull
  public final LayoutRankingFilterIndicatorBinding rankingFilterIndicatorContainer;

  @NonNull
  public final RecyclerView recyclerViewNovelRankingList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentNovelRankingListBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutRankingErrorBinding rankingError, @NonNull LayoutRankingFilterIndicatorBinding rankingFilterIndicatorContainer, @NonNull RecyclerView recyclerViewNovelRankingList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rankingError = rankingError;
    this.rankingFilterIndicatorContainer = rankingFilterIndicatorContainer;
    this.recyclerViewNovelRankingList = recyclerViewNovelRankingList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNovelRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNovelRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent, if given, only supplies layout params. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_novel_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelRankingListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ranking_error;
      // Found as a plain View, since only the nested bind, which takes a View, uses it.
      View rankingError = ViewBindings.findChildViewById(rootView, id);
      if (rankingError == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked and is not guarded here, so anything
      // it throws propagates. If a later lookup then fails, this binding is dropped.
      LayoutRankingErrorBinding binding_rankingError = LayoutRankingErrorBinding.bind(rankingError);

      id = R.id.ranking_filter_indicator_container;
      View rankingFilterIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankingFilterIndicatorContainer == null) {
        break missingId;
      }
      LayoutRankingFilterIndicatorBinding binding_rankingFilterIndicatorContainer = LayoutRankingFilterIndicatorBinding.bind(rankingFilterIndicatorContainer);

      // The outer lookup order is ranking_error, ranking_filter_indicator_container,
      // recycler_view_novel_ranking_list, then swipe_refresh_layout. For example, a layout without
      // the refresh layout reports swipe_refresh_layout only after both nested binds have run.
      id = R.id.recycler_view_novel_ranking_list;
      RecyclerView recyclerViewNovelRankingList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNovelRankingList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All four parts are present by now, so the ConstraintLayout cast is the last step that can
      // fail.
      return new FragmentNovelRankingListBinding((ConstraintLayout) rootView, binding_rankingError, binding_rankingFilterIndicatorContainer, recyclerViewNovelRankingList, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
