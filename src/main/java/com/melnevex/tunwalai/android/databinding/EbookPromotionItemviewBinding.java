/*
 * Binds a promotion item layout: a cover area with an exclusive badge, title, writer, current and
 * full price, discount percentage, a countdown text and a rating block. All of it sits under a
 * ConstraintLayout root. inflate builds the tree from the layout in the imported shared-models R
 * class and hands it to bind. bind looks up 13 children there by id in a fixed order. The first id
 * that cannot be found ends the lookups with a NullPointerException naming that resource, so a
 * binding is only ever built with all 13 views present.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.shared.models.R;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * All fields are public final and fixed at construction, so a recycled item view keeps the same
 * binding and its fields never have to be looked up again.
 */
public final class EbookPromotionItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final FrameLayout layoutCover;

  /**
   * A second ConstraintLayout inside the root, separate from rootView. Changing its visibility
   * affects only its own children, never the root.
   */
  @NonNull
  public final ConstraintLayout layoutRating;

  /**
   * Looked up under R.id.ratingBar. This is a different id name from the rating_bar used by the
   * review dialog binding, so the two are not interchangeable in layouts.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextView txtCountdown;

  @NonNull
  public final TextView txtFullPrice;

  @NonNull
  public final TextView txtPercentDiscount;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtRating;

  /**
   * Declared as the project's LeadingIconTextView. The view under txt_title must be that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LeadingIconTextView txtTitle;

  @NonNull
  public final TextView txtWriter;

  /**
   * Takes the views exactly as given and checks none of them. Only bind verifies that each one
   * exists.
   */
  public EbookPromotionItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardView2, @NonNull ImageView imgCover,
      @NonNull FrameLayout layoutCover, @NonNull ConstraintLayout layoutRating,
      @NonNull ScaleRatingBar ratingBar, @NonNull TextView txtCountdown,
      @NonNull TextView txtFullPrice, @NonNull TextView txtPercentDiscount,
      @NonNull TextView txtPrice, @NonNull TextView txtRating, @NonNull LeadingIconTextView txtTitle,
      @NonNull TextView txtWriter) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardView2 = cardView2;
    this.imgCover = imgCover;
    this.layoutCover = layoutCover;
    this.layoutRating = layoutRating;
    this.ratingBar = ratingBar;
    this.txtCountdown = txtCountdown;
    this.txtFullPrice = txtFullPrice;
    this.txtPercentDiscount = txtPercentDiscount;
    this.txtPrice = txtPrice;
    this.txtRating = txtRating;
    this.txtTitle = txtTitle;
    this.txtWriter = txtWriter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach set to false makes LayoutInflater return the item root, not the parent,
   * while still giving it the parent's layout params. addView then attaches it only when asked. If
   * attachToParent is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static EbookPromotionItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both this layout and every id in bind come from the shared-models R class, so the layout and
    // its ids must live in that module's resources.
    View root = inflater.inflate(R.layout.ebook_promotion_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookPromotionItemviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow field order starting at badge_exclusive. If badge_exclusive and txt_writer
    // were both missing, the message would name only badge_exclusive, since the first break skips
    // the rest.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      ConstraintLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.txt_countdown;
      TextView txtCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdown == null) {
        break missingId;
      }

      id = R.id.txt_full_price;
      TextView txtFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtFullPrice == null) {
        break missingId;
      }

      id = R.id.txt_percent_discount;
      TextView txtPercentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentDiscount == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_rating;
      TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txt_title;
      LeadingIconTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_writer;
      TextView txtWriter = ViewBindings.findChildViewById(rootView, id);
      if (txtWriter == null) {
        break missingId;
      }

      // Reached only after all 13 lookups succeed. The root is cast rather than searched for, so a
      // root that is not a ConstraintLayout throws ClassCastException here.
      return new EbookPromotionItemviewBinding((ConstraintLayout) rootView, badgeExclusive,
          cardView2, imgCover, layoutCover, layoutRating, ratingBar, txtCountdown, txtFullPrice,
          txtPercentDiscount, txtPrice, txtRating, txtTitle, txtWriter);
    }
    // getResourceName turns the failing numeric id into its package:type/name form, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
