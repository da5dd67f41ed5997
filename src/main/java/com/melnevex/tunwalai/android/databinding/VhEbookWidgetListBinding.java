/*
 * Binds the ebook widget list layout: a header with logo, title, show-more text and arrow, plus a
 * RecyclerView. Only bind is offered, so the layout must already be inflated;
 * VhEbookWidgetLastReadBinding gets one by binding a child of its own root. bind checks each child
 * in a fixed order and throws a NullPointerException naming the first one missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhEbookWidgetListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Same object as rootView. bind passes the cast root for both constructor parameters, so this
   * field is never looked up by id and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewShowMore;

  @NonNull
  public final TextView textViewTitle;

  public VhEbookWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewLogo,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutRoot,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewShowMore,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewArrowRight = imageViewArrowRight;
    this.imageViewLogo = imageViewLogo;
    this.layoutHeader = layoutHeader;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.textViewShowMore = textViewShowMore;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookWidgetListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a null result that breaks out of this block leaves
    // id pointing at the first absent view.
    missingId: {
      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // The root itself fills this field instead of an id lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the three header views were found
      // and before the list lookup.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_show_more;
      TextView textViewShowMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowMore == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new VhEbookWidgetListBinding(layoutRoot, imageViewArrowRight, imageViewLogo,
          layoutHeader, layoutRoot, recyclerView, textViewShowMore, textViewTitle);
    }
    // For example, if the list is absent, id is R.id.recycler_view, which also means the arrow,
    // logo and header were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
