/*
 * Binds the vh_set_discount_promotion_item layout, a ConstraintLayout row with an index text, a
 * chapter name, a discounted-to label, and full and discounted prices shown as PricingBadgeView
 * widgets. inflate builds the tree and bind resolves each of the five children by ID before the
 * constructor stores them. The first missing child stops binding with a NullPointerException
 * naming its ID.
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
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.widget.PricingBadgeView;

public final class VhSetDiscountPromotionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * discountedPrice and fullPrice share the PricingBadgeView type, so a swap in the constructor
   * call would still compile. bind passes them in declaration order.
   */
  @NonNull
  public final PricingBadgeView discountedPrice;

  @NonNull
  public final PricingBadgeView fullPrice;

  @NonNull
  public final TextView labelDiscountedTo;

  @NonNull
  public final DrawableTextView textViewChapterName;

  @NonNull
  public final TextView textViewIndex;

  /**
   * Only stores its arguments. bind calls it after confirming that every child exists.
   */
  public VhSetDiscountPromotionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PricingBadgeView discountedPrice, @NonNull PricingBadgeView fullPrice,
      @NonNull TextView labelDiscountedTo, @NonNull DrawableTextView textViewChapterName,
      @NonNull TextView textViewIndex) {
    this.rootView = rootView;
    this.discountedPrice = discountedPrice;
    this.fullPrice = fullPrice;
    this.labelDiscountedTo = labelDiscountedTo;
    this.textViewChapterName = textViewChapterName;
    this.textViewIndex = textViewIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhSetDiscountPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout parameters, then added by hand.
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.vh_set_discount_promotion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhSetDiscountPromotionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are looked up in this fixed order, with id reassigned each time. If both
      // fullPrice and textViewIndex are missing, only fullPrice is reported.
      id = R.id.discountedPrice;
      PricingBadgeView discountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountedPrice == null) {
        break missingId;
      }

      id = R.id.fullPrice;
      PricingBadgeView fullPrice = ViewBindings.findChildViewById(rootView, id);
      if (fullPrice == null) {
        break missingId;
      }

      id = R.id.labelDiscountedTo;
      TextView labelDiscountedTo = ViewBindings.findChildViewById(rootView, id);
      if (labelDiscountedTo == null) {
        break missingId;
      }

      id = R.id.textViewChapterName;
      DrawableTextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.textViewIndex;
      TextView textViewIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndex == null) {
        break missingId;
      }

      return new VhSetDiscountPromotionItemBinding((ConstraintLayout) rootView, discountedPrice,
          fullPrice, labelDiscountedTo, textViewChapterName, textViewIndex);
    }
    // Converts the ID left in id into its package:type/entry resource name, so the exception
    // message names the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
