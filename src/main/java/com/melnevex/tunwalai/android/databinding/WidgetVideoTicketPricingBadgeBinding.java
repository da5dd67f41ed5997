/*
 * Binds the widget_video_ticket_pricing_badge layout to a ConstraintLayout root, an ImageView and
 * a DrawableTextView. inflate creates the layout, optionally attaches it and then calls bind. bind
 * resolves both children before constructing, so a returned binding has no null fields.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class WidgetVideoTicketPricingBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewFree;

  /**
   * Holds a DrawableTextView, so the lookup for this ID must find that type in the layout.
   */
  @NonNull
  public final DrawableTextView imageViewTicket;

  public WidgetVideoTicketPricingBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewFree, @NonNull DrawableTextView imageViewTicket) {
    this.rootView = rootView;
    this.imageViewFree = imageViewFree;
    this.imageViewTicket = imageViewTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVideoTicketPricingBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.widget_video_ticket_pricing_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVideoTicketPricingBadgeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The block exits on the first null, so if both children are absent only imageViewFree is
    // reported.
    missingId: {
      id = R.id.imageViewFree;
      ImageView imageViewFree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFree == null) {
        break missingId;
      }

      id = R.id.imageViewTicket;
      DrawableTextView imageViewTicket = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTicket == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new WidgetVideoTicketPricingBadgeBinding((ConstraintLayout) rootView, imageViewFree,
          imageViewTicket);
    }
    // id holds the ID that failed; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
