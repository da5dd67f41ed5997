/*
 * Holds typed references to the views of the vh_purchase_history_ebook_item layout. inflate
 * creates the layout and hands its root to bind. bind looks up four required child views and
 * builds the instance only when all are found and the root is a ConstraintLayout. The bare R in
 * this file is the imported R class, so any id written without a package prefix comes from that
 * class rather than the app's.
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

import sg.bigo.ads.R;

public final class VhPurchaseHistoryEbookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view carrying the matching id is accepted and no cast is applied
   * to it.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  public VhPurchaseHistoryEbookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line1, @NonNull TextView textViewDateTime, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.line1 = line1;
    this.textViewDateTime = textViewDateTime;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPurchaseHistoryEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is written with the app's fully qualified R, because the bare R here refers to
    // the imported class.
    View root = inflater.inflate(
        com.melnevex.tunwalai.android.R.layout.vh_purchase_history_ebook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPurchaseHistoryEbookItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This id comes from the imported R class, not the app's. The lookup succeeds only if the
      // inflated layout contains a view with that id value.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // The remaining ids are taken from the app's R by full name, unlike line1 above.
      id = com.melnevex.tunwalai.android.R.id.textViewDateTime;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new VhPurchaseHistoryEbookItemBinding((ConstraintLayout) rootView, line1,
          textViewDateTime, textViewPrice, textViewTitle);
    }
    // Turns the failing id into its resource name. For line1, that name comes from the imported R
    // class's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
