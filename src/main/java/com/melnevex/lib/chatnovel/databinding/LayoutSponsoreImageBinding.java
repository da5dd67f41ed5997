/*
 * Binds an already inflated sponsored image layout to typed references of its eight named
 * children. Unlike the other bindings here, it offers only bind and no inflate, so the caller
 * inflates the layout. It keeps two ConstraintLayout fields. rootView_ is the view handed to bind
 * and is what getRoot returns. rootView is a separate descendant found by R.id.root_view. bind
 * checks the children in a fixed order and throws on the first one missing.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class LayoutSponsoreImageBinding implements ViewBinding {
  /**
   * The outer view passed to bind. getRoot returns this one, not the rootView field below.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageViewBubbleTailRight;

  @NonNull
  public final ImageView imageViewBubbleUser;

  @NonNull
  public final RelativeLayout layoutAdsText;

  @NonNull
  public final CardView layoutCardView;

  @NonNull
  public final RelativeLayout linearLayoutBubbleBg2;

  /**
   * A descendant with ID root_view found inside rootView_. Despite its name it is not the outer
   * root; code that wants the top-level view should call getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewBubbleMessage;

  /**
   * Parameter order matters: the first ConstraintLayout is the outer root and the eighth is the
   * inner root_view child. Swapping them would make getRoot return the inner view.
   */
  public LayoutSponsoreImageBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView image,
      @NonNull ImageView imageViewBubbleTailRight, @NonNull ImageView imageViewBubbleUser,
      @NonNull RelativeLayout layoutAdsText, @NonNull CardView layoutCardView,
      @NonNull RelativeLayout linearLayoutBubbleBg2, @NonNull ConstraintLayout rootView,
      @NonNull TextView textViewBubbleMessage) {
    this.rootView_ = rootView_;
    this.image = image;
    this.imageViewBubbleTailRight = imageViewBubbleTailRight;
    this.imageViewBubbleUser = imageViewBubbleUser;
    this.layoutAdsText = layoutAdsText;
    this.layoutCardView = layoutCardView;
    this.linearLayoutBubbleBg2 = linearLayoutBubbleBg2;
    this.rootView = rootView;
    this.textViewBubbleMessage = textViewBubbleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutSponsoreImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first. If layout_cardView is missing, the block exits after five
      // checks and the exception names layout_cardView.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_view_bubble_tail_right;
      ImageView imageViewBubbleTailRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBubbleTailRight == null) {
        break missingId;
      }

      id = R.id.imageView_bubbleUser;
      ImageView imageViewBubbleUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBubbleUser == null) {
        break missingId;
      }

      id = R.id.layout_ads_text;
      RelativeLayout layoutAdsText = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsText == null) {
        break missingId;
      }

      id = R.id.layout_cardView;
      CardView layoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardView == null) {
        break missingId;
      }

      id = R.id.linearLayout_bubbleBg2;
      RelativeLayout linearLayoutBubbleBg2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBubbleBg2 == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The local is named innerRootView to keep it apart from the rootView parameter, which is
      // the outer view being searched.
      ConstraintLayout innerRootView = ViewBindings.findChildViewById(rootView, id);
      if (innerRootView == null) {
        break missingId;
      }

      id = R.id.textView_bubbleMessage;
      TextView textViewBubbleMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewBubbleMessage == null) {
        break missingId;
      }

      // The rootView parameter is cast and passed first, becoming rootView_, while innerRootView
      // becomes the rootView field. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutSponsoreImageBinding((ConstraintLayout) rootView, image,
          imageViewBubbleTailRight, imageViewBubbleUser, layoutAdsText, layoutCardView,
          linearLayoutBubbleBg2, innerRootView, textViewBubbleMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
