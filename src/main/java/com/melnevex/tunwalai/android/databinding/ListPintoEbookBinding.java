/*
 * Wraps the views of one ebook list item. A ConstraintLayout root holds a delete button, a cover
 * card, a cover image and layout, and text views for title, writer, prices, flash sale and an
 * add-link label. inflate builds the list_pinto_ebook layout and passes its root to bind. bind
 * finds each child by id in a fixed order and feeds them to the constructor. Every field is final
 * and set once bind returns, so holders of an instance use the views without further null checks.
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

public final class ListPintoEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonDelete;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final TextView textViewAddLink;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  public ListPintoEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonDelete, @NonNull CardView cardView,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull TextView textViewAddLink, @NonNull TextView textViewFlashSale,
      @NonNull TextView textViewFullPrice, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTitle, @NonNull TextView textViewWriterName) {
    // The constructor only stores references and does no lookup, so whether these views really sit
    // under rootView rests on the caller.
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.cardView = cardView;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textViewAddLink = textViewAddLink;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPintoEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new item root itself rather than parent, which
    // bind needs. parent is still passed so that inflate builds the root's layout params for
    // parent's type.
    View root = inflater.inflate(R.layout.list_pinto_ebook, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPintoEbookBinding bind(@NonNull View rootView) {
    // The labeled block lets any missing view jump straight to the error path below with id still
    // set to the one that failed. For example, if textViewPrice is absent, the seven lookups
    // before it succeed and the message names the textViewPrice id.
    int id;
    missingId: {
      id = R.id.buttonDelete;
      // Each cast throws ClassCastException if the view under that id has another type; a null
      // result means no view with the id was found under rootView.
      ConstraintLayout buttonDelete = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      ConstraintLayout layoutCover = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.textViewAddLink;
      TextView textViewAddLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAddLink == null) {
        break missingId;
      }

      id = R.id.textViewFlashSale;
      TextView textViewFlashSale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSale == null) {
        break missingId;
      }

      id = R.id.textViewFullPrice;
      TextView textViewFullPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewWriterName;
      TextView textViewWriterName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      return new ListPintoEbookBinding((ConstraintLayout) rootView, buttonDelete, cardView,
          imageViewCover, layoutCover, textViewAddLink, textViewFlashSale, textViewFullPrice,
          textViewPrice, textViewTitle, textViewWriterName);
    }
    // getResourceName turns the failed numeric id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
