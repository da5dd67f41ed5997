/*
 * Gives typed access to the views of the activity_payment_pay_plus screen: back and logo images,
 * price, coin and VIP description texts, a phone-number prompt, input and error text, and the pay
 * button. The inflate overloads build the view tree and pass its root to bind, which resolves nine
 * ids in a fixed order before constructing the binding. Every field is final, so a binding keeps
 * the same view objects for its whole life, and getRoot returns the LinearLayout at the top.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of activity_payment_pay_plus. Each is found once in bind and kept in a final field.
 */
public final class ActivityPaymentPayPlusBinding implements ViewBinding {
  /**
   * The layout root; bind casts the view it is given to LinearLayout before storing it here.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewGetCoin;

  @NonNull
  public final TextView textViewVipDescription;

  @NonNull
  public final TextView textViewPleasePutPhoneNo;

  @NonNull
  public final EditText editTextPhoneNo;

  @NonNull
  public final TextView textViewErrorText;

  @NonNull
  public final MaterialButton buttonPay;

  /**
   * Stores its arguments without checking them; bind is the path that confirms each view exists
   * before calling it.
   */
  public ActivityPaymentPayPlusBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewBack, @NonNull ImageView imageLogo, @NonNull TextView textViewPrice, @NonNull TextView textViewGetCoin, @NonNull TextView textViewVipDescription, @NonNull TextView textViewPleasePutPhoneNo, @NonNull EditText editTextPhoneNo, @NonNull TextView textViewErrorText, @NonNull MaterialButton buttonPay) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageLogo = imageLogo;
    this.textViewPrice = textViewPrice;
    this.textViewGetCoin = textViewGetCoin;
    this.textViewVipDescription = textViewVipDescription;
    this.textViewPleasePutPhoneNo = textViewPleasePutPhoneNo;
    this.editTextPhoneNo = editTextPhoneNo;
    this.textViewErrorText = textViewErrorText;
    this.buttonPay = buttonPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentPayPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPayPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so root stays the layout's own top view, which bind needs;
    // attaching, if asked, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_pay_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static ActivityPaymentPayPlusBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewGetCoin;
      TextView textViewGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetCoin == null) {
        break missingId;
      }

      id = R.id.textViewVipDescription;
      TextView textViewVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDescription == null) {
        break missingId;
      }

      id = R.id.textViewPleasePutPhoneNo;
      TextView textViewPleasePutPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPleasePutPhoneNo == null) {
        break missingId;
      }

      // If a view with this id exists but is not an EditText, the assignment throws
      // ClassCastException rather than taking the break.
      id = R.id.editTextPhoneNo;
      EditText editTextPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNo == null) {
        break missingId;
      }

      id = R.id.textViewErrorText;
      TextView textViewErrorText = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorText == null) {
        break missingId;
      }

      id = R.id.buttonPay;
      MaterialButton buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      return new ActivityPaymentPayPlusBinding((LinearLayout) rootView, imageViewBack, imageLogo, textViewPrice, textViewGetCoin, textViewVipDescription, textViewPleasePutPhoneNo, editTextPhoneNo, textViewErrorText, buttonPay);
    }
    // Reached only by a break; e.g. with every view present except buttonPay, id is R.id.buttonPay
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
