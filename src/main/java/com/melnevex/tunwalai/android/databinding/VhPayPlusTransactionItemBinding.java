/*
 * Binds the rows of a transaction list layout to typed fields: a ConstraintLayout root and six
 * text views, covering a purchase status label and its value, an amount, a date-time, a
 * description and a method. inflate creates the hierarchy from the layout resource and calls bind.
 * bind looks up each text view by ID in declaration order and passes them, with the root, to the
 * constructor. Any missing ID ends binding with a NullPointerException that names it.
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

public final class VhPayPlusTransactionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A separate ID from textViewPurchaseStatus. Both views must exist, and bind looks up this one
   * first.
   */
  @NonNull
  public final TextView labelPurchaseStatus;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewMethod;

  /**
   * The last of the six lookups in bind, so it is reported only if all the others were found.
   */
  @NonNull
  public final TextView textViewPurchaseStatus;

  public VhPayPlusTransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelPurchaseStatus, @NonNull TextView textViewAmount,
      @NonNull TextView textViewDateTime, @NonNull TextView textViewDescription,
      @NonNull TextView textViewMethod, @NonNull TextView textViewPurchaseStatus) {
    this.rootView = rootView;
    this.labelPurchaseStatus = labelPurchaseStatus;
    this.textViewAmount = textViewAmount;
    this.textViewDateTime = textViewDateTime;
    this.textViewDescription = textViewDescription;
    this.textViewMethod = textViewMethod;
    this.textViewPurchaseStatus = textViewPurchaseStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPayPlusTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. It is attached through addView only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_pay_plus_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPayPlusTransactionItemBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it equals the ID of the first view that was
    // not found.
    int id;
    missingId: {
      // The lookups run in declaration order, and the first null stops the block. For example, if
      // textViewDateTime and textViewMethod are both missing, the first two lookups succeed, the
      // third fails, and only textViewDateTime is named.
      id = R.id.labelPurchaseStatus;
      TextView labelPurchaseStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelPurchaseStatus == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      // findChildViewById infers the type from this variable. A view with this ID that is not a
      // TextView therefore throws ClassCastException here rather than returning null.
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewDateTime;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewMethod;
      TextView textViewMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewMethod == null) {
        break missingId;
      }

      id = R.id.textViewPurchaseStatus;
      TextView textViewPurchaseStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseStatus == null) {
        break missingId;
      }

      // Reached only after all six text views are found. The root cast then requires the layout's
      // root to be a ConstraintLayout.
      return new VhPayPlusTransactionItemBinding((ConstraintLayout) rootView, labelPurchaseStatus,
          textViewAmount, textViewDateTime, textViewDescription, textViewMethod,
          textViewPurchaseStatus);
    }
    // Resolves the failing numeric ID to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
