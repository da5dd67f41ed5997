/*
 * Holds typed references to the views of the item_payment_channel_list layout. inflate builds the
 * tree from that layout, optionally adds it to a parent and passes it to bind. bind finds the
 * card, icon and title by id in a fixed order, and either returns a binding over all of them or
 * throws naming the first id it could not find.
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

public final class ItemPaymentChannelListBinding implements ViewBinding {
  /**
   * Root of the item tree, returned by getRoot; bind casts it to ConstraintLayout, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView paymentChannelContainer;

  @NonNull
  public final ImageView paymentChannelIconImageView;

  @NonNull
  public final TextView paymentChannelTitleTextView;

  public ItemPaymentChannelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView paymentChannelContainer, @NonNull ImageView paymentChannelIconImageView,
      @NonNull TextView paymentChannelTitleTextView) {
    this.rootView = rootView;
    this.paymentChannelContainer = paymentChannelContainer;
    this.paymentChannelIconImageView = paymentChannelIconImageView;
    this.paymentChannelTitleTextView = paymentChannelTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // is done below when asked, which needs a non-null parent.
    View view = inflater.inflate(R.layout.item_payment_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemPaymentChannelListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    // A null lookup breaks to the throw after this block, so only the first missing id is
    // reported; the return is reached only when all three views were found.
    missingId: {
      id = R.id.payment_channel_container;
      CardView paymentChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentChannelContainer == null) {
        break missingId;
      }

      id = R.id.payment_channel_icon_imageView;
      ImageView paymentChannelIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentChannelIconImageView == null) {
        break missingId;
      }

      id = R.id.payment_channel_title_textView;
      TextView paymentChannelTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentChannelTitleTextView == null) {
        break missingId;
      }

      return new ItemPaymentChannelListBinding((ConstraintLayout) rootView,
          paymentChannelContainer, paymentChannelIconImageView, paymentChannelTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
