/*
 * Keeps typed references to eighteen views of a screen that takes an OTP and shows the phone
 * number it was sent to. The same screen holds a separate result-success layout with coin and VIP
 * text. bind resolves all eighteen ids under one root in a fixed order and ends at the first one
 * that is absent, throwing with that id's resource name. Only if all are found does it cast the
 * root and call the constructor. Both ConstraintLayout fields are children found by id, each
 * separate from the NestedScrollView root that getRoot returns.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentPaymentOtpDtacConfirmBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonConfirmTopup;

  @NonNull
  public final EditText editTextOtp;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView labelPleaseFillOtp;

  @NonNull
  public final TextView labelSendOtpTo;

  /**
   * Found as a child by id here, unlike FragmentPaymentGatewaySuccessBinding, where the field of
   * this name is the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutResultSuccess;

  /**
   * A second child layout under the same root as layoutResultSuccess; the two are reached through
   * separate fields and looked up independently.
   */
  @NonNull
  public final ConstraintLayout layoutSendOtp;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewErrorText;

  @NonNull
  public final TextView textViewPhoneNo;

  @NonNull
  public final TextView textViewRequestOtpAgain;

  @NonNull
  public final TextView textViewTotalCoinGain;

  @NonNull
  public final TextView textViewVipDescription;

  @NonNull
  public final View view2;

  /**
   * Takes nineteen views in the same order as the fields. bind passes them in that order, so
   * adding a view means changing the fields, this signature and the call in bind together.
   */
  public FragmentPaymentOtpDtacConfirmBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonBack, @NonNull Button buttonConfirmTopup,
      @NonNull EditText editTextOtp, @NonNull ImageView imageLogo, @NonNull ImageView imageView7,
      @NonNull TextView labelPleaseFillOtp, @NonNull TextView labelSendOtpTo,
      @NonNull ConstraintLayout layoutResultSuccess, @NonNull ConstraintLayout layoutSendOtp,
      @NonNull LinearLayout linearLayout7, @NonNull TextView textView7, @NonNull TextView textView9,
      @NonNull TextView textViewErrorText, @NonNull TextView textViewPhoneNo,
      @NonNull TextView textViewRequestOtpAgain, @NonNull TextView textViewTotalCoinGain,
      @NonNull TextView textViewVipDescription, @NonNull View view2) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonConfirmTopup = buttonConfirmTopup;
    this.editTextOtp = editTextOtp;
    this.imageLogo = imageLogo;
    this.imageView7 = imageView7;
    this.labelPleaseFillOtp = labelPleaseFillOtp;
    this.labelSendOtpTo = labelSendOtpTo;
    this.layoutResultSuccess = layoutResultSuccess;
    this.layoutSendOtp = layoutSendOtp;
    this.linearLayout7 = linearLayout7;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.textViewErrorText = textViewErrorText;
    this.textViewPhoneNo = textViewPhoneNo;
    this.textViewRequestOtpAgain = textViewRequestOtpAgain;
    this.textViewTotalCoinGain = textViewTotalCoinGain;
    this.textViewVipDescription = textViewVipDescription;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentOtpDtacConfirmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Eighteen lookups run in field order, and the first null breaks out with id naming it. A
    // layout missing both textViewPhoneNo and view2 therefore reports textViewPhoneNo, the earlier
    // one.
    missingId: {
      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonConfirmTopup;
      Button buttonConfirmTopup = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmTopup == null) {
        break missingId;
      }

      id = R.id.editTextOtp;
      EditText editTextOtp = ViewBindings.findChildViewById(rootView, id);
      if (editTextOtp == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.labelPleaseFillOtp;
      TextView labelPleaseFillOtp = ViewBindings.findChildViewById(rootView, id);
      if (labelPleaseFillOtp == null) {
        break missingId;
      }

      id = R.id.labelSendOtpTo;
      TextView labelSendOtpTo = ViewBindings.findChildViewById(rootView, id);
      if (labelSendOtpTo == null) {
        break missingId;
      }

      // Typed as ConstraintLayout through the generic lookup. If the view with this id is some
      // other class, the assignment throws ClassCastException rather than breaking out.
      id = R.id.layoutResultSuccess;
      ConstraintLayout layoutResultSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultSuccess == null) {
        break missingId;
      }

      id = R.id.layoutSendOtp;
      ConstraintLayout layoutSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendOtp == null) {
        break missingId;
      }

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

      id = R.id.textViewErrorText;
      TextView textViewErrorText = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorText == null) {
        break missingId;
      }

      id = R.id.textViewPhoneNo;
      TextView textViewPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneNo == null) {
        break missingId;
      }

      id = R.id.textViewRequestOtpAgain;
      TextView textViewRequestOtpAgain = ViewBindings.findChildViewById(rootView, id);
      if (textViewRequestOtpAgain == null) {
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

      // view2 is typed as plain View, so any view class with this id is accepted.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast only here, after every child exists; a root that is not a
      // NestedScrollView throws ClassCastException at this point.
      return new FragmentPaymentOtpDtacConfirmBinding((NestedScrollView) rootView, buttonBack,
          buttonConfirmTopup, editTextOtp, imageLogo, imageView7, labelPleaseFillOtp,
          labelSendOtpTo, layoutResultSuccess, layoutSendOtp, linearLayout7, textView7, textView9,
          textViewErrorText, textViewPhoneNo, textViewRequestOtpAgain, textViewTotalCoinGain,
          textViewVipDescription, view2);
    }
    // Turns the id left by the failed lookup into its full resource name, in package:id/entry
    // form, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
