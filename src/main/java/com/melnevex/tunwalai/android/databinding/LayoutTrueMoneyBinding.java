/*
 * Binds an already inflated layout_true_money view to typed fields for its top-up Button and code
 * EditText. It offers only bind, so the caller inflates or includes the layout first. bind finds
 * btnTopup before edtCode under the root and returns the binding only when both exist. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Binding of layout_true_money: the TrueMoney cash-card form, the code field and the top-up button.
 */
public final class LayoutTrueMoneyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnTopup;

  @NonNull
  public final EditText edtCode;

  public LayoutTrueMoneyBinding(@NonNull LinearLayout rootView, @NonNull Button btnTopup, @NonNull EditText edtCode) {
    this.rootView = rootView;
    this.btnTopup = btnTopup;
    this.edtCode = edtCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrueMoneyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btnTopup;
      Button btnTopup = ViewBindings.findChildViewById(rootView, id);
      if (btnTopup == null) {
        break missingId;
      }

      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutTrueMoneyBinding((LinearLayout) rootView, btnTopup, edtCode);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
