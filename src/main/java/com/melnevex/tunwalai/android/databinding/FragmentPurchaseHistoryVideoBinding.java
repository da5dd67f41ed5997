/*
 * Binds a view tree with a ConstraintLayout root that holds a nested server-error layout, a
 * RecyclerView and a TextView, and keeps them in final fields so callers skip repeated lookups.
 * The static bind method looks up each child by ID in a fixed order. It wraps the error child in
 * its own binding through ViewServerErrorBinding.bind and passes everything to the constructor. If
 * a child is absent, bind throws before any instance exists. getRoot hands back the root that bind
 * received.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentPurchaseHistoryVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewServerErrorBinding layoutServerError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewNoHistory;

  public FragmentPurchaseHistoryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewServerErrorBinding layoutServerError, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewNoHistory) {
    this.rootView = rootView;
    this.layoutServerError = layoutServerError;
    this.recyclerView = recyclerView;
    this.textViewNoHistory = textViewNoHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseHistoryVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed check stores its ID and breaks out to the shared throw below; the success path
    // returns inside the block, so code after it runs only on failure.
    missingId: {
      View layoutServerError = ViewBindings.findChildViewById(rootView, R.id.layout_server_error);
      if (layoutServerError == null) {
        id = R.id.layout_server_error;
        break missingId;
      }
      // Built as soon as the error view is found, before the later lookups run.
      ViewServerErrorBinding binding_layoutServerError = ViewServerErrorBinding.bind(layoutServerError);

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView,
          com.ironsource.adqualitysdk.sdk.R.id.recycler_view);
      if (recyclerView == null) {
        id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
        break missingId;
      }

      TextView textViewNoHistory = ViewBindings.findChildViewById(rootView, R.id.text_view_no_history);
      if (textViewNoHistory == null) {
        id = R.id.text_view_no_history;
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentPurchaseHistoryVideoBinding((ConstraintLayout) rootView,
          binding_layoutServerError, recyclerView, textViewNoHistory);
    }
    // Converts the numeric ID into its package:type/entry resource name so the message names the
    // view, e.g. a missing text view yields a name ending in id/text_view_no_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
