/*
 * Binds the views of the fragment_my_histoty_chapter layout, rooted in a SwipeRefreshLayout. These
 * are a history list, a loading spinner, an empty container, a content area, a multi-select bar
 * with cancel and delete buttons, and two included layouts for search/sort and an empty search
 * result. inflate creates the view tree and hands it to bind, which can also be called on a tree
 * inflated elsewhere. bind resolves nine children in a fixed order, wraps the two included ones in
 * their own bindings, and throws on the first one missing. The root fills both rootView and
 * swipeRefreshLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.widget.EmptyContainerView;

public final class FragmentMyHistotyChapterBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatButton btnHistoryCancel;

  @NonNull
  public final AppCompatButton btnHistoryDelete;

  @NonNull
  public final EmptyContainerView emptyContainer;

  /**
   * Found by its own id; the cancel and delete buttons are looked up independently from the root,
   * not through this container.
   */
  @NonNull
  public final ConstraintLayout layoutActionMultiSelect;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Nested binding for the included view with id layout_sear_and_sort, created once that view is
   * found.
   */
  @NonNull
  public final LayoutSearchAndSortInLibraryBinding layoutSearAndSort;

  @NonNull
  public final LayoutSearchKeywordBinding layoutSearchEmpty;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerViewNovelReadHistoryList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentMyHistotyChapterBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatButton btnHistoryCancel, @NonNull AppCompatButton btnHistoryDelete,
      @NonNull EmptyContainerView emptyContainer,
      @NonNull ConstraintLayout layoutActionMultiSelect, @NonNull ConstraintLayout layoutContent,
      @NonNull LayoutSearchAndSortInLibraryBinding layoutSearAndSort,
      @NonNull LayoutSearchKeywordBinding layoutSearchEmpty, @NonNull ProgressBar progressbarLoading,
      @NonNull RecyclerView recyclerViewNovelReadHistoryList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnHistoryCancel = btnHistoryCancel;
    this.btnHistoryDelete = btnHistoryDelete;
    this.emptyContainer = emptyContainer;
    this.layoutActionMultiSelect = layoutActionMultiSelect;
    this.layoutContent = layoutContent;
    this.layoutSearAndSort = layoutSearAndSort;
    this.layoutSearchEmpty = layoutSearchEmpty;
    this.progressbarLoading = progressbarLoading;
    this.recyclerViewNovelReadHistoryList = recyclerViewNovelReadHistoryList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHistotyChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than the parent, so bind
    // receives the right view; when attachToParent is true the root is added by hand, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_histoty_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHistotyChapterBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first, so a break leaves the failing id behind; if only the delete
    // button is absent, the message names btn_history_delete and the later views are never
    // searched.
    missingId: {
      id = R.id.btn_history_cancel;
      AppCompatButton btnHistoryCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryCancel == null) {
        break missingId;
      }

      id = R.id.btn_history_delete;
      AppCompatButton btnHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryDelete == null) {
        break missingId;
      }

      id = R.id.empty_container;
      // A child with this id but another type causes ClassCastException at this assignment,
      // because the generic lookup's cast happens here.
      EmptyContainerView emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.layout_action_multi_select;
      ConstraintLayout layoutActionMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionMultiSelect == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_sear_and_sort;
      View layoutSearAndSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearAndSort == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check; any exception from the nested bind
      // propagates out of this bind.
      LayoutSearchAndSortInLibraryBinding binding_layoutSearAndSort = LayoutSearchAndSortInLibraryBinding.bind(layoutSearAndSort);

      id = R.id.layout_search_empty;
      View layoutSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchEmpty == null) {
        break missingId;
      }
      LayoutSearchKeywordBinding binding_layoutSearchEmpty = LayoutSearchKeywordBinding.bind(layoutSearchEmpty);

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_novel_read_history_list;
      RecyclerView recyclerViewNovelReadHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNovelReadHistoryList == null) {
        break missingId;
      }

      // The root is the swipe layout itself, so it is cast instead of searched for; a root of
      // another type throws ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentMyHistotyChapterBinding((SwipeRefreshLayout) rootView, btnHistoryCancel,
          btnHistoryDelete, emptyContainer, layoutActionMultiSelect, layoutContent,
          binding_layoutSearAndSort, binding_layoutSearchEmpty, progressbarLoading,
          recyclerViewNovelReadHistoryList, swipeRefreshLayout);
    }
    // Reached only through a break; getResourceName gives the package-qualified name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
