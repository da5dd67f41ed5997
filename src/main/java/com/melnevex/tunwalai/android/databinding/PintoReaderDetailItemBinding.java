/*
 * Creates or attaches to the pinto_reader_detail_item layout and keeps its root ConstraintLayout
 * plus eleven descendant views as final fields. inflate builds the view tree and hands its root to
 * bind, so both entry points run the same lookups. bind checks each required ID in a fixed order
 * and either returns a complete binding or throws an error naming the first ID it could not find.
 * Once built, a binding never changes which views it refers to.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class PintoReaderDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * A ConstraintLayout found below the root, not the root itself, so it is a separate object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clDiscount;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final TextView textViewDiscountPercent;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewSynopsis;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  /**
   * Assigns the arguments to the fields with no checks. Only bind guarantees that every view
   * really came from the layout.
   */
  public PintoReaderDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clDiscount,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull TextView textViewDiscountPercent, @NonNull TextView textViewFlashSale,
      @NonNull TextView textViewFullPrice, @NonNull TextView textViewPrice,
      @NonNull TextView textViewSynopsis, @NonNull TextView textViewTitle,
      @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clDiscount = clDiscount;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textViewDiscountPercent = textViewDiscountPercent;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.textViewSynopsis = textViewSynopsis;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PintoReaderDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root that fit the parent's
    // type. Passing false keeps it from attaching, so the value returned is the layout's own root
    // and that root is what gets bound.
    View root = inflater.inflate(R.layout.pinto_reader_detail_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. When
    // it is false, parent may be null and the root is returned detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required ID makes inflate throw here, after the view tree has
    // already been created and possibly added to parent.
    return bind(root);
  }

  @NonNull
  public static PintoReaderDetailItemBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up. After a break it still holds the ID that failed,
    // which the message after the block needs.
    int id;
    missingId: {
      id = R.id.cardView;
      // Searches the views below rootView. A match with the wrong class fails at this assignment
      // with a ClassCastException rather than the null check.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_discount;
      ConstraintLayout clDiscount = ViewBindings.findChildViewById(rootView, id);
      if (clDiscount == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      ConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.text_view_discount_percent;
      TextView textViewDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountPercent == null) {
        break missingId;
      }

      id = R.id.text_view_flashsale;
      TextView textViewFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSale == null) {
        break missingId;
      }

      id = R.id.text_view_full_price;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewSynopsis;
      TextView textViewSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsis == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewWriterName;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. A root that is not a ConstraintLayout fails
      // this cast with a ClassCastException.
      return new PintoReaderDetailItemBinding((ConstraintLayout) rootView, cardView, clDiscount,
          imageViewCover, layoutCover, textViewDiscountPercent, textViewFlashSale, textViewFullPrice,
          textViewPrice, textViewSynopsis, textViewTitle, textViewWriterName);
    }
    // Example: if every view up to text_view_flashsale is found but text_view_full_price is not,
    // id equals R.id.text_view_full_price. The thrown NullPointerException then ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
