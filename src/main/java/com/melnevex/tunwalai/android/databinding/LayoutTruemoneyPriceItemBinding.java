/*
 * Holds one inflated layout_truemoney_price_item row with its coin and price TextViews, so list
 * code can fill them without searching. The one-argument inflate delegates to the three-argument
 * one with no parent. That overload inflates, optionally adds the root to the parent, and hands it
 * to bind. bind looks up txtCoin and then txtPrice under the root and throws a
 * NullPointerException with the first missing id's resource name if either is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Binding of layout_truemoney_price_item: one TrueMoney price row, the price and the coins it buys.
 */
public final class LayoutTruemoneyPriceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtPrice;

  public LayoutTruemoneyPriceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCoin, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.txtCoin = txtCoin;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTruemoneyPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTruemoneyPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; the view is added below when asked.
    View root = inflater.inflate(R.layout.layout_truemoney_price_item, parent, false);
    // Setting attachToParent to true with a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTruemoneyPriceItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.txtCoin;
      TextView txtCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtCoin == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast fails with ClassCastException otherwise.
      return new LayoutTruemoneyPriceItemBinding((LinearLayout) rootView, txtCoin, txtPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
