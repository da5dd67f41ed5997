/*
 * Binds the claim_purchase_itemview layout: three Barrier helpers, a claim Button and five
 * TextViews, each held in a final field of a binding whose root is a ConstraintLayout. inflate
 * creates the root and hands it to bind. bind looks up the nine children by id in field order and
 * returns a binding only when every lookup succeeds. The first missing id ends the lookups and is
 * reported by resource name in a NullPointerException.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ClaimPurchaseItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers that draw nothing, yet they are found by id like any
   * other child. A layout that drops one therefore makes bind fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrierOrderId;

  @NonNull
  public final Button btnRequestClaim;

  @NonNull
  public final TextView gpaInfo;

  @NonNull
  public final TextView labelOrder;

  @NonNull
  public final TextView labelPrice;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView txtPrice;

  public ClaimPurchaseItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrier1, @NonNull Barrier barrierOrderId,
      @NonNull Button btnRequestClaim, @NonNull TextView gpaInfo, @NonNull TextView labelOrder,
      @NonNull TextView labelPrice, @NonNull TextView textViewDescription,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.barrierOrderId = barrierOrderId;
    this.btnRequestClaim = btnRequestClaim;
    this.gpaInfo = gpaInfo;
    this.labelOrder = labelOrder;
    this.labelPrice = labelPrice;
    this.textViewDescription = textViewDescription;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimPurchaseItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. The optional
    // addView then attaches the view, and it needs parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.claim_purchase_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimPurchaseItemviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this block to the error path below. id is left holding the
    // id that was not found, and no partially filled binding is ever built.
    missingId: {
      // Lookup order decides what is reported. If btnRequestClaim and txtPrice are both missing,
      // the break at the button fires first and later lookups never run, so only btnRequestClaim
      // is named.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrierOrderId;
      Barrier barrierOrderId = ViewBindings.findChildViewById(rootView, id);
      if (barrierOrderId == null) {
        break missingId;
      }

      id = R.id.btnRequestClaim;
      Button btnRequestClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestClaim == null) {
        break missingId;
      }

      id = R.id.gpaInfo;
      TextView gpaInfo = ViewBindings.findChildViewById(rootView, id);
      if (gpaInfo == null) {
        break missingId;
      }

      id = R.id.labelOrder;
      TextView labelOrder = ViewBindings.findChildViewById(rootView, id);
      if (labelOrder == null) {
        break missingId;
      }

      id = R.id.labelPrice;
      TextView labelPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelPrice == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after all nine lookups have succeeded.
      return new ClaimPurchaseItemviewBinding((ConstraintLayout) rootView, barrier, barrier1,
          barrierOrderId, btnRequestClaim, gpaInfo, labelOrder, labelPrice, textViewDescription,
          txtPrice);
    }
    // For a missing txtPrice the message names com.melnevex.tunwalai.android:id/txtPrice rather than
    // its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than null returned, so callers receive either a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
