/*
 * Inflates or binds the widget_discount_chapter layout and keeps typed references to two image
 * views and one text view inside a ConstraintLayout root. inflate creates the root unattached,
 * adds it to the parent only when asked, and then calls bind, which resolves the three children in
 * order and throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class WidgetDiscountChapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ImageView imageViewFree;

  @NonNull
  public final TextView textViewOr;

  public WidgetDiscountChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCoin, @NonNull ImageView imageViewFree,
      @NonNull TextView textViewOr) {
    this.rootView = rootView;
    this.imageViewCoin = imageViewCoin;
    this.imageViewFree = imageViewFree;
    this.textViewOr = textViewOr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDiscountChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_discount_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDiscountChapterBinding bind(@NonNull View rootView) {
    // Each required direct child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // Order matters for the message: if imageViewCoin and textViewOr are both missing, the
      // exception names imageViewCoin.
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

      id = R.id.textViewOr;
      TextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      return new WidgetDiscountChapterBinding((ConstraintLayout) rootView, imageViewCoin,
          imageViewFree, textViewOr);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
