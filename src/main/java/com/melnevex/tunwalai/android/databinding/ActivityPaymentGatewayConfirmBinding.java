/*
 * Gives typed access to the back image and fragment container of the
 * activity_payment_gateway_confirm layout. Both inflate overloads end in bind, which finds each
 * view under the root and either builds the binding or throws naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of layout activity_payment_gateway_confirm. bind() leaves no field null.
 */
public final class ActivityPaymentGatewayConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityPaymentGatewayConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewBack, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentGatewayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentGatewayConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own view, which bind needs, while
    // parent still supplies its layout params; if attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_payment_gateway_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentGatewayConfirmBinding bind(@NonNull View rootView) {
    // The variable will be set to the id of the first missing view.
    int id;
    // A break skips the return with id still set to the failing lookup; e.g. if fragmentContainer
    // is absent, the exception names R.id.fragmentContainer.
    missingId: {
      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPaymentGatewayConfirmBinding((LinearLayout) rootView, imageViewBack, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
