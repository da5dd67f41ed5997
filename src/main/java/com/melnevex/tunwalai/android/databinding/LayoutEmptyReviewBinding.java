/*
 * Binds an inflated empty-review layout, rooted at a ConstraintLayout, to typed fields for a
 * button, a divider view, a LinearLayout and two title TextViews. bind resolves the five children
 * one after another. Before each lookup it writes that child's id to the shared id variable so the
 * failure path can name it. The holder is built only when every lookup returns a view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutEmptyReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNewReview;

  /**
   * Declared as a plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout lnContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleCount;

  public LayoutEmptyReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNewReview, @NonNull View line, @NonNull LinearLayout lnContent,
      @NonNull TextView textTitle, @NonNull TextView textTitleCount) {
    this.rootView = rootView;
    this.buttonNewReview = buttonNewReview;
    this.line = line;
    this.lnContent = lnContent;
    this.textTitle = textTitle;
    this.textTitleCount = textTitleCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyReviewBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its resource name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent: the first
      // absent one in this sequence is named.
      id = R.id.buttonNewReview;
      Button buttonNewReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewReview == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lnContent;
      LinearLayout lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTitleCount;
      TextView textTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCount == null) {
        break missingId;
      }

      // Every child has been found at this point; the cast additionally requires the root to be a
      // ConstraintLayout.
      return new LayoutEmptyReviewBinding((ConstraintLayout) rootView, buttonNewReview, line,
          lnContent, textTitle, textTitleCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
