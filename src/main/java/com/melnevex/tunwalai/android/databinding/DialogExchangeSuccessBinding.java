/*
 * Binds the dialog_exchange_success layout, a ConstraintLayout holding twelve required views: six
 * TextViews, one AppCompatButton, one RelativeLayout, two ImageViews and two LinearLayouts.
 * inflate builds the tree and hands its root to bind. bind checks each child in field order and
 * builds the binding only if all twelve are present; otherwise it throws on the first gap. Nothing
 * here sets text, images or listeners, since the binding only holds references.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogExchangeSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView, so bind accepts any TextView subclass under btnContinueExchange, while
   * btnGoToNovel must be an AppCompatButton.
   */
  @NonNull
  public final TextView btnContinueExchange;

  @NonNull
  public final AppCompatButton btnGoToNovel;

  @NonNull
  public final RelativeLayout flImageContainer;

  @NonNull
  public final ImageView ivCoinJar;

  @NonNull
  public final ImageView ivWink;

  @NonNull
  public final LinearLayout llCoinsContainer;

  @NonNull
  public final LinearLayout llInfoContainer;

  @NonNull
  public final TextView tvCoinsGainedAmount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalExchangeLabel;

  @NonNull
  public final TextView tvTotalExchangeValue;

  /**
   * Takes the views positionally in field order; several parameters share a type, so swapped
   * arguments of the same type compile without error and bind the wrong views.
   */
  public DialogExchangeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinueExchange, @NonNull AppCompatButton btnGoToNovel,
      @NonNull RelativeLayout flImageContainer, @NonNull ImageView ivCoinJar,
      @NonNull ImageView ivWink, @NonNull LinearLayout llCoinsContainer,
      @NonNull LinearLayout llInfoContainer, @NonNull TextView tvCoinsGainedAmount,
      @NonNull TextView tvLabel, @NonNull TextView tvTitle, @NonNull TextView tvTotalExchangeLabel,
      @NonNull TextView tvTotalExchangeValue) {
    this.rootView = rootView;
    this.btnContinueExchange = btnContinueExchange;
    this.btnGoToNovel = btnGoToNovel;
    this.flImageContainer = flImageContainer;
    this.ivCoinJar = ivCoinJar;
    this.ivWink = ivWink;
    this.llCoinsContainer = llCoinsContainer;
    this.llInfoContainer = llInfoContainer;
    this.tvCoinsGainedAmount = tvCoinsGainedAmount;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.tvTotalExchangeLabel = tvTotalExchangeLabel;
    this.tvTotalExchangeValue = tvTotalExchangeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false turns the root's layout_ attributes into LayoutParams of the
    // parent's type without attaching it; parent must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_exchange_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so a null result leaves id naming
    // exactly that view; with ivWink absent, for example, the four earlier lookups succeed and the
    // message reports ivWink's resource name.
    missingId: {
      id = R.id.btnContinueExchange;
      TextView btnContinueExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueExchange == null) {
        break missingId;
      }

      id = R.id.btnGoToNovel;
      AppCompatButton btnGoToNovel = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToNovel == null) {
        break missingId;
      }

      id = R.id.flImageContainer;
      RelativeLayout flImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flImageContainer == null) {
        break missingId;
      }

      id = R.id.ivCoinJar;
      ImageView ivCoinJar = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinJar == null) {
        break missingId;
      }

      id = R.id.ivWink;
      ImageView ivWink = ViewBindings.findChildViewById(rootView, id);
      if (ivWink == null) {
        break missingId;
      }

      id = R.id.llCoinsContainer;
      LinearLayout llCoinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCoinsContainer == null) {
        break missingId;
      }

      id = R.id.llInfoContainer;
      LinearLayout llInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInfoContainer == null) {
        break missingId;
      }

      id = R.id.tvCoinsGainedAmount;
      TextView tvCoinsGainedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsGainedAmount == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalExchangeLabel;
      TextView tvTotalExchangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExchangeLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalExchangeValue;
      TextView tvTotalExchangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExchangeValue == null) {
        break missingId;
      }

      // Constructed only after all twelve lookups succeed, so a binding never holds a null field;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      return new DialogExchangeSuccessBinding((ConstraintLayout) rootView, btnContinueExchange,
          btnGoToNovel, flImageContainer, ivCoinJar, ivWink, llCoinsContainer, llInfoContainer,
          tvCoinsGainedAmount, tvLabel, tvTitle, tvTotalExchangeLabel, tvTotalExchangeValue);
    }
    // getResourceName gives the package:type/entry form, which is readable in a crash log where
    // the integer ID is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
