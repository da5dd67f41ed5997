/*
 * Holds typed references to the views of the top_up_store_vip_item layout, produced by inflate or
 * by bind on an already inflated root. bind checks four child IDs one after another and stops at
 * the first that cannot be found. When all exist, the root is stored twice, as rootView_ and
 * rootView, and getRoot returns it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class TopUpStoreVipItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final Button buttonPrice;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewVipDescription;

  public TopUpStoreVipItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button buttonPrice, @NonNull ImageView imageView, @NonNull ConstraintLayout rootView,
      @NonNull TextView textViewAmount, @NonNull TextView textViewVipDescription) {
    this.rootView_ = rootView_;
    this.buttonPrice = buttonPrice;
    this.imageView = imageView;
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewVipDescription = textViewVipDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TopUpStoreVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the return value is the item root, not parent; adding it to parent
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.top_up_store_vip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpStoreVipItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its ID set so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.button_price;
      Button buttonPrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrice == null) {
        break missingId;
      }

      // This ID is R.id.imageView, spelled unlike the snake_case IDs around it, so the layout
      // element must carry exactly that name for the lookup to succeed.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the search only looks below it; a root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.text_view_amount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.text_view_vip_description;
      TextView textViewVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDescription == null) {
        break missingId;
      }

      return new TopUpStoreVipItemBinding((ConstraintLayout) rootView, buttonPrice, imageView,
          rootView_, textViewAmount, textViewVipDescription);
    }
    // Reached only via break, with id still holding the last ID tried, which is therefore the
    // missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
