/*
 * Binds the views of a screen to typed fields: a phone number field, an OTP request button, and
 * price, tax and coin text views. bind looks up each of eleven ids under the given root in a fixed
 * order. The first lookup that finds nothing ends the search, and the method throws with that id's
 * resource name. Otherwise all views go to the constructor. Every field except rootView comes from
 * a child lookup, and getRoot returns the NestedScrollView root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentPaymentOtpDtacBinding implements ViewBinding {
  /**
   * The view that getRoot returns; bind fills it by casting the view it was given.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button buttonRequestOtp;

  @NonNull
  public final EditText editTextPhoneNo;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout layoutCoinReceive;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewErrorText;

  @NonNull
  public final TextView textViewGetCoin;

  @NonNull
  public final TextView textViewPleasePutPhoneNo;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewVat;

  @NonNull
  public final TextView textViewVipDescription;

  /**
   * Stores each reference as passed with no null check, so any caller other than bind must supply
   * every view itself.
   */
  public FragmentPaymentOtpDtacBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonRequestOtp, @NonNull EditText editTextPhoneNo,
      @NonNull ImageView imageLogo, @NonNull LinearLayout layoutCoinReceive,
      @NonNull TextView textViewDescription, @NonNull TextView textViewErrorText,
      @NonNull TextView textViewGetCoin, @NonNull TextView textViewPleasePutPhoneNo,
      @NonNull TextView textViewPrice, @NonNull TextView textViewVat,
      @NonNull TextView textViewVipDescription) {
    this.rootView = rootView;
    this.buttonRequestOtp = buttonRequestOtp;
    this.editTextPhoneNo = editTextPhoneNo;
    this.imageLogo = imageLogo;
    this.layoutCoinReceive = layoutCoinReceive;
    this.textViewDescription = textViewDescription;
    this.textViewErrorText = textViewErrorText;
    this.textViewGetCoin = textViewGetCoin;
    this.textViewPleasePutPhoneNo = textViewPleasePutPhoneNo;
    this.textViewPrice = textViewPrice;
    this.textViewVat = textViewVat;
    this.textViewVipDescription = textViewVipDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentOtpDtacBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so breaking out leaves id naming the view just missed. For
    // example, a layout without textViewVat but with the ten earlier ids ends here with id equal
    // to R.id.textViewVat and no instance built.
    missingId: {
      id = R.id.buttonRequestOtp;
      // findChildViewById returns null when no view under rootView has the id. Its result is cast
      // to the declared type, so a view with the right id but a different class fails with
      // ClassCastException instead of breaking out.
      Button buttonRequestOtp = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestOtp == null) {
        break missingId;
      }

      id = R.id.editTextPhoneNo;
      EditText editTextPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNo == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layoutCoinReceive;
      LinearLayout layoutCoinReceive = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinReceive == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewErrorText;
      TextView textViewErrorText = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorText == null) {
        break missingId;
      }

      id = R.id.textViewGetCoin;
      TextView textViewGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetCoin == null) {
        break missingId;
      }

      id = R.id.textViewPleasePutPhoneNo;
      TextView textViewPleasePutPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPleasePutPhoneNo == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewVat;
      TextView textViewVat = ViewBindings.findChildViewById(rootView, id);
      if (textViewVat == null) {
        break missingId;
      }

      id = R.id.textViewVipDescription;
      TextView textViewVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDescription == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root that is not a
      // NestedScrollView throws ClassCastException even though all children were found.
      return new FragmentPaymentOtpDtacBinding((NestedScrollView) rootView, buttonRequestOtp,
          editTextPhoneNo, imageLogo, layoutCoinReceive, textViewDescription, textViewErrorText,
          textViewGetCoin, textViewPleasePutPhoneNo, textViewPrice, textViewVat,
          textViewVipDescription);
    }
    // Reached only through a break; the name lookup makes the message readable rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
