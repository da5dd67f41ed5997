/*
 * Holds typed references to the views of the activity_pay_plus_pending_transaction layout, whose
 * root is a ConstraintLayout. Both inflate methods inflate that layout and pass its root to bind.
 * bind checks the nine child views in a fixed order. It either returns a binding holding all of
 * them or throws a NullPointerException that names the first missing id. Callers then reach each
 * view through the public final fields.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Fields are final and assigned once in the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class ActivityPayPlusPendingTransactionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageView iconTunya;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewTransactionHistory;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final TextView textViewPayPlusTutorial;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Several parameters share a type (three ImageViews, four TextViews), so swapping two of them in
   * a call still compiles and silently binds the wrong views. bind passes them in field order.
   */
  public ActivityPayPlusPendingTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOk, @NonNull ImageView iconTunya, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewTransactionHistory, @NonNull TextView textViewDescription1,
      @NonNull TextView textViewDescription2, @NonNull TextView textViewPayPlusTutorial,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.iconTunya = iconTunya;
    this.imageViewBack = imageViewBack;
    this.imageViewTransactionHistory = imageViewTransactionHistory;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.textViewPayPlusTutorial = textViewPayPlusTutorial;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayPlusPendingTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPlusPendingTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root, not the parent, which
    // bind requires. The parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_pay_plus_pending_transaction, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPlusPendingTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both button_ok and toolbar are missing,
      // the exception names button_ok, because the first failure breaks out at once.
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.icon_tunya;
      ImageView iconTunya = ViewBindings.findChildViewById(rootView, id);
      if (iconTunya == null) {
        break missingId;
      }

      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageView_transaction_history;
      ImageView imageViewTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTransactionHistory == null) {
        break missingId;
      }

      id = R.id.textView_description1;
      TextView textViewDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription1 == null) {
        break missingId;
      }

      id = R.id.textView_description2;
      TextView textViewDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription2 == null) {
        break missingId;
      }

      id = R.id.textView_pay_plus_tutorial;
      TextView textViewPayPlusTutorial = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayPlusTutorial == null) {
        break missingId;
      }

      id = R.id.textView_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown after all lookups have passed.
      return new ActivityPayPlusPendingTransactionBinding((ConstraintLayout) rootView, buttonOk,
          iconTunya, imageViewBack, imageViewTransactionHistory, textViewDescription1,
          textViewDescription2, textViewPayPlusTutorial, textViewToolbarTitle, toolbar);
    }
    // Only a break reaches here, so id is the failing lookup. For example, a missing
    // textView_description2 gives a message ending in package:id/textView_description2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
