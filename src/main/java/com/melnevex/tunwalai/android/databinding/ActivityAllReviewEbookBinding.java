/*
 * Binds the views of the activity_all_review_ebook layout: a write-review button with its
 * container, a review list, a toolbar and an included header. inflate inflates the layout and
 * hands its root to bind. bind finds each child by id, fails fast on the first one missing, and
 * wraps the header view in its own VhAllReviewHeaderBinding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melnevex.tunwalai.android.R;

public final class ActivityAllReviewEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonWriteReview;

  /**
   * A binding object for the included header layout rather than a View. Its own fields give access
   * to the header's children.
   */
  @NonNull
  public final VhAllReviewHeaderBinding includedHeader;

  @NonNull
  public final FrameLayout layoutButtonWriteReview;

  @NonNull
  public final RecyclerView recyclerViewAllReview;

  @NonNull
  public final Toolbar toolbar;

  public ActivityAllReviewEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonWriteReview, @NonNull VhAllReviewHeaderBinding includedHeader,
      @NonNull FrameLayout layoutButtonWriteReview, @NonNull RecyclerView recyclerViewAllReview,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonWriteReview = buttonWriteReview;
    this.includedHeader = includedHeader;
    this.layoutButtonWriteReview = layoutButtonWriteReview;
    this.recyclerViewAllReview = recyclerViewAllReview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllReviewEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllReviewEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so that bind always receives the layout root. A
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_all_review_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllReviewEbookBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.buttonWriteReview;
      MaterialButton buttonWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteReview == null) {
        break missingId;
      }

      id = R.id.includedHeader;
      // The include's root is found as a plain View and only then handed to the nested binding.
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The nested bind checks the header's own children. If one is missing, it throws with that
      // child's id, before any of the later views in this layout are looked up.
      VhAllReviewHeaderBinding binding_includedHeader = VhAllReviewHeaderBinding.bind(includedHeader);

      id = R.id.layoutButtonWriteReview;
      FrameLayout layoutButtonWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonWriteReview == null) {
        break missingId;
      }

      id = R.id.recyclerViewAllReview;
      RecyclerView recyclerViewAllReview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAllReview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top view must be one.
      return new ActivityAllReviewEbookBinding((ConstraintLayout) rootView, buttonWriteReview,
          binding_includedHeader, layoutButtonWriteReview, recyclerViewAllReview, toolbar);
    }
    // Reached only through a break. id still holds the id that was not found, for example
    // R.id.toolbar if the toolbar is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
