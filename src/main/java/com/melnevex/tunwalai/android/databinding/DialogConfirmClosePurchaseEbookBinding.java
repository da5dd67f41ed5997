/*
 * Wraps dialog_confirm_close_purchase_ebook in a binding whose fields are the LinearLayout root
 * and its two buttons. The inflate overloads produce the view and pass it to bind. bind finds both
 * buttons or throws before any object exists. The constructor is public, so code can also build
 * one directly, without those checks.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the two buttons of the dialog that asks before an e-book's sale is closed.
 */
public final class DialogConfirmClosePurchaseEbookBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonClosePurchase;

  public DialogConfirmClosePurchaseEbookBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonClosePurchase) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonClosePurchase = buttonClosePurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmClosePurchaseEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmClosePurchaseEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent, if given, only supplies layout params.
    // Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_close_purchase_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmClosePurchaseEbookBinding bind(@NonNull View rootView) {
    int id;
    // Cancel is looked up first, so when both buttons are absent the error names button_cancel.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_close_purchase;
      Button buttonClosePurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonClosePurchase == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups succeed, so a wrong root type fails here
      // with ClassCastException.
      return new DialogConfirmClosePurchaseEbookBinding((LinearLayout) rootView, buttonCancel,
          buttonClosePurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
