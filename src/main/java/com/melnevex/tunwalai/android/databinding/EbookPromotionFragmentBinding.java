/*
 * Binds a screen whose root is a SwipeRefreshLayout holding a LinearLayout, a ProgressBar, a
 * RecyclerView and a Spinner. bind takes an already inflated root, finds the four children by id
 * in the imported R class, and passes them to the constructor. The root is stored twice, as
 * rootView and as swipeRefreshLayout. There is no inflate method, so the caller supplies the
 * inflated view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class EbookPromotionFragmentBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout layoutCardview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewBookPromotionList;

  @NonNull
  public final Spinner spinnerSort;

  /**
   * Always the same object as rootView when the binding comes from bind, because both are set from
   * the one root argument. Setting properties through either field affects the same view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public EbookPromotionFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout layoutCardview, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewBookPromotionList, @NonNull Spinner spinnerSort,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutCardview = layoutCardview;
    this.progressBar = progressBar;
    this.recyclerViewBookPromotionList = recyclerViewBookPromotionList;
    this.spinnerSort = spinnerSort;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a SwipeRefreshLayout. If it is not, the cast inside the block throws
   * ClassCastException after the lookups, rather than the NullPointerException used for missing
   * ids.
   */
  @NonNull
  public static EbookPromotionFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Order of lookups is layout_cardview, progress_bar, recyclerViewBookPromotionList,
    // spinner_sort. The first one that returns null decides the id in the exception message.
    missingId: {
      id = R.id.layout_cardview;
      LinearLayout layoutCardview = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewBookPromotionList;
      RecyclerView recyclerViewBookPromotionList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBookPromotionList == null) {
        break missingId;
      }

      id = R.id.spinner_sort;
      Spinner spinnerSort = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSort == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because it is the view that was passed in and
      // not one of its children.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new EbookPromotionFragmentBinding((SwipeRefreshLayout) rootView, layoutCardview,
          progressBar, recyclerViewBookPromotionList, spinnerSort, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
