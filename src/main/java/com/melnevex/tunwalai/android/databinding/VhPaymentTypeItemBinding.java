/*
 * Binds the payment type item layout, a LinearLayout root holding a logo container and a logo
 * image, to typed fields. inflate creates the hierarchy and then calls bind, which resolves both
 * children by ID before calling the constructor. If a child is missing, bind throws a
 * NullPointerException naming that ID instead of returning a binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhPaymentTypeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up before imageViewLogo, so if both are missing, only this ID is reported.
   */
  @NonNull
  public final ConstraintLayout clLogo;

  @NonNull
  public final ImageView imageViewLogo;

  public VhPaymentTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLogo, @NonNull ImageView imageViewLogo) {
    this.rootView = rootView;
    this.clLogo = clLogo;
    this.imageViewLogo = imageViewLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached. It is added to only when
    // attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.vh_payment_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPaymentTypeItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it is the one that failed.
    int id;
    missingId: {
      id = R.id.clLogo;
      ConstraintLayout clLogo = ViewBindings.findChildViewById(rootView, id);
      if (clLogo == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      // Both children were found, so only the root cast can still fail here, with
      // ClassCastException if the root is not a LinearLayout.
      return new VhPaymentTypeItemBinding((LinearLayout) rootView, clLogo, imageViewLogo);
    }
    // Converts the failing ID to its resource name so the exception message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
