/*
 * Binds a small item layout made of a MaterialRadioButton and a TextView under a ConstraintLayout
 * root. inflate builds the view tree and hands it to bind. bind looks up the two children by id
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.melnevex.tunwalai.android.R;

public final class DiscountOnePriceItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final TextView textViewCoin;

  public DiscountOnePriceItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton radioButton, @NonNull TextView textViewCoin) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textViewCoin = textViewCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to LayoutInflater makes it return the inflated root itself rather than the
   * parent, while the parent still supplies layout params. The root is then added by hand only
   * when asked. If attachToParent is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static DiscountOnePriceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559002, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountOnePriceItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // radio_button is looked up before text_view_coin, so if both are missing the exception names
    // radio_button.
    missingId: {
      id = R.id.radio_button;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text_view_coin;
      TextView textViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoin == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after both lookups have succeeded.
      return new DiscountOnePriceItemViewBinding((ConstraintLayout) rootView, radioButton,
          textViewCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
