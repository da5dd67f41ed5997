/*
 * Binds a key-and-coin purchase option layout, either by inflating it from
 * R.layout.layout_purchase_key_coin or by wrapping a view that already exists. inflate builds the
 * view tree and hands it to bind. bind looks up six children by id in order and throws naming the
 * first missing one; otherwise it keeps them with the root in final fields.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutPurchaseKeyCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so toggling groupKey
   * shows or hides that whole set together.
   */
  @NonNull
  public final Group groupKey;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ImageView imageViewKey;

  @NonNull
  public final RadioButton radioButtonSelection;

  @NonNull
  public final TextView textViewCoin;

  @NonNull
  public final TextView textViewKey;

  public LayoutPurchaseKeyCoinBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupKey,
      @NonNull ImageView imageViewCoin, @NonNull ImageView imageViewKey,
      @NonNull RadioButton radioButtonSelection, @NonNull TextView textViewCoin,
      @NonNull TextView textViewKey) {
    this.rootView = rootView;
    this.groupKey = groupKey;
    this.imageViewCoin = imageViewCoin;
    this.imageViewKey = imageViewKey;
    this.radioButtonSelection = radioButtonSelection;
    this.textViewCoin = textViewCoin;
    this.textViewKey = textViewKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and then adds the view itself. This lets the inflater still
   * use parent to build the root's layout params, while the returned view is the inflated root
   * rather than parent. parent may be null only when attachToParent is false, because addView is
   * called on it otherwise.
   */
  @NonNull
  public static LayoutPurchaseKeyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_purchase_key_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing child throws while the view is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPurchaseKeyCoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first absent id in this sequence is the one named in the exception, and the lookups
      // after it are skipped.
      id = R.id.groupKey;
      Group groupKey = ViewBindings.findChildViewById(rootView, id);
      if (groupKey == null) {
        break missingId;
      }

      id = R.id.imageViewCoin;
      ImageView imageViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoin == null) {
        break missingId;
      }

      id = R.id.imageViewKey;
      ImageView imageViewKey = ViewBindings.findChildViewById(rootView, id);
      if (imageViewKey == null) {
        break missingId;
      }

      id = R.id.radioButtonSelection;
      RadioButton radioButtonSelection = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSelection == null) {
        break missingId;
      }

      id = R.id.textViewCoin;
      TextView textViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoin == null) {
        break missingId;
      }

      id = R.id.textViewKey;
      TextView textViewKey = ViewBindings.findChildViewById(rootView, id);
      if (textViewKey == null) {
        break missingId;
      }

      return new LayoutPurchaseKeyCoinBinding((ConstraintLayout) rootView, groupKey, imageViewCoin,
          imageViewKey, radioButtonSelection, textViewCoin, textViewKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
