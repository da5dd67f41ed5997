/*
 * Holds references to 22 required child views of a layout whose root is a ConstraintLayout. The
 * static bind method searches below an already inflated root for each view by ID, in a fixed
 * order. It passes all of them, with the cast root, to the constructor, which only stores them. If
 * any lookup fails, no binding is built and a NullPointerException names the first missing ID.
 * Every field is final, so a binding never changes after bind returns it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ironsource.adqualitysdk.sdk.R;

public final class FragmentMyShelfTunlistBinding implements ViewBinding {
  /**
   * The top-level container of the layout. It is what getRoot returns and the view that bind
   * searches beneath. bind only accepts it if it is a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClearKeyword;

  @NonNull
  public final MaterialButton buttonCreateNewTunlist;

  @NonNull
  public final ImageView buttonOrdering;

  /**
   * Both dropdown fields are AppCompatTextView. The views under dropdown_filter and
   * dropdown_sorting must be of that class or a subclass, or the implicit cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView dropdownFilter;

  @NonNull
  public final AppCompatTextView dropdownSorting;

  @NonNull
  public final EditText editTextToolBarSearch;

  /**
   * Typed as FloatingActionButton, while buttonCreateNewTunlist is a MaterialButton. bind
   * therefore needs two distinct views, under fab_create_tunlist and button_create_new_tunlist,
   * and fails if either is absent.
   */
  @NonNull
  public final FloatingActionButton fabCreateTunlist;

  @NonNull
  public final FrameLayout flSearchFrame;

  @NonNull
  public final ImageView imageViewEmpty;

  @NonNull
  public final ImageView imageViewSearchEmpty;

  @NonNull
  public final ImageView imageViewToolBarSearch;

  @NonNull
  public final ConstraintLayout layoutEmptyTunlist;

  @NonNull
  public final ConstraintLayout layoutFilterSort;

  @NonNull
  public final ConstraintLayout layoutSearchEmpty;

  @NonNull
  public final ConstraintLayout layoutSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewNoTunlistDescription;

  @NonNull
  public final TextView textViewNoTunlistTitle;

  @NonNull
  public final TextView textViewSearchEmpty;

  /**
   * A ConstraintLayout found under the toolbar ID. It is the last view bind checks, so it is
   * reported missing only when every earlier view exists.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  public FragmentMyShelfTunlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClearKeyword, @NonNull MaterialButton buttonCreateNewTunlist,
      @NonNull ImageView buttonOrdering, @NonNull AppCompatTextView dropdownFilter,
      @NonNull AppCompatTextView dropdownSorting, @NonNull EditText editTextToolBarSearch,
      @NonNull FloatingActionButton fabCreateTunlist, @NonNull FrameLayout flSearchFrame,
      @NonNull ImageView imageViewEmpty, @NonNull ImageView imageViewSearchEmpty,
      @NonNull ImageView imageViewToolBarSearch, @NonNull ConstraintLayout layoutEmptyTunlist,
      @NonNull ConstraintLayout layoutFilterSort, @NonNull ConstraintLayout layoutSearchEmpty,
      @NonNull ConstraintLayout layoutSort, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewCount,
      @NonNull TextView textViewNoTunlistDescription, @NonNull TextView textViewNoTunlistTitle,
      @NonNull TextView textViewSearchEmpty, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.buttonClearKeyword = buttonClearKeyword;
    this.buttonCreateNewTunlist = buttonCreateNewTunlist;
    this.buttonOrdering = buttonOrdering;
    this.dropdownFilter = dropdownFilter;
    this.dropdownSorting = dropdownSorting;
    this.editTextToolBarSearch = editTextToolBarSearch;
    this.fabCreateTunlist = fabCreateTunlist;
    this.flSearchFrame = flSearchFrame;
    this.imageViewEmpty = imageViewEmpty;
    this.imageViewSearchEmpty = imageViewSearchEmpty;
    this.imageViewToolBarSearch = imageViewToolBarSearch;
    this.layoutEmptyTunlist = layoutEmptyTunlist;
    this.layoutFilterSort = layoutFilterSort;
    this.layoutSearchEmpty = layoutSearchEmpty;
    this.layoutSort = layoutSort;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewCount = textViewCount;
    this.textViewNoTunlistDescription = textViewNoTunlistDescription;
    this.textViewNoTunlistTitle = textViewNoTunlistTitle;
    this.textViewSearchEmpty = textViewSearchEmpty;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same rootView on each call. It is typed as ConstraintLayout rather than View, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view tree that already contains the children. This class has no inflate method, so
   * the caller inflates the layout and then passes its root here.
   */
  @NonNull
  public static FragmentMyShelfTunlistBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id names exactly the view that was not
    // found. If both recycler_view and toolbar were absent, only recycler_view would be reported,
    // because it is checked first.
    missingId: {
      // Every ID below comes from the R class imported at the top of this file, so each view is
      // matched against the identifiers defined there.
      id = R.id.button_clear_keyword;
      ImageView buttonClearKeyword = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearKeyword == null) {
        break missingId;
      }

      id = R.id.button_create_new_tunlist;
      MaterialButton buttonCreateNewTunlist = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateNewTunlist == null) {
        break missingId;
      }

      id = R.id.button_ordering;
      ImageView buttonOrdering = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrdering == null) {
        break missingId;
      }

      id = R.id.dropdown_filter;
      AppCompatTextView dropdownFilter = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilter == null) {
        break missingId;
      }

      id = R.id.dropdown_sorting;
      AppCompatTextView dropdownSorting = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSorting == null) {
        break missingId;
      }

      id = R.id.edit_text_tool_bar_search;
      // This lookup, like every other, accepts a subclass of the declared type. A view of an
      // unrelated class under this ID does not return null; it fails the cast instead.
      EditText editTextToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextToolBarSearch == null) {
        break missingId;
      }

      id = R.id.fab_create_tunlist;
      FloatingActionButton fabCreateTunlist = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateTunlist == null) {
        break missingId;
      }

      id = R.id.fl_search_frame;
      FrameLayout flSearchFrame = ViewBindings.findChildViewById(rootView, id);
      if (flSearchFrame == null) {
        break missingId;
      }

      id = R.id.image_view_empty;
      ImageView imageViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmpty == null) {
        break missingId;
      }

      id = R.id.image_view_search_empty;
      ImageView imageViewSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearchEmpty == null) {
        break missingId;
      }

      id = R.id.image_view_tool_bar_search;
      ImageView imageViewToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolBarSearch == null) {
        break missingId;
      }

      id = R.id.layout_empty_tunlist;
      ConstraintLayout layoutEmptyTunlist = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTunlist == null) {
        break missingId;
      }

      id = R.id.layout_filter_sort;
      ConstraintLayout layoutFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterSort == null) {
        break missingId;
      }

      id = R.id.layout_search_empty;
      ConstraintLayout layoutSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchEmpty == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      ConstraintLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById searches only the children of rootView, not rootView itself. The
      // RecyclerView and SwipeRefreshLayout must therefore be descendants, not the root.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_no_tunlist_description;
      TextView textViewNoTunlistDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoTunlistDescription == null) {
        break missingId;
      }

      id = R.id.text_view_no_tunlist_title;
      TextView textViewNoTunlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoTunlistTitle == null) {
        break missingId;
      }

      id = R.id.text_view_search_empty;
      TextView textViewSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed. The cast throws ClassCastException if rootView
      // is any other kind of view, so a wrong root fails after the child checks rather than before
      // them.
      return new FragmentMyShelfTunlistBinding((ConstraintLayout) rootView, buttonClearKeyword,
          buttonCreateNewTunlist, buttonOrdering, dropdownFilter, dropdownSorting,
          editTextToolBarSearch, fabCreateTunlist, flSearchFrame, imageViewEmpty,
          imageViewSearchEmpty, imageViewToolBarSearch, layoutEmptyTunlist, layoutFilterSort,
          layoutSearchEmpty, layoutSort, recyclerView, swipeRefreshLayout, textViewCount,
          textViewNoTunlistDescription, textViewNoTunlistTitle, textViewSearchEmpty, toolbar);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry for the
    // message. For an ID that is not in the resources, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers get either a fully filled binding or none
    // at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
