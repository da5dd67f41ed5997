/*
 * Collects the views of a dialog layout built around a ConstraintLayout: two LinearLayouts, a
 * ContentLoadingProgressBar, a RecyclerView, a Toolbar and a TextView. Instances come only from
 * bind or the constructor, so the caller must inflate the layout itself and pass its root. bind
 * checks the six children in declaration order and stops at the first absent one.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogEbookPriceTierBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtPriceSelect;

  public DialogEbookPriceTierBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull ContentLoadingProgressBar loading, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView txtPriceSelect) {
    this.rootView = rootView;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtPriceSelect = txtPriceSelect;
  }

  /**
   * The covariant return type gives callers the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEbookPriceTierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      // Fetched as a ContentLoadingProgressBar, so another progress widget with this ID would fail
      // the assignment's cast instead of being reported missing.
      id = R.id.loading;
      ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The field is recyclerView, but the lookup uses R.id.recycler_view, so a missing list is
      // reported under the name recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtPriceSelect;
      TextView txtPriceSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceSelect == null) {
        break missingId;
      }

      // Reached only after all six lookups return views; ClassCastException follows if the view
      // handed to bind is not a ConstraintLayout.
      return new DialogEbookPriceTierBinding((ConstraintLayout) rootView, linearLayout8,
          linearLayout9, loading, recyclerView, toolbar, txtPriceSelect);
    }
    // The message carries the resource name in package:type/entry form rather than the raw integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
