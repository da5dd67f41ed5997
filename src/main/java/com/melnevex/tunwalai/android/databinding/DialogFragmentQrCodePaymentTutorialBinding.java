/*
 * Holds typed references to a close button and a card view found under an already-inflated layout
 * root, which must be a ConstraintLayout. There is no inflate here, so callers inflate the layout
 * themselves and pass its root to bind, the only factory besides the constructor.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnevex.tunwalai.android.R;

public final class DialogFragmentQrCodePaymentTutorialBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton buttonCloseDialog;

  @NonNull
  public final CardView cardView3;

  public DialogFragmentQrCodePaymentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton buttonCloseDialog, @NonNull CardView cardView3) {
    this.rootView = rootView;
    this.buttonCloseDialog = buttonCloseDialog;
    this.cardView3 = cardView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the two children in declaration order and builds the binding only when both are
   * found; a root that is not a ConstraintLayout fails the cast below with ClassCastException. If
   * both views are absent, the message names buttonCloseDialog because it is checked first.
   */
  @NonNull
  public static DialogFragmentQrCodePaymentTutorialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.buttonCloseDialog;
      FloatingActionButton buttonCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseDialog == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      return new DialogFragmentQrCodePaymentTutorialBinding((ConstraintLayout) rootView,
          buttonCloseDialog, cardView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
