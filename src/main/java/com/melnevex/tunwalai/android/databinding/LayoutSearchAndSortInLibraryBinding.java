/*
 * Gives typed access to the views of the library search and sort layout, whose root is a
 * ConstraintLayout. Only bind is offered, so the caller must already hold an inflated view of this
 * layout. bind looks up sixteen children by id in a fixed order and builds the binding only when
 * every one is present. The first missing id in that order is reported by throwing, so no partial
 * binding is returned.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.R;

/**
 * Layout-specific ViewBinding for {@code R.layout.layout_search_and_sort_in_library}.
 *
 * <p><b>Purpose:</b> Defines typed Android ViewBinding access for View references required by
 * {@code layout/layout_search_and_sort_in_library.xml}.
 */
public final class LayoutSearchAndSortInLibraryBinding implements ViewBinding {
  /**
   * Root of the layout, set by casting the view given to bind. The layoutFilterSort,
   * layoutSelectAll and layoutSort fields are separate ConstraintLayouts found below it, not this
   * root.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView btnClear;

  /**
   * Typed as AppCompatTextView, so the view carrying the buttonStoryFilter id must be that class
   * or a subclass. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull public final AppCompatTextView buttonStoryFilter;

  @NonNull public final EditText editTextToolBarSearch;

  @NonNull public final FrameLayout flSearchFrame;

  @NonNull public final AppCompatImageView icNewBadge;

  @NonNull public final ImageView imageViewToolBarSearch;

  @NonNull public final ImageView imgSort;

  @NonNull public final ConstraintLayout layoutFilterSort;

  @NonNull public final ConstraintLayout layoutSelectAll;

  @NonNull public final ConstraintLayout layoutSort;

  @NonNull public final SwitchMaterial switchText;

  @NonNull public final LinearLayout toolbar;

  @NonNull public final TextView tvCancel;

  @NonNull public final TextView txtChapterCount;

  @NonNull public final TextView txtCountSelection;

  @NonNull public final TextView txtSelectAll;

  /**
   * Stores the views without checking them. The guarantee that each one is the matching child
   * comes only from bind.
   */
  public LayoutSearchAndSortInLibraryBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClear,
      @NonNull AppCompatTextView buttonStoryFilter,
      @NonNull EditText editTextToolBarSearch,
      @NonNull FrameLayout flSearchFrame,
      @NonNull AppCompatImageView icNewBadge,
      @NonNull ImageView imageViewToolBarSearch,
      @NonNull ImageView imgSort,
      @NonNull ConstraintLayout layoutFilterSort,
      @NonNull ConstraintLayout layoutSelectAll,
      @NonNull ConstraintLayout layoutSort,
      @NonNull SwitchMaterial switchText,
      @NonNull LinearLayout toolbar,
      @NonNull TextView tvCancel,
      @NonNull TextView txtChapterCount,
      @NonNull TextView txtCountSelection,
      @NonNull TextView txtSelectAll) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.buttonStoryFilter = buttonStoryFilter;
    this.editTextToolBarSearch = editTextToolBarSearch;
    this.flSearchFrame = flSearchFrame;
    this.icNewBadge = icNewBadge;
    this.imageViewToolBarSearch = imageViewToolBarSearch;
    this.imgSort = imgSort;
    this.layoutFilterSort = layoutFilterSort;
    this.layoutSelectAll = layoutSelectAll;
    this.layoutSort = layoutSort;
    this.switchText = switchText;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.txtChapterCount = txtChapterCount;
    this.txtCountSelection = txtCountSelection;
    this.txtSelectAll = txtSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches only below rootView through ViewBindings.findChildViewById, so a required id placed
   * on the root itself would count as missing. Each lookup runs only if every earlier one
   * succeeded.
   */
  @NonNull
  public static LayoutSearchAndSortInLibraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup so that a break carries the id that failed. For example, if
    // btn_clear through img_sort are found but layout_filter_sort is not, id ends as
    // R.id.layout_filter_sort and the eight later lookups are skipped.
    missingId: {
      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.buttonStoryFilter;
      AppCompatTextView buttonStoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonStoryFilter == null) {
        break missingId;
      }

      id = R.id.editTextToolBarSearch;
      EditText editTextToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextToolBarSearch == null) {
        break missingId;
      }

      id = R.id.fl_search_frame;
      FrameLayout flSearchFrame = ViewBindings.findChildViewById(rootView, id);
      if (flSearchFrame == null) {
        break missingId;
      }

      id = R.id.ic_new_badge;
      AppCompatImageView icNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (icNewBadge == null) {
        break missingId;
      }

      id = R.id.imageViewToolBarSearch;
      ImageView imageViewToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolBarSearch == null) {
        break missingId;
      }

      id = R.id.img_sort;
      ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.layout_filter_sort;
      ConstraintLayout layoutFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterSort == null) {
        break missingId;
      }

      id = R.id.layout_select_all;
      ConstraintLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      ConstraintLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.switchText;
      SwitchMaterial switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The resource is spelled txt_ChapterCount while the field is txtChapterCount, and a
      // missing-view message quotes the resource spelling.
      id = R.id.txt_ChapterCount;
      TextView txtChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterCount == null) {
        break missingId;
      }

      id = R.id.txt_CountSelection;
      TextView txtCountSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtCountSelection == null) {
        break missingId;
      }

      id = R.id.txt_SelectAll;
      TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed. The cast then requires the root to be a
      // ConstraintLayout, or it throws a ClassCastException.
      return new LayoutSearchAndSortInLibraryBinding((ConstraintLayout) rootView, btnClear,
          buttonStoryFilter, editTextToolBarSearch, flSearchFrame, icNewBadge,
          imageViewToolBarSearch, imgSort, layoutFilterSort, layoutSelectAll, layoutSort, switchText,
          toolbar, tvCancel, txtChapterCount, txtCountSelection, txtSelectAll);
    }
    // Converts the id left by the break into its full resource name for the exception text. For
    // the case traced above, that is <package>:id/layout_filter_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
