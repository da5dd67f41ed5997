/*
 * Binds an already inflated discount layout, rooted at a ConstraintLayout, to a holder for its
 * single TextView. There is no inflate method, so callers must inflate the view themselves and
 * pass its root to bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutDiscountMaomaoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewDiscount;

  public LayoutDiscountMaomaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewDiscount) {
    this.rootView = rootView;
    this.textViewDiscount = textViewDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscountMaomaoBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.textViewDiscount;
      // The lookup searches below rootView for this id and returns null if no such view exists.
      TextView textViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscount == null) {
        break missingId;
      }

      return new LayoutDiscountMaomaoBinding((ConstraintLayout) rootView, textViewDiscount);
    }
    // Reached only after the lookup failed; getResourceName turns the numeric id into its full
    // package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
