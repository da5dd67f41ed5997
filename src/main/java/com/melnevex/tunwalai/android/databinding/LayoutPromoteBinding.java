/*
 * Binds a promotion layout. bind finds three text views by id under a ConstraintLayout root and
 * throws naming the first one that is missing; otherwise it stores them with the root in final
 * fields for direct access.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutPromoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewPromote;

  @NonNull
  public final TextView textViewPromoteType;

  @NonNull
  public final TextView textViewPromoteTypeFlashSale;

  /**
   * Stores the views as given. The three TextView parameters share a type, so callers must keep
   * this order or text lands in the wrong view without any compile error.
   */
  public LayoutPromoteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewPromote,
      @NonNull TextView textViewPromoteType, @NonNull TextView textViewPromoteTypeFlashSale) {
    this.rootView = rootView;
    this.textViewPromote = textViewPromote;
    this.textViewPromoteType = textViewPromoteType;
    this.textViewPromoteTypeFlashSale = textViewPromoteTypeFlashSale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both textViewPromote and textViewPromoteType are absent,
      // only textViewPromote's id is reported.
      id = R.id.textViewPromote;
      TextView textViewPromote = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromote == null) {
        break missingId;
      }

      id = R.id.textViewPromoteType;
      TextView textViewPromoteType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromoteType == null) {
        break missingId;
      }

      id = R.id.textViewPromoteTypeFlashSale;
      TextView textViewPromoteTypeFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromoteTypeFlashSale == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even though
      // every child was found.
      return new LayoutPromoteBinding((ConstraintLayout) rootView, textViewPromote,
          textViewPromoteType, textViewPromoteTypeFlashSale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
