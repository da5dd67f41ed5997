/*
 * Builds typed references for the one-price discount sheet, which has a toolbar with a divider
 * line, a RecyclerView, and cancel and confirm buttons. It can inflate its own layout: both
 * inflate overloads end in bind. bind looks up the five children in order and throws on the first
 * missing one, or else wraps them with the root in an immutable instance.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class BottomSheetDiscountOnePriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final View lineToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout toolbar;

  public BottomSheetDiscountOnePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm, @NonNull View lineToolbar,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.lineToolbar = lineToolbar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDiscountOnePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the inflated root gets no layout parameters from a
    // parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDiscountOnePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested. The parent is passed
    // only so the root receives layout parameters suited to it; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.bottom_sheet_discount_one_price, parent, false);
    // Setting attachToParent to true requires a non-null parent, because parent.addView is called
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has already been added to the parent. A missing child therefore
    // throws while the root is still attached.
    return bind(root);
  }

  @NonNull
  public static BottomSheetDiscountOnePriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.line_toolbar;
      View lineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lineToolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BottomSheetDiscountOnePriceBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, lineToolbar, recyclerView, toolbar);
    }
    // Example: with both buttons and line_toolbar present but recycler_view absent, the message
    // names recycler_view, and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
