/*
 * Binds a ConstraintLayout-rooted layout made of a list and a toolbar, exposing both as final
 * public fields. bind finds the two children by id and returns a binding only when both exist;
 * otherwise it throws a NullPointerException naming the id that was not found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentEbookPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ebookPaymentListRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  public FragmentEbookPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ebookPaymentListRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ebookPaymentListRecyclerView = ebookPaymentListRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ebookPaymentListRecyclerView;
      RecyclerView ebookPaymentListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ebookPaymentListRecyclerView == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
      // Toolbar here is the androidx.appcompat class; a view with this id but of the platform
      // Toolbar class would fail with ClassCastException at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The list is searched before the toolbar, so if both are missing the message names the
      // list's id.
      return new FragmentEbookPaymentBinding((ConstraintLayout) rootView,
          ebookPaymentListRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
