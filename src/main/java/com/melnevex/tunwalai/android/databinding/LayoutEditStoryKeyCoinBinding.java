/*
 * Binds an inflated price-editing layout to typed fields for two labels and a WriterPricingView.
 * bind looks up three children in a fixed order: labelSetPrice, then textViewInPromotion, then
 * writerPricingView. It leaves at the first one it cannot find, and builds the holder only when
 * all three are present.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.widget.WriterPricingView;

public final class LayoutEditStoryKeyCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelSetPrice;

  @NonNull
  public final ConstraintLayout menuAddKeycoin;

  @NonNull
  public final TextView textViewInPromotion;

  @NonNull
  public final WriterPricingView writerPricingView;

  public LayoutEditStoryKeyCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelSetPrice, @NonNull ConstraintLayout menuAddKeycoin,
      @NonNull TextView textViewInPromotion, @NonNull WriterPricingView writerPricingView) {
    this.rootView = rootView;
    this.labelSetPrice = labelSetPrice;
    this.menuAddKeycoin = menuAddKeycoin;
    this.textViewInPromotion = textViewInPromotion;
    this.writerPricingView = writerPricingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditStoryKeyCoinBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.labelSetPrice;
      TextView labelSetPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelSetPrice == null) {
        break missingId;
      }

      // menuAddKeycoin is not searched for: it is the root itself, cast to ConstraintLayout, so it
      // needs no null check and can never trigger the jump out of the block.
      ConstraintLayout menuAddKeycoin = (ConstraintLayout) rootView;

      id = R.id.textViewInPromotion;
      TextView textViewInPromotion = ViewBindings.findChildViewById(rootView, id);
      if (textViewInPromotion == null) {
        break missingId;
      }

      id = R.id.writerPricingView;
      WriterPricingView writerPricingView = ViewBindings.findChildViewById(rootView, id);
      if (writerPricingView == null) {
        break missingId;
      }

      // rootView and menuAddKeycoin receive the same reference, so both fields name one object.
      return new LayoutEditStoryKeyCoinBinding((ConstraintLayout) rootView, labelSetPrice,
          menuAddKeycoin, textViewInPromotion, writerPricingView);
    }
    // Example: if labelSetPrice is found but textViewInPromotion is not, id still holds
    // R.id.textViewInPromotion here, so that name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
