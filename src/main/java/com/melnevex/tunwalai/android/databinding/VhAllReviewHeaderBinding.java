/*
 * Binds the review list header layout vh_all_review_header: a ConstraintLayout root with two
 * required text views. inflate creates the tree, and bind resolves both children by id, throwing
 * on the first one not found.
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

public final class VhAllReviewHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared and looked up as a plain TextView, so callers get only TextView methods on it.
   */
  @NonNull
  public final TextView dropdownSorting;

  @NonNull
  public final TextView textViewReviewCount;

  public VhAllReviewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dropdownSorting, @NonNull TextView textViewReviewCount) {
    this.rootView = rootView;
    this.dropdownSorting = dropdownSorting;
    this.textViewReviewCount = textViewReviewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhAllReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the header view itself; attaching, when
    // requested, is done right after.
    View root = inflater.inflate(R.layout.vh_all_review_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhAllReviewHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // If dropdownSorting is absent, id keeps R.id.dropdownSorting and the second lookup never
    // runs.
    missingId: {
      id = R.id.dropdownSorting;
      TextView dropdownSorting = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSorting == null) {
        break missingId;
      }

      id = R.id.textViewReviewCount;
      TextView textViewReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewCount == null) {
        break missingId;
      }

      return new VhAllReviewHeaderBinding((ConstraintLayout) rootView, dropdownSorting,
          textViewReviewCount);
    }
    // getResourceName converts the failing int id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
