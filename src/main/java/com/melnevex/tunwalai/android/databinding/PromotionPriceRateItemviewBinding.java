/*
 * Binds an item layout whose ConstraintLayout root holds a LinearLayout and two TextViews. inflate
 * builds it from a literal layout id, attaches it only on request and calls bind. bind fetches the
 * three children by literal ids in a fixed order and reports the first one missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromotionPriceRateItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtPrice;

  public PromotionPriceRateItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout9, @NonNull TextView txtCoin, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.linearLayout9 = linearLayout9;
    this.txtCoin = txtCoin;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionPriceRateItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named directly by its numeric resource id; attach false returns the inflated
    // ConstraintLayout itself, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(2131559567, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionPriceRateItemviewBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up so a missing one can be reported
    int id;
    // Each lookup sets id before searching, so on a break id holds the one that failed: if txtCoin
    // is absent, id is 2131366262 and txtPrice is never searched.
    missingId: {
      id = 2131364289;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = 2131366262;
      TextView txtCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtCoin == null) {
        break missingId;
      }

      id = 2131366317;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException here
      // even after all children were found.
      return new PromotionPriceRateItemviewBinding((ConstraintLayout) rootView, linearLayout9,
          txtCoin, txtPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
