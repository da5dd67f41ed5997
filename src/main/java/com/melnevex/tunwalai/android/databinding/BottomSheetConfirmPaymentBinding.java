/*
 * Binds a payment-confirmation bottom sheet whose root is a LinearLayout. It covers the chapter
 * and payment-name text, four EitherTextView price fields, a phone-number EditText and a confirm
 * button. bind looks up each child by ID in a fixed order and throws a NullPointerException naming
 * the first missing one. fragmentHistoryMenuBottom is not searched for: it is the root itself cast
 * to LinearLayout, so it and rootView always refer to the same view. The constructor only stores
 * what bind passes in.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.EitherTextView;

public final class BottomSheetConfirmPaymentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chapterNameTextView;

  @NonNull
  public final EitherTextView eBookPriceDiscountSellEitherTextView;

  @NonNull
  public final EitherTextView eBookPriceEitherTextView;

  @NonNull
  public final EitherTextView eBookPriceFlashSellEitherTextView;

  @NonNull
  public final EitherTextView eBookPriceSummaryEitherTextView;

  @NonNull
  public final EditText editTextPhoneNo;

  /**
   * The same object as rootView, so either name reaches the sheet's outer layout.
   */
  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  @NonNull
  public final Button menuBottomSheetConfirmPayment;

  @NonNull
  public final TextView paymentNameTextView;

  public BottomSheetConfirmPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chapterNameTextView,
      @NonNull EitherTextView eBookPriceDiscountSellEitherTextView,
      @NonNull EitherTextView eBookPriceEitherTextView,
      @NonNull EitherTextView eBookPriceFlashSellEitherTextView,
      @NonNull EitherTextView eBookPriceSummaryEitherTextView, @NonNull EditText editTextPhoneNo,
      @NonNull LinearLayout fragmentHistoryMenuBottom, @NonNull Button menuBottomSheetConfirmPayment,
      @NonNull TextView paymentNameTextView) {
    this.rootView = rootView;
    this.chapterNameTextView = chapterNameTextView;
    this.eBookPriceDiscountSellEitherTextView = eBookPriceDiscountSellEitherTextView;
    this.eBookPriceEitherTextView = eBookPriceEitherTextView;
    this.eBookPriceFlashSellEitherTextView = eBookPriceFlashSellEitherTextView;
    this.eBookPriceSummaryEitherTextView = eBookPriceSummaryEitherTextView;
    this.editTextPhoneNo = editTextPhoneNo;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.menuBottomSheetConfirmPayment = menuBottomSheetConfirmPayment;
    this.paymentNameTextView = paymentNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConfirmPaymentBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried so that the error path reports exactly the view that was absent.
    int id;
    missingId: {
      id = R.id.chapterNameTextView;
      TextView chapterNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (chapterNameTextView == null) {
        break missingId;
      }

      id = R.id.eBookPriceDiscountSellEitherTextView;
      // The EitherTextView type is inferred from this declaration. If the view carrying this ID is
      // another class, the assignment throws ClassCastException instead of the missing-view error.
      EitherTextView eBookPriceDiscountSellEitherTextView = ViewBindings.findChildViewById(rootView, id);
      if (eBookPriceDiscountSellEitherTextView == null) {
        break missingId;
      }

      id = R.id.eBookPriceEitherTextView;
      EitherTextView eBookPriceEitherTextView = ViewBindings.findChildViewById(rootView, id);
      if (eBookPriceEitherTextView == null) {
        break missingId;
      }

      id = R.id.eBookPriceFlashSellEitherTextView;
      EitherTextView eBookPriceFlashSellEitherTextView = ViewBindings.findChildViewById(rootView, id);
      if (eBookPriceFlashSellEitherTextView == null) {
        break missingId;
      }

      id = R.id.eBookPriceSummaryEitherTextView;
      EitherTextView eBookPriceSummaryEitherTextView = ViewBindings.findChildViewById(rootView, id);
      if (eBookPriceSummaryEitherTextView == null) {
        break missingId;
      }

      id = R.id.editTextPhoneNo;
      // The phone-number field is bound like any other view. Nothing here reads, validates or
      // formats its text.
      EditText editTextPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNo == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-ID path. A root
      // that is not a LinearLayout throws ClassCastException here, after the earlier lookups have
      // already succeeded.
      LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

      id = R.id.menuBottomSheetConfirmPayment;
      Button menuBottomSheetConfirmPayment = ViewBindings.findChildViewById(rootView, id);
      if (menuBottomSheetConfirmPayment == null) {
        break missingId;
      }

      id = R.id.paymentNameTextView;
      TextView paymentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentNameTextView == null) {
        break missingId;
      }

      // rootView and fragmentHistoryMenuBottom are both passed in, but they refer to one view.
      return new BottomSheetConfirmPaymentBinding((LinearLayout) rootView, chapterNameTextView,
          eBookPriceDiscountSellEitherTextView, eBookPriceEitherTextView,
          eBookPriceFlashSellEitherTextView, eBookPriceSummaryEitherTextView, editTextPhoneNo,
          fragmentHistoryMenuBottom, menuBottomSheetConfirmPayment, paymentNameTextView);
    }
    // This is reached only through a break. getResourceName gives the full resource name of the ID
    // that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
