/*
 * Binds the views of a second layout, whose root is a ConstraintLayout, to typed final fields.
 * inflate builds the tree and may attach it to a parent, then hands the root to bind. bind looks
 * up ten views by id in a fixed order and either constructs the binding or throws, naming the
 * first id it could not find. Unlike ActivityCreateEbookBinding, rootView is the only field filled
 * from the root itself.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ClipRoundLayout;

/**
 * Holds eleven final view fields, rootView plus ten looked-up descendants; bind constructs it only
 * once all ten are found.
 */
public final class ActivityDialogCloseAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space guideBottom;

  @NonNull
  public final ImageView iconCoin;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imgPromotionBottom;

  /**
   * Declared as the app's ClipRoundLayout, so the view with id layoutMain must be that class for
   * bind's assignment to succeed.
   */
  @NonNull
  public final ClipRoundLayout layoutMain;

  @NonNull
  public final RecyclerView listViewPrice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewMyCoin;

  @NonNull
  public final TextView txtTitleHeader;

  @NonNull
  public final TextView txtVipTime;

  public ActivityDialogCloseAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space guideBottom, @NonNull ImageView iconCoin, @NonNull ImageView imageViewClose,
      @NonNull ImageView imgPromotionBottom, @NonNull ClipRoundLayout layoutMain,
      @NonNull RecyclerView listViewPrice, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewMyCoin, @NonNull TextView txtTitleHeader,
      @NonNull TextView txtVipTime) {
    this.rootView = rootView;
    this.guideBottom = guideBottom;
    this.iconCoin = iconCoin;
    this.imageViewClose = imageViewClose;
    this.imgPromotionBottom = imgPromotionBottom;
    this.layoutMain = layoutMain;
    this.listViewPrice = listViewPrice;
    this.progressBar = progressBar;
    this.textViewMyCoin = textViewMyCoin;
    this.txtTitleHeader = txtTitleHeader;
    this.txtVipTime = txtVipTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static ActivityDialogCloseAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogCloseAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; parent only supplies layout params,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.activity_dialog_close_ads, parent, false);
    // parent must be non-null when attachToParent is true; the no-parent overload passes false, so
    // it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogCloseAdsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks to the code after it with id set to that view's id.
    missingId: {
      id = R.id.guideBottom;
      Space guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.iconCoin;
      ImageView iconCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconCoin == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.img_promotionBottom;
      ImageView imgPromotionBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotionBottom == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ClipRoundLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.listViewPrice;
      RecyclerView listViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (listViewPrice == null) {
        break missingId;
      }

      // This id is taken from a different package's R class; the lookup needs only its value to
      // match the id the layout assigns to the ProgressBar.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewMyCoin;
      TextView textViewMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyCoin == null) {
        break missingId;
      }

      id = R.id.txtTitleHeader;
      TextView txtTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleHeader == null) {
        break missingId;
      }

      id = R.id.txtVipTime;
      TextView txtVipTime = ViewBindings.findChildViewById(rootView, id);
      if (txtVipTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ActivityDialogCloseAdsBinding((ConstraintLayout) rootView, guideBottom, iconCoin,
          imageViewClose, imgPromotionBottom, layoutMain, listViewPrice, progressBar, textViewMyCoin,
          txtTitleHeader, txtVipTime);
    }
    // Builds the message from the first missing view's id; a missing iconCoin, for example, gives
    // a name ending in :id/iconCoin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
