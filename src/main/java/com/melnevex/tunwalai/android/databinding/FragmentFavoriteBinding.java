/*
 * Binds a favorites screen whose root is a SwipeRefreshLayout. It holds two action buttons, a
 * multi-select layout, an empty-state view, a progress bar, a list, an inner content layout and
 * two included sub-layouts wrapped in their own bindings. inflate builds the tree and calls bind.
 * bind looks up nine descendants in order and builds each nested binding right after its view is
 * found. It then takes the root itself as swipeRefreshLayout, so rootView and swipeRefreshLayout
 * are the same object.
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

public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatButton btnFavoriteCancel;

  @NonNull
  public final AppCompatButton btnFavoriteDelete;

  @NonNull
  public final ConstraintLayout layoutActionMultiSelect;

  /**
   * This is an app view class, so the lookup below accepts only a view of that class or a
   * subclass; any other type throws ClassCastException.
   */
  @NonNull
  public final EmptyContainerView layoutEmptyList;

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

  /**
   * This is the same object as rootView, because bind fills both from the root argument rather
   * than from a search.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentFavoriteBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatButton btnFavoriteCancel, @NonNull AppCompatButton btnFavoriteDelete,
      @NonNull ConstraintLayout layoutActionMultiSelect,
      @NonNull EmptyContainerView layoutEmptyList,
      @NonNull LayoutSearchAndSortInLibraryBinding layoutSearAndSort,
      @NonNull LayoutSearchKeywordBinding layoutSearchEmpty,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recycleViewFavorite,
      @NonNull ConstraintLayout rootContent, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnFavoriteCancel = btnFavoriteCancel;
    this.btnFavoriteDelete = btnFavoriteDelete;
    this.layoutActionMultiSelect = layoutActionMultiSelect;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutSearAndSort = layoutSearAndSort;
    this.layoutSearchEmpty = layoutSearchEmpty;
    this.progressbarLoading = progressbarLoading;
    this.recycleViewFavorite = recycleViewFavorite;
    this.rootContent = rootContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The inflated root is added to it separately, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Nine descendants are searched in this order. For example, a layout missing only
      // rootContent passes eight lookups and both nested binds before failing on the last search.
      id = R.id.btnFavoriteCancel;
      AppCompatButton btnFavoriteCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteCancel == null) {
        break missingId;
      }

      id = R.id.btnFavoriteDelete;
      AppCompatButton btnFavoriteDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteDelete == null) {
        break missingId;
      }

      id = R.id.layoutActionMultiSelect;
      ConstraintLayout layoutActionMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionMultiSelect == null) {
        break missingId;
      }

      id = R.id.layoutEmptyList;
      EmptyContainerView layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }

      id = R.id.layoutSearAndSort;
      // An included layout is looked up as a plain View, because its root type belongs to that
      // layout. The nested bind call that follows can still throw for ids missing inside the
      // included layout, even after this check passes.
      View layoutSearAndSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearAndSort == null) {
        break missingId;
      }
      LayoutSearchAndSortInLibraryBinding binding_layoutSearAndSort = LayoutSearchAndSortInLibraryBinding.bind(layoutSearAndSort);

      id = R.id.layoutSearchEmpty;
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

      id = R.id.recycle_view_favorite;
      RecyclerView recycleViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewFavorite == null) {
        break missingId;
      }

      // rootContent is a ConstraintLayout found among the descendants and is separate from the
      // SwipeRefreshLayout root.
      id = R.id.rootContent;
      ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as swipeRefreshLayout. A root of another
      // type throws ClassCastException at this point, not the missing-id error.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentFavoriteBinding((SwipeRefreshLayout) rootView, btnFavoriteCancel,
          btnFavoriteDelete, layoutActionMultiSelect, layoutEmptyList, binding_layoutSearAndSort,
          binding_layoutSearchEmpty, progressbarLoading, recycleViewFavorite, rootContent,
          swipeRefreshLayout);
    }
    // id holds the last lookup tried, so the exception names the first absent view in the order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
