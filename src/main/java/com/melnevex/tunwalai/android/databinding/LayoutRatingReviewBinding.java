/*
 * Holds direct references to the views of the layout_rating_review layout so callers read fields
 * instead of searching the view tree. inflate builds the layout and hands its root to bind, and
 * bind looks up each required child by id in a fixed order. It wraps the included empty-review
 * view in its own binding and throws on the first view it cannot find. All fields are final and
 * set once in the constructor, and getRoot returns the ConstraintLayout that bind received.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.willy.ratingbar.BaseRatingBar;

import sg.bigo.ads.R;

public final class LayoutRatingReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHaveReview;

  @NonNull
  public final ConstraintLayout clRatingDesc;

  @NonNull
  public final LayoutEmptyReviewBinding layoutEmptyReview;

  @NonNull
  public final ConstraintLayout layoutReview;

  @NonNull
  public final View line;

  @NonNull
  public final BaseRatingBar ratingCount;

  @NonNull
  public final RecyclerView recyclerViewTags;

  @NonNull
  public final RecyclerView recyclerviewRatings;

  @NonNull
  public final TextView reviewSeeMore;

  @NonNull
  public final TextView textReviewCount;

  @NonNull
  public final TextView textReviewTotal;

  @NonNull
  public final TextView textViewRatingCount;

  @NonNull
  public final View vLineReview;

  public LayoutRatingReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHaveReview, @NonNull ConstraintLayout clRatingDesc,
      @NonNull LayoutEmptyReviewBinding layoutEmptyReview,
      @NonNull ConstraintLayout layoutReview, @NonNull View line,
      @NonNull BaseRatingBar ratingCount, @NonNull RecyclerView recyclerViewTags,
      @NonNull RecyclerView recyclerviewRatings, @NonNull TextView reviewSeeMore,
      @NonNull TextView textReviewCount, @NonNull TextView textReviewTotal,
      @NonNull TextView textViewRatingCount, @NonNull View vLineReview) {
    this.rootView = rootView;
    this.clHaveReview = clHaveReview;
    this.clRatingDesc = clRatingDesc;
    this.layoutEmptyReview = layoutEmptyReview;
    this.layoutReview = layoutReview;
    this.line = line;
    this.ratingCount = ratingCount;
    this.recyclerViewTags = recyclerViewTags;
    this.recyclerviewRatings = recyclerviewRatings;
    this.reviewSeeMore = reviewSeeMore;
    this.textReviewCount = textReviewCount;
    this.textReviewTotal = textReviewTotal;
    this.textViewRatingCount = textViewRatingCount;
    this.vLineReview = vLineReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, while a non-null parent still supplies layout params for it. When
    // attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_rating_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingReviewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept in id.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the view that
    // was missing. The order of steps therefore decides which id is reported when several are
    // absent. Example: if cl_have_review exists but cl_rating_desc does not, the block exits
    // holding R.id.cl_rating_desc and none of the later ids are searched.
    missingId: {
      id = R.id.cl_have_review;
      ConstraintLayout clHaveReview = ViewBindings.findChildViewById(rootView, id);
      if (clHaveReview == null) {
        break missingId;
      }

      id = R.id.cl_rating_desc;
      ConstraintLayout clRatingDesc = ViewBindings.findChildViewById(rootView, id);
      if (clRatingDesc == null) {
        break missingId;
      }

      id = R.id.layout_empty_review;
      View layoutEmptyReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyReview == null) {
        break missingId;
      }
      // Built right after its lookup and before layout_review is checked, so the nested binding
      // exists even for a root that later fails on a missing outer view; it is then dropped along
      // with the exception.
      LayoutEmptyReviewBinding binding_layoutEmptyReview = LayoutEmptyReviewBinding.bind(layoutEmptyReview);

      id = R.id.layout_review;
      ConstraintLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ratingCount;
      BaseRatingBar ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.recyclerViewTags;
      RecyclerView recyclerViewTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTags == null) {
        break missingId;
      }

      id = R.id.recyclerviewRatings;
      RecyclerView recyclerviewRatings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRatings == null) {
        break missingId;
      }

      id = R.id.review_see_more;
      TextView reviewSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (reviewSeeMore == null) {
        break missingId;
      }

      id = R.id.text_review_count;
      TextView textReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textReviewCount == null) {
        break missingId;
      }

      id = R.id.text_review_total;
      TextView textReviewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textReviewTotal == null) {
        break missingId;
      }

      id = R.id.text_view_rating_count;
      TextView textViewRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingCount == null) {
        break missingId;
      }

      id = R.id.v_line_review;
      View vLineReview = ViewBindings.findChildViewById(rootView, id);
      if (vLineReview == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A root of any other type fails here with
      // ClassCastException, and only after all thirteen child lookups have succeeded.
      return new LayoutRatingReviewBinding((ConstraintLayout) rootView, clHaveReview, clRatingDesc,
          binding_layoutEmptyReview, layoutReview, line, ratingCount, recyclerViewTags,
          recyclerviewRatings, reviewSeeMore, textReviewCount, textReviewTotal, textViewRatingCount,
          vLineReview);
    }
    // Reached only through a break. getResourceName turns the saved int into its full resource
    // name, of the form package:id/entry, so the message names the missing view rather than a raw
    // number, for example ending in id/ratingCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
