/*
 * Binds an ebook shelf screen under a ConstraintLayout root. Its views are a recycler list, a
 * progress bar, a SwipeRefreshLayout child, an empty-list container, a multi-select bar with
 * cancel and delete buttons, and two included layouts wrapped in their own bindings. Only bind is
 * offered, so the caller inflates the view. bind resolves nine children in a fixed order and
 * throws on the first missing one. Here the swipe layout is a child found by id rather than the
 * root, so rootView and swipeRefreshLayout are separate fields filled from different lookups.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;
import com.melnevex.tunwalai.android.widget.EmptyContainerView;

public final class FragmentMyShelfEbookV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnEbookCancel;

  @NonNull
  public final Button btnEbookDelete;

  @NonNull
  public final ConstraintLayout layoutActionMultiSelect;

  /**
   * Typed EmptyContainerView, so the view with id layout_empty_list must be that class or a
   * subclass.
   */
  @NonNull
  public final EmptyContainerView layoutEmptyList;

  /**
   * Nested binding built from the included view with id layout_sear_and_sort once that view is
   * found.
   */
  @NonNull
  public final LayoutSearchAndSortInLibraryBinding layoutSearAndSort;

  @NonNull
  public final LayoutSearchKeywordBinding layoutSearchEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentMyShelfEbookV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEbookCancel, @NonNull Button btnEbookDelete,
      @NonNull ConstraintLayout layoutActionMultiSelect,
      @NonNull EmptyContainerView layoutEmptyList,
      @NonNull LayoutSearchAndSortInLibraryBinding layoutSearAndSort,
      @NonNull LayoutSearchKeywordBinding layoutSearchEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnEbookCancel = btnEbookCancel;
    this.btnEbookDelete = btnEbookDelete;
    this.layoutActionMultiSelect = layoutActionMultiSelect;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutSearAndSort = layoutSearAndSort;
    this.layoutSearchEmpty = layoutSearchEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyShelfEbookV2Binding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id first, leaving the failing one in id after a break; if only the
    // swipe layout is missing, eight lookups pass and the message names swipeRefreshLayout.
    missingId: {
      id = com.melnevex.tunwalai.android.R.id.btn_ebook_cancel;
      Button btnEbookCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnEbookCancel == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.btn_ebook_delete;
      Button btnEbookDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnEbookDelete == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.layout_action_multi_select;
      ConstraintLayout layoutActionMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionMultiSelect == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.layout_empty_list;
      EmptyContainerView layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.layout_sear_and_sort;
      View layoutSearAndSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearAndSort == null) {
        break missingId;
      }
      // The nested bind runs only after the null check; anything it throws leaves this bind
      // without a result.
      LayoutSearchAndSortInLibraryBinding binding_layoutSearAndSort = LayoutSearchAndSortInLibraryBinding.bind(layoutSearAndSort);

      id = com.melnevex.tunwalai.android.R.id.layout_search_empty;
      View layoutSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchEmpty == null) {
        break missingId;
      }
      LayoutSearchKeywordBinding binding_layoutSearchEmpty = LayoutSearchKeywordBinding.bind(layoutSearchEmpty);

      // This id and the recycler id come from other imported R classes than the rest; each must
      // match the id used in the inflated layout, or the lookup yields null and bind throws.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The swipe layout is searched for among the root's children, so it must be a descendant
      // rather than the root itself.
      id = com.melnevex.tunwalai.android.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new FragmentMyShelfEbookV2Binding((ConstraintLayout) rootView, btnEbookCancel,
          btnEbookDelete, layoutActionMultiSelect, layoutEmptyList, binding_layoutSearAndSort,
          binding_layoutSearchEmpty, progressBar, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
