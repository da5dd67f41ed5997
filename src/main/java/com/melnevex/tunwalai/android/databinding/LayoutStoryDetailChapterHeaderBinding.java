/*
 * Binds a header layout with a ConstraintLayout root, a filter text view, two plain views and a
 * sort-count text to final fields. It has no inflate method, so callers pass an already inflated
 * root to bind. bind searches for each child in a fixed order and either builds the binding or
 * throws naming the first id it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.bigo.ads.R;

public final class LayoutStoryDetailChapterHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonStoryFilter;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView textViewSortCount;

  /**
   * Assigns the given views as they are; bind passes them in the same order as the fields.
   */
  public LayoutStoryDetailChapterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonStoryFilter, @NonNull View line1, @NonNull View line2,
      @NonNull TextView textViewSortCount) {
    this.rootView = rootView;
    this.buttonStoryFilter = buttonStoryFilter;
    this.line1 = line1;
    this.line2 = line2;
    this.textViewSortCount = textViewSortCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryDetailChapterHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The label block lets every failed lookup jump straight to the error code, with id still
    // holding the id being searched. Checks go filter, line1, line2, sort count, so the earliest
    // missing one is reported.
    missingId: {
      id = R.id.button_story_filter;
      // The result is cast to AppCompatTextView on assignment; a view with this id of another
      // class throws ClassCastException.
      AppCompatTextView buttonStoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonStoryFilter == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.text_view_sort_count;
      TextView textViewSortCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSortCount == null) {
        break missingId;
      }

      // All four children were found. The root itself must be a ConstraintLayout or this cast
      // throws.
      return new LayoutStoryDetailChapterHeaderBinding((ConstraintLayout) rootView, buttonStoryFilter,
          line1, line2, textViewSortCount);
    }
    // getResourceName yields package:type/entry, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
