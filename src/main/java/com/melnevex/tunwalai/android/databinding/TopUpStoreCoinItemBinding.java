/*
 * Gives typed access to the views of the top_up_store_coin_item layout. inflate creates the
 * layout's root with a LayoutInflater and passes it to bind. bind looks up five child views by ID
 * in a fixed order and throws on the first one that is absent. The constructor only stores the
 * references it receives. Both rootView_ and rootView receive the same cast root object, and
 * getRoot hands back rootView_ so a caller can place the item in a parent.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class TopUpStoreCoinItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final Button buttonPrice;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCoinAmount;

  @NonNull
  public final AppCompatTextView textViewSuperVip;

  @NonNull
  public final TextView textViewVipDescription;

  public TopUpStoreCoinItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button buttonPrice, @NonNull ImageView imageViewCoin,
      @NonNull ConstraintLayout rootView, @NonNull TextView textViewCoinAmount,
      @NonNull AppCompatTextView textViewSuperVip, @NonNull TextView textViewVipDescription) {
    this.rootView_ = rootView_;
    this.buttonPrice = buttonPrice;
    this.imageViewCoin = imageViewCoin;
    this.rootView = rootView;
    this.textViewCoinAmount = textViewCoinAmount;
    this.textViewSuperVip = textViewSuperVip;
    this.textViewVipDescription = textViewVipDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TopUpStoreCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than parent,
    // which is what bind needs, while parent can still supply layout parameters. Attaching is then
    // done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.top_up_store_coin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpStoreCoinItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its ID set so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.button_price;
      // The result is cast to Button at the assignment, so a view with this ID of an unrelated
      // class throws ClassCastException instead of reaching the null check.
      Button buttonPrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrice == null) {
        break missingId;
      }

      id = R.id.image_view_coin;
      ImageView imageViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoin == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search covers only views below
      // it; a root that is not a ConstraintLayout throws here.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.text_view_coin_amount;
      TextView textViewCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoinAmount == null) {
        break missingId;
      }

      id = R.id.text_view_super_vip;
      AppCompatTextView textViewSuperVip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuperVip == null) {
        break missingId;
      }

      id = R.id.text_view_vip_description;
      TextView textViewVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDescription == null) {
        break missingId;
      }

      return new TopUpStoreCoinItemBinding((ConstraintLayout) rootView, buttonPrice, imageViewCoin,
          rootView_, textViewCoinAmount, textViewSuperVip, textViewVipDescription);
    }
    // Only the first missing ID in lookup order is named: if image_view_coin and
    // text_view_vip_description are both absent, the message names image_view_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
