/*
 * Gives the payment-confirmation layout typed access to its confirm button, logo and three text
 * views. inflate creates R.layout.fragment_payment_gateway_confirm without attaching it, adds it
 * to parent when asked, and passes the root to bind. bind looks up five ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Holds typed references to the views of the payment gateway confirm layout
 * (fragment_payment_gateway_confirm); bind() builds it from an already inflated root.
 */
public final class FragmentPaymentGatewayConfirmBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind casts the root to LinearLayout only after all
   * lookups succeed, so a root of another type fails late, with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textViewGetCoin;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewVipDescription;

  /**
   * Private, so each instance comes from bind with all five views present.
   */
  private FragmentPaymentGatewayConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConfirm, @NonNull ImageView imageLogo,
      @NonNull TextView textViewGetCoin, @NonNull TextView textViewPrice,
      @NonNull TextView textViewVipDescription) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.imageLogo = imageLogo;
    this.textViewGetCoin = textViewGetCoin;
    this.textViewPrice = textViewPrice;
    this.textViewVipDescription = textViewVipDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no layout params and is not attached.
   */
  @NonNull
  public static FragmentPaymentGatewayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because of the addView call below.
   */
  @NonNull
  public static FragmentPaymentGatewayConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, and parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_payment_gateway_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentGatewayConfirmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id left at that view's id. The lookup order (buttonConfirm,
    // imageLogo, textViewGetCoin, textViewPrice, textViewVipDescription) decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.textViewGetCoin;
      TextView textViewGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetCoin == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewVipDescription;
      TextView textViewVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDescription == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new FragmentPaymentGatewayConfirmBinding((LinearLayout) rootView, buttonConfirm,
          imageLogo, textViewGetCoin, textViewPrice, textViewVipDescription);
    }
    // Reached only through a break. The resource name makes the error readable instead of showing
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
