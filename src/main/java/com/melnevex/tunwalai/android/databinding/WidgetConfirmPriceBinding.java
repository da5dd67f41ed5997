/*
 * Inflates or binds the widget_confirm_price layout and keeps typed references to two
 * ConstraintLayout Group helpers, coin and key image views, and three text views. inflate creates
 * the root unattached, optionally adds it to the parent, and then calls bind. bind looks up the
 * seven children by ID in order, throws naming the first one that is absent, and otherwise casts
 * the root to ConstraintLayout and builds the binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class WidgetConfirmPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper and itself a View, so it is found by ID like the other
   * children. Setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupCoin;

  @NonNull
  public final Group groupKey;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ImageView imageViewKey;

  @NonNull
  public final TextView textViewCoin;

  @NonNull
  public final TextView textViewFree;

  @NonNull
  public final TextView textViewKey;

  public WidgetConfirmPriceBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupCoin,
      @NonNull Group groupKey, @NonNull ImageView imageViewCoin, @NonNull ImageView imageViewKey,
      @NonNull TextView textViewCoin, @NonNull TextView textViewFree,
      @NonNull TextView textViewKey) {
    this.rootView = rootView;
    this.groupCoin = groupCoin;
    this.groupKey = groupKey;
    this.imageViewCoin = imageViewCoin;
    this.imageViewKey = imageViewKey;
    this.textViewCoin = textViewCoin;
    this.textViewFree = textViewFree;
    this.textViewKey = textViewKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConfirmPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_confirm_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfirmPriceBinding bind(@NonNull View rootView) {
    // Each required direct child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Each break jumps here with id still set to the failed lookup, which skips construction.
    missingId: {
      // The Groups are checked first, so if a Group and a text view are both missing, the message
      // names the Group.
      id = R.id.groupCoin;
      Group groupCoin = ViewBindings.findChildViewById(rootView, id);
      if (groupCoin == null) {
        break missingId;
      }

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

      id = R.id.textViewCoin;
      TextView textViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoin == null) {
        break missingId;
      }

      id = R.id.textViewFree;
      TextView textViewFree = ViewBindings.findChildViewById(rootView, id);
      if (textViewFree == null) {
        break missingId;
      }

      id = R.id.textViewKey;
      TextView textViewKey = ViewBindings.findChildViewById(rootView, id);
      if (textViewKey == null) {
        break missingId;
      }

      return new WidgetConfirmPriceBinding((ConstraintLayout) rootView, groupCoin, groupKey,
          imageViewCoin, imageViewKey, textViewCoin, textViewFree, textViewKey);
    }
    // The message uses the full resource name resolved from the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
