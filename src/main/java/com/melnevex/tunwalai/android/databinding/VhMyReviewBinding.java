/*
 * Binds a review section whose ConstraintLayout root holds a label TextView and an included review
 * layout. The included part is exposed as a nested LayoutReviewEbookItemviewBinding rather than a
 * view. inflate builds the layout and calls bind, or a caller binds an existing root directly.
 * bind finds the include first, wraps it, then finds the label, and throws naming the first ID it
 * cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhMyReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding whose root is the view found under R.id.included_review; the included
   * layout's children are reached through it.
   */
  @NonNull
  public final LayoutReviewEbookItemviewBinding includedReview;

  @NonNull
  public final TextView labelMyReview;

  public VhMyReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutReviewEbookItemviewBinding includedReview,
      @NonNull TextView labelMyReview) {
    this.rootView = rootView;
    this.includedReview = includedReview;
    this.labelMyReview = labelMyReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, while attachment is left to the addView below. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.vh_my_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMyReviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.included_review;
      View includedReview = ViewBindings.findChildViewById(rootView, id);
      if (includedReview == null) {
        break missingId;
      }
      // The include is wrapped here before the label is looked up. If the include is present but
      // R.id.label_my_review is not, id is left as that label ID and the exception names it.
      LayoutReviewEbookItemviewBinding binding_includedReview = LayoutReviewEbookItemviewBinding.bind(includedReview);

      id = R.id.label_my_review;
      TextView labelMyReview = ViewBindings.findChildViewById(rootView, id);
      if (labelMyReview == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new VhMyReviewBinding((ConstraintLayout) rootView, binding_includedReview,
          labelMyReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
