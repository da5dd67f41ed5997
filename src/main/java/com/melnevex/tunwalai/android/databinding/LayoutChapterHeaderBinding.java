/*
 * Holds the two child views of a ConstraintLayout-rooted header, found by bind in a root the
 * caller has already inflated. bind throws, naming the first of the two that is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutChapterHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonStoryFilter;

  @NonNull
  public final TextView textViewSortCount;

  public LayoutChapterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonStoryFilter, @NonNull TextView textViewSortCount) {
    this.rootView = rootView;
    this.buttonStoryFilter = buttonStoryFilter;
    this.textViewSortCount = textViewSortCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChapterHeaderBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // With buttonStoryFilter present but textViewSortCount absent, id ends as
    // R.id.textViewSortCount and the exception names it; if the first is absent, the second is not
    // searched.
    missingId: {
      id = R.id.buttonStoryFilter;
      AppCompatTextView buttonStoryFilter = ViewBindings.findChildViewById(rootView, R.id.buttonStoryFilter);
      if (buttonStoryFilter == null) {
        break missingId;
      }

      id = R.id.textViewSortCount;
      TextView textViewSortCount = ViewBindings.findChildViewById(rootView, R.id.textViewSortCount);
      if (textViewSortCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new LayoutChapterHeaderBinding((ConstraintLayout) rootView, buttonStoryFilter,
          textViewSortCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
