/*
 * Gives typed access to the toolbar, its back image and title text, and the OTP fragment container
 * of the activity_payment_otp layout. The inflate overloads inflate the layout and hand its root
 * to bind, which looks the four views up in a fixed order and builds the binding only when all are
 * present; otherwise it throws for the first one that is missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of layout activity_payment_otp. bind() leaves no field null.
 */
public final class ActivityPaymentOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final FrameLayout paymentOtpFragmentContainer;

  private ActivityPaymentOtpBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout toolbar, @NonNull ImageView imageViewBack, @NonNull TextView textViewToolbarTitle, @NonNull FrameLayout paymentOtpFragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.imageViewBack = imageViewBack;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.paymentOtpFragmentContainer = paymentOtpFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root rather than parent; addView
    // below does the attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentOtpBinding bind(@NonNull View rootView) {
    // The variable will be set to the id of the first missing view.
    int id;
    // Lookups run toolbar, imageViewBack, textViewToolbarTitle, then paymentOtpFragmentContainer;
    // if both the title and the container are absent, only textViewToolbarTitle is reported
    // because the first break ends the search.
    missingId: {
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.textViewToolbarTitle;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.paymentOtpFragmentContainer;
      FrameLayout paymentOtpFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentOtpFragmentContainer == null) {
        break missingId;
      }

      return new ActivityPaymentOtpBinding((LinearLayout) rootView, toolbar, imageViewBack, textViewToolbarTitle, paymentOtpFragmentContainer);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
