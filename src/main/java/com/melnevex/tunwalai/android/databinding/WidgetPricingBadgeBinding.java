/*
 * Binds the widget_pricing_badge layout to typed fields: a ConstraintLayout root, a constraint
 * Group, three image views and a text view. The three-argument inflate inflates the layout,
 * optionally attaches it and hands the result to bind. bind resolves all five children in a fixed
 * order before building the instance, and throws on the first one that is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class WidgetPricingBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that sets visibility on the views it references, so
   * changes made through this field reach several views at once.
   */
  @NonNull
  public final Group groupFreeWait;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ImageView imageViewFree;

  @NonNull
  public final ImageView imageViewFreeWait;

  @NonNull
  public final TextView textViewOr;

  /**
   * Takes already-resolved views and only assigns them; bind is the path that checks them.
   */
  public WidgetPricingBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupFreeWait, @NonNull ImageView imageViewCoin,
      @NonNull ImageView imageViewFree, @NonNull ImageView imageViewFreeWait,
      @NonNull TextView textViewOr) {
    this.rootView = rootView;
    this.groupFreeWait = groupFreeWait;
    this.imageViewCoin = imageViewCoin;
    this.imageViewFree = imageViewFree;
    this.imageViewFreeWait = imageViewFreeWait;
    this.textViewOr = textViewOr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPricingBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToParent true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.widget_pricing_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPricingBadgeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run groupFreeWait, imageViewCoin, imageViewFree, imageViewFreeWait, textViewOr; if
    // both imageViewCoin and textViewOr are missing, only imageViewCoin is reported because the
    // block exits at the first null.
    missingId: {
      id = R.id.groupFreeWait;
      Group groupFreeWait = ViewBindings.findChildViewById(rootView, id);
      if (groupFreeWait == null) {
        break missingId;
      }

      id = R.id.imageViewCoin;
      ImageView imageViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoin == null) {
        break missingId;
      }

      id = R.id.imageViewFree;
      ImageView imageViewFree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFree == null) {
        break missingId;
      }

      id = R.id.imageViewFreeWait;
      ImageView imageViewFreeWait = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFreeWait == null) {
        break missingId;
      }

      id = R.id.textViewOr;
      TextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new WidgetPricingBadgeBinding((ConstraintLayout) rootView, groupFreeWait, imageViewCoin,
          imageViewFree, imageViewFreeWait, textViewOr);
    }
    // id still holds the ID that failed, and its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
