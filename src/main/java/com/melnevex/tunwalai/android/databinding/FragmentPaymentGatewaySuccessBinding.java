/*
 * Holds typed references to the views of a payment success screen so callers can reach them
 * without repeated id lookups. The static bind method is the entry point. It walks a fixed list of
 * ids under a given root view and stops at the first id with no matching view. It then either
 * builds an instance from every found view or throws an exception naming the missing id. getRoot
 * hands back the root so a fragment can return it as its content view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentPaymentGatewaySuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final ImageView imageView7;

  /**
   * Same object as rootView once built by bind, since bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout layoutResultSuccess;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewTotalCoinGain;

  @NonNull
  public final TextView textViewVipDescription;

  @NonNull
  public final View view2;

  /**
   * Stores each view as given without any check; only bind guarantees that none is null.
   */
  public FragmentPaymentGatewaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBack, @NonNull ImageView imageView7,
      @NonNull ConstraintLayout layoutResultSuccess, @NonNull LinearLayout linearLayout7,
      @NonNull TextView textView7, @NonNull TextView textView9,
      @NonNull TextView textViewTotalCoinGain, @NonNull TextView textViewVipDescription,
      @NonNull View view2) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.imageView7 = imageView7;
    this.layoutResultSuccess = layoutResultSuccess;
    this.linearLayout7 = linearLayout7;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.textViewTotalCoinGain = textViewTotalCoinGain;
    this.textViewVipDescription = textViewVipDescription;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentGatewaySuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // with id still set to the view that was not found. For example, if buttonBack and imageView7
    // are found but linearLayout7 is not, id ends as R.id.linearLayout7.
    missingId: {
      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // The layout is the root itself rather than a child, so no lookup or null check is made. A
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout layoutResultSuccess = (ConstraintLayout) rootView;

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewTotalCoinGain;
      TextView textViewTotalCoinGain = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalCoinGain == null) {
        break missingId;
      }

      id = R.id.textViewVipDescription;
      TextView textViewVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDescription == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new FragmentPaymentGatewaySuccessBinding((ConstraintLayout) rootView, buttonBack,
          imageView7, layoutResultSuccess, linearLayout7, textView7, textView9,
          textViewTotalCoinGain, textViewVipDescription, view2);
    }
    // getResourceName turns the numeric id into its full name, in package:id/entry form, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
