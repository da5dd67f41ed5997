/*
 * Binds the fragment_library_offline layout, whose root is a SwipeRefreshLayout holding a list, a
 * progress bar, multi-select action buttons, a ViewStub and three included layouts. inflate builds
 * the tree and passes it to bind. bind looks up each id in order, wraps each include in its own
 * binding type as soon as it is found, and builds the binding only when nothing is missing. The
 * first absent id ends bind with a NullPointerException naming it. rootView and swipeRefreshLayout
 * end up as the same root object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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

public final class FragmentLibraryOfflineBinding implements ViewBinding {
  /**
   * The same object as swipeRefreshLayout, because bind passes the root, cast to
   * SwipeRefreshLayout, into both parameters.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatButton btnLibraryOfflineCancel;

  @NonNull
  public final AppCompatButton btnLibraryOfflineDelete;

  @NonNull
  public final ConstraintLayout layoutActionMultiSelect;

  @NonNull
  public final VhEmptyItemListBinding layoutEmptyList;

  /**
   * Filled from the view with id layout_seach_and_sort, so searching the layout file for this
   * field's name will not find it.
   */
  @NonNull
  public final LayoutSearchAndSortInLibraryBinding layoutSearAndSort;

  @NonNull
  public final LayoutSearchKeywordBinding layoutSearchEmpty;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recycleViewFavorite;

  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the ViewStub itself. Once the stub is inflated, Android replaces it in its parent with
   * the inflated layout, so this reference then no longer sits in the tree.
   */
  @NonNull
  public final ViewStub viewStubOfflineNoVip;

  public FragmentLibraryOfflineBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatButton btnLibraryOfflineCancel,
      @NonNull AppCompatButton btnLibraryOfflineDelete,
      @NonNull ConstraintLayout layoutActionMultiSelect, @NonNull VhEmptyItemListBinding layoutEmptyList,
      @NonNull LayoutSearchAndSortInLibraryBinding layoutSearAndSort,
      @NonNull LayoutSearchKeywordBinding layoutSearchEmpty, @NonNull ProgressBar progressbarLoading,
      @NonNull RecyclerView recycleViewFavorite, @NonNull ConstraintLayout rootContent,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ViewStub viewStubOfflineNoVip) {
    this.rootView = rootView;
    this.btnLibraryOfflineCancel = btnLibraryOfflineCancel;
    this.btnLibraryOfflineDelete = btnLibraryOfflineDelete;
    this.layoutActionMultiSelect = layoutActionMultiSelect;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutSearAndSort = layoutSearAndSort;
    this.layoutSearchEmpty = layoutSearchEmpty;
    this.progressbarLoading = progressbarLoading;
    this.recycleViewFavorite = recycleViewFavorite;
    this.rootContent = rootContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewStubOfflineNoVip = viewStubOfflineNoVip;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes layout params from parent. A true
    // attachToParent with a null parent makes addView throw NullPointerException, and attaching
    // happens before bind can fail.
    View root = inflater.inflate(R.layout.fragment_library_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryOfflineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnLibraryOfflineCancel;
      AppCompatButton btnLibraryOfflineCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnLibraryOfflineCancel == null) {
        break missingId;
      }

      id = R.id.btnLibraryOfflineDelete;
      AppCompatButton btnLibraryOfflineDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnLibraryOfflineDelete == null) {
        break missingId;
      }

      id = R.id.layoutActionMultiSelect;
      ConstraintLayout layoutActionMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionMultiSelect == null) {
        break missingId;
      }

      id = R.id.layoutEmptyList;
      View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }
      // Each include is wrapped as soon as it is found, so the three nested binds run in the order
      // layoutEmptyList, layout_seach_and_sort, layout_search_empty, between the remaining checks.
      VhEmptyItemListBinding binding_layoutEmptyList = VhEmptyItemListBinding.bind(layoutEmptyList);

      id = R.id.layout_seach_and_sort;
      View layoutSearAndSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearAndSort == null) {
        break missingId;
      }
      LayoutSearchAndSortInLibraryBinding binding_layoutSearAndSort = LayoutSearchAndSortInLibraryBinding.bind(layoutSearAndSort);

      id = R.id.layout_search_empty;
      View layoutSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchEmpty == null) {
        break missingId;
      }
      LayoutSearchKeywordBinding binding_layoutSearchEmpty = LayoutSearchKeywordBinding.bind(layoutSearchEmpty);

      id = R.id.progressbarLoading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recycle_view_favorite;
      RecyclerView recycleViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewFavorite == null) {
        break missingId;
      }

      id = R.id.rootContent;
      ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      // Not looked up: the root itself is reused. The cast throws ClassCastException if bind was
      // given another view type, and id is left unchanged here, so no missing-view message can
      // ever name this field.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.viewStubOfflineNoVip;
      ViewStub viewStubOfflineNoVip = ViewBindings.findChildViewById(rootView, id);
      if (viewStubOfflineNoVip == null) {
        break missingId;
      }

      // Reached only when all ten id lookups succeed. The root is passed twice, as rootView and as
      // swipeRefreshLayout.
      return new FragmentLibraryOfflineBinding((SwipeRefreshLayout) rootView, btnLibraryOfflineCancel,
          btnLibraryOfflineDelete, layoutActionMultiSelect, binding_layoutEmptyList,
          binding_layoutSearAndSort, binding_layoutSearchEmpty, progressbarLoading, recycleViewFavorite,
          rootContent, swipeRefreshLayout, viewStubOfflineNoVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if recycle_view_favorite is absent, the message ends with its full resource
    // name, and rootContent and viewStubOfflineNoVip are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
