/*
 * Wraps a LinearLayout root and fourteen child views, one final field each. The one-argument
 * inflate delegates to the three-argument form, which inflates the layout resource, attaches the
 * root if asked and hands it to bind. bind looks up each child in the order of the constructor's
 * parameters. It either builds the binding from all of them or throws a NullPointerException
 * naming the first id it could not find, so a binding that bind returns has no null field.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutConfirmPurchaseChapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView imageViewCoverHead;

  @NonNull
  public final ImageView imgCurrency;

  @NonNull
  public final CardView layoutImageCover;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutInfoPurchase;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutThanksYou;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUse;

  @NonNull
  public final TextView txtValue;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Stores the views as given, with no checks; only bind makes sure each one was found under the
   * root, so a direct caller must pass matching children itself.
   */
  public LayoutConfirmPurchaseChapterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView imageViewCoverHead,
      @NonNull ImageView imgCurrency, @NonNull CardView layoutImageCover,
      @NonNull ConstraintLayout layoutInfo, @NonNull LinearLayout layoutInfoPurchase,
      @NonNull LinearLayout layoutProgress, @NonNull LinearLayout layoutThanksYou,
      @NonNull TextView textProgress, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle,
      @NonNull TextView txtUse, @NonNull TextView txtValue, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imageViewCoverHead = imageViewCoverHead;
    this.imgCurrency = imgCurrency;
    this.layoutImageCover = layoutImageCover;
    this.layoutInfo = layoutInfo;
    this.layoutInfoPurchase = layoutInfoPurchase;
    this.layoutProgress = layoutProgress;
    this.layoutThanksYou = layoutThanksYou;
    this.textProgress = textProgress;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.txtUse = txtUse;
    this.txtValue = txtValue;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmPurchaseChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a parent and attaches
    // nothing; the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmPurchaseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from the parent. Adding the root is left to the next step, so it is attached at most once.
    View root = inflater.inflate(R.layout.layout_confirm_purchase_chapter, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout that lacks any expected child
    // throws here instead of returning a binding.
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmPurchaseChapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Example: if btnConfirm is found but imageViewCoverHead is not, id still holds the
      // imageViewCoverHead id when the break happens. The exception then names that view, and the
      // later lookups never run.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.imageViewCoverHead;
      ImageView imageViewCoverHead = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoverHead == null) {
        break missingId;
      }

      id = R.id.imgCurrency;
      ImageView imgCurrency = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrency == null) {
        break missingId;
      }

      id = R.id.layoutImageCover;
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_info_purchase;
      LinearLayout layoutInfoPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoPurchase == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_thanks_you;
      LinearLayout layoutThanksYou = ViewBindings.findChildViewById(rootView, id);
      if (layoutThanksYou == null) {
        break missingId;
      }

      id = R.id.textProgress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      // The title id is taken from the shared models package instead of this app's package; the
      // lookup succeeds only if the child's id equals that value.
      id = com.melnevex.shared.models.R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUse;
      TextView txtUse = ViewBindings.findChildViewById(rootView, id);
      if (txtUse == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another view type throws a
      // ClassCastException, and only after all fourteen lookups have succeeded.
      return new LayoutConfirmPurchaseChapterBinding((LinearLayout) rootView, btnConfirm,
          imageViewCoverHead, imgCurrency, layoutImageCover, layoutInfo, layoutInfoPurchase,
          layoutProgress, layoutThanksYou, textProgress, txtSubTitle, txtTitle, txtUse, txtValue,
          viewFlipper);
    }
    // getResourceName turns the integer id into its package:type/entry form for a readable
    // message; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
