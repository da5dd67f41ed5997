/*
 * Binds a scrollable revenue-calculator screen: the root is a NestedScrollView, and beneath it sit
 * 24 required children, among them a ConstraintLayout found by the ID root_view, an EditText for a
 * coin amount, several labels and value texts, and the ConstraintLayout helpers Barrier and Layer.
 * bind looks up the 24 children one by one in a fixed order, stops at the first that is missing
 * and throws naming its ID, and otherwise passes the scroll root plus all 24 views to the
 * constructor. Two fields carry root-like names, rootView_ and rootView, and they hold different
 * views.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentRevenueSharingCoinCalculatorBinding implements ViewBinding {
  /**
   * The NestedScrollView passed to bind, i.e. the outermost view; this, not rootView, is what
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView rootView_;

  @NonNull
  public final ImageView bannerWriterRevenue;

  @NonNull
  public final Barrier barrierMoneyAmount;

  @NonNull
  public final Button buttonRevenueCalculationDetail;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText editTextCoinReceived;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ImageView imageViewMoneyBag;

  @NonNull
  public final ImageView imageViewTunya;

  @NonNull
  public final TextView labelBaht;

  @NonNull
  public final TextView labelCoin;

  @NonNull
  public final TextView labelCoinIncome;

  @NonNull
  public final TextView labelMoneyAmount;

  @NonNull
  public final TextView labelPaymentGatewayFee;

  @NonNull
  public final TextView labelRegisteredWriter;

  @NonNull
  public final TextView labelTunwalaiMaintenanceFee;

  @NonNull
  public final Layer layerCoinAmount;

  @NonNull
  public final ConstraintLayout layoutCalculator;

  @NonNull
  public final ImageView line1;

  /**
   * Not the binding's root: a ConstraintLayout child found under the ID root_view. Code that wants
   * the top of the tree must use getRoot or rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCoinReceived;

  @NonNull
  public final TextView textViewMoneyAmount;

  @NonNull
  public final AppCompatTextView textViewPaymentGatewayFee;

  @NonNull
  public final TextView textViewReceivedAmount;

  @NonNull
  public final AppCompatTextView textViewTunwalaiMaintenanceFee;

  /**
   * Takes 25 positional arguments, many of the same type (two ConstraintLayouts, two
   * AppCompatTextViews, several TextViews and ImageViews), so swapping two of one type still
   * compiles and silently assigns the wrong view. Keep this order in step with the single call in
   * bind.
   */
  public FragmentRevenueSharingCoinCalculatorBinding(@NonNull NestedScrollView rootView_,
      @NonNull ImageView bannerWriterRevenue, @NonNull Barrier barrierMoneyAmount,
      @NonNull Button buttonRevenueCalculationDetail, @NonNull CardView cardView,
      @NonNull EditText editTextCoinReceived, @NonNull ImageView imageViewCoin,
      @NonNull ImageView imageViewMoneyBag, @NonNull ImageView imageViewTunya,
      @NonNull TextView labelBaht, @NonNull TextView labelCoin, @NonNull TextView labelCoinIncome,
      @NonNull TextView labelMoneyAmount, @NonNull TextView labelPaymentGatewayFee,
      @NonNull TextView labelRegisteredWriter, @NonNull TextView labelTunwalaiMaintenanceFee,
      @NonNull Layer layerCoinAmount, @NonNull ConstraintLayout layoutCalculator,
      @NonNull ImageView line1, @NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCoinReceived, @NonNull TextView textViewMoneyAmount,
      @NonNull AppCompatTextView textViewPaymentGatewayFee, @NonNull TextView textViewReceivedAmount,
      @NonNull AppCompatTextView textViewTunwalaiMaintenanceFee) {
    this.rootView_ = rootView_;
    this.bannerWriterRevenue = bannerWriterRevenue;
    this.barrierMoneyAmount = barrierMoneyAmount;
    this.buttonRevenueCalculationDetail = buttonRevenueCalculationDetail;
    this.cardView = cardView;
    this.editTextCoinReceived = editTextCoinReceived;
    this.imageViewCoin = imageViewCoin;
    this.imageViewMoneyBag = imageViewMoneyBag;
    this.imageViewTunya = imageViewTunya;
    this.labelBaht = labelBaht;
    this.labelCoin = labelCoin;
    this.labelCoinIncome = labelCoinIncome;
    this.labelMoneyAmount = labelMoneyAmount;
    this.labelPaymentGatewayFee = labelPaymentGatewayFee;
    this.labelRegisteredWriter = labelRegisteredWriter;
    this.labelTunwalaiMaintenanceFee = labelTunwalaiMaintenanceFee;
    this.layerCoinAmount = layerCoinAmount;
    this.layoutCalculator = layoutCalculator;
    this.line1 = line1;
    this.rootView = rootView;
    this.textViewCoinReceived = textViewCoinReceived;
    this.textViewMoneyAmount = textViewMoneyAmount;
    this.textViewPaymentGatewayFee = textViewPaymentGatewayFee;
    this.textViewReceivedAmount = textViewReceivedAmount;
    this.textViewTunwalaiMaintenanceFee = textViewTunwalaiMaintenanceFee;
  }

  /**
   * Returns rootView_, the scroll container, so attaching getRoot to a parent attaches the whole
   * screen and not the inner rootView layout.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentRevenueSharingCoinCalculatorBinding bind(@NonNull View rootView) {
    // Assigned before each of the 24 lookups so that, after any break, it names the exact view
    // that was not found.
    int id;
    // Leaving this block by break skips the constructor entirely; a partial binding is never
    // built. If, say, labelCoin is missing, the nine lookups before it succeed, the fourteen after
    // it never run, and the exception names labelCoin.
    missingId: {
      id = R.id.banner_writer_revenue;
      ImageView bannerWriterRevenue = ViewBindings.findChildViewById(rootView, id);
      if (bannerWriterRevenue == null) {
        break missingId;
      }

      id = R.id.barrier_money_amount;
      // Barrier is a ConstraintLayout helper view; it is found by ID the same way as visible
      // views, and bind fails if it is missing.
      Barrier barrierMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (barrierMoneyAmount == null) {
        break missingId;
      }

      id = R.id.button_revenue_calculation_detail;
      Button buttonRevenueCalculationDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonRevenueCalculationDetail == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edit_text_coin_received;
      EditText editTextCoinReceived = ViewBindings.findChildViewById(rootView, id);
      if (editTextCoinReceived == null) {
        break missingId;
      }

      id = R.id.imageViewCoin;
      ImageView imageViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoin == null) {
        break missingId;
      }

      id = R.id.imageViewMoneyBag;
      ImageView imageViewMoneyBag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMoneyBag == null) {
        break missingId;
      }

      id = R.id.imageViewTunya;
      ImageView imageViewTunya = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTunya == null) {
        break missingId;
      }

      id = R.id.labelBaht;
      TextView labelBaht = ViewBindings.findChildViewById(rootView, id);
      if (labelBaht == null) {
        break missingId;
      }

      id = R.id.labelCoin;
      TextView labelCoin = ViewBindings.findChildViewById(rootView, id);
      if (labelCoin == null) {
        break missingId;
      }

      id = R.id.label_coin_income;
      TextView labelCoinIncome = ViewBindings.findChildViewById(rootView, id);
      if (labelCoinIncome == null) {
        break missingId;
      }

      id = R.id.labelMoneyAmount;
      TextView labelMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelMoneyAmount == null) {
        break missingId;
      }

      id = R.id.labelPaymentGatewayFee;
      TextView labelPaymentGatewayFee = ViewBindings.findChildViewById(rootView, id);
      if (labelPaymentGatewayFee == null) {
        break missingId;
      }

      id = R.id.labelRegisteredWriter;
      TextView labelRegisteredWriter = ViewBindings.findChildViewById(rootView, id);
      if (labelRegisteredWriter == null) {
        break missingId;
      }

      id = R.id.labelTunwalaiMaintenanceFee;
      TextView labelTunwalaiMaintenanceFee = ViewBindings.findChildViewById(rootView, id);
      if (labelTunwalaiMaintenanceFee == null) {
        break missingId;
      }

      id = R.id.layerCoinAmount;
      // Layer is also a ConstraintLayout helper view and is required here like every other child.
      Layer layerCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (layerCoinAmount == null) {
        break missingId;
      }

      id = R.id.layoutCalculator;
      ConstraintLayout layoutCalculator = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalculator == null) {
        break missingId;
      }

      // This ID constant comes from another package's R class, not the app's own;
      // findChildViewById matches only the integer value, so the view in this layout must carry
      // that same ID.
      id = sg.bigo.ads.R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // This ID also comes from another package's R class; the lookup depends only on the integer
      // value it holds.
      id = com.yandex.mobile.ads.R.id.root_view;
      // Named rootViewLayout because the parameter rootView is still needed afterwards for the
      // remaining lookups and for the cast when the binding is built.
      ConstraintLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.textViewCoinReceived;
      TextView textViewCoinReceived = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoinReceived == null) {
        break missingId;
      }

      id = R.id.textViewMoneyAmount;
      TextView textViewMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoneyAmount == null) {
        break missingId;
      }

      id = R.id.textViewPaymentGatewayFee;
      // Looked up as AppCompatTextView rather than TextView; the constructor and field expect that
      // narrower type.
      AppCompatTextView textViewPaymentGatewayFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentGatewayFee == null) {
        break missingId;
      }

      id = R.id.textViewReceivedAmount;
      TextView textViewReceivedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReceivedAmount == null) {
        break missingId;
      }

      id = R.id.textViewTunwalaiMaintenanceFee;
      AppCompatTextView textViewTunwalaiMaintenanceFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunwalaiMaintenanceFee == null) {
        break missingId;
      }

      // Casting the parameter to NestedScrollView throws ClassCastException when the root passed
      // in is some other kind of view, and this happens only after all 24 lookups have succeeded.
      return new FragmentRevenueSharingCoinCalculatorBinding((NestedScrollView) rootView,
          bannerWriterRevenue, barrierMoneyAmount, buttonRevenueCalculationDetail, cardView,
          editTextCoinReceived, imageViewCoin, imageViewMoneyBag, imageViewTunya, labelBaht,
          labelCoin, labelCoinIncome, labelMoneyAmount, labelPaymentGatewayFee,
          labelRegisteredWriter, labelTunwalaiMaintenanceFee, layerCoinAmount, layoutCalculator,
          line1, rootViewLayout, textViewCoinReceived, textViewMoneyAmount, textViewPaymentGatewayFee,
          textViewReceivedAmount, textViewTunwalaiMaintenanceFee);
    }
    // Reached only through a break; getResourceName converts the stored ID into its resource name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
