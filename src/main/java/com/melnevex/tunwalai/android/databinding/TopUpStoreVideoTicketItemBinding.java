/*
 * Binds the top_up_store_video_ticket_item layout to typed fields. inflate builds the root, and
 * bind fetches four required children by ID in declaration order before the constructor stores
 * them alongside the root. rootView_ and rootView end up as the same ConstraintLayout object, and
 * getRoot returns it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class TopUpStoreVideoTicketItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final Button buttonPrice;

  @NonNull
  public final ImageView imageViewVideoTicket;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView textViewAmount;

  @NonNull
  public final TextView textViewVipDescription;

  public TopUpStoreVideoTicketItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button buttonPrice, @NonNull ImageView imageViewVideoTicket,
      @NonNull ConstraintLayout rootView, @NonNull DrawableTextView textViewAmount,
      @NonNull TextView textViewVipDescription) {
    this.rootView_ = rootView_;
    this.buttonPrice = buttonPrice;
    this.imageViewVideoTicket = imageViewVideoTicket;
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewVipDescription = textViewVipDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TopUpStoreVideoTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so root is always the layout's top view. When
    // attachToParent is true the view is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.top_up_store_video_ticket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpStoreVideoTicketItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its ID set so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.button_price;
      Button buttonPrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrice == null) {
        break missingId;
      }

      id = R.id.image_view_video_ticket;
      ImageView imageViewVideoTicket = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoTicket == null) {
        break missingId;
      }

      // The root itself is not looked up. This cast throws ClassCastException if the layout's top
      // element is some other ViewGroup, even though the button and image were already found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.text_view_amount;
      // The DrawableTextView type is enforced by the cast at this assignment, so a plain TextView
      // carrying text_view_amount fails with ClassCastException, not with the missing-view
      // message.
      DrawableTextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.text_view_vip_description;
      TextView textViewVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDescription == null) {
        break missingId;
      }

      return new TopUpStoreVideoTicketItemBinding((ConstraintLayout) rootView, buttonPrice,
          imageViewVideoTicket, rootView_, textViewAmount, textViewVipDescription);
    }
    // getResourceName turns the int ID back into its package:id/entry name so the message is
    // readable; for example, the entry part is text_view_amount when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
