/*
 * Binds a coin screen layout whose root is a CoordinatorLayout, keeping typed references to its
 * button, images, texts and toolbar. The inflate overloads create the view tree and pass its root
 * to bind. bind looks up every required child by id in a fixed order and stops at the first one
 * that is absent. Unlike the first coin binding, it has no nested binding, and its rootLayout is a
 * separate child, not the root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class ActivityDialogMainMyCoinV2Binding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btnAddCoin;

  @NonNull
  public final ImageView icHistory;

  @NonNull
  public final ImageView imgBigCoin;

  @NonNull
  public final ImageView imgCloseThisPage;

  @NonNull
  public final LinearLayout layoutCoinDecription;

  /**
   * A RelativeLayout found by its own id under the root. It is a different view from rootView,
   * which is a CoordinatorLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtVipTime;

  /**
   * Stores the references as given. Each argument is expected to be non-null, which bind
   * guarantees before calling.
   */
  public ActivityDialogMainMyCoinV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnAddCoin, @NonNull ImageView icHistory, @NonNull ImageView imgBigCoin,
      @NonNull ImageView imgCloseThisPage, @NonNull LinearLayout layoutCoinDecription,
      @NonNull RelativeLayout rootLayout, @NonNull TextView textViewToolbarTitle,
      @NonNull RelativeLayout toolbar, @NonNull TextView txtCoin, @NonNull TextView txtVipTime) {
    this.rootView = rootView;
    this.btnAddCoin = btnAddCoin;
    this.icHistory = icHistory;
    this.imgBigCoin = imgBigCoin;
    this.imgCloseThisPage = imgCloseThisPage;
    this.layoutCoinDecription = layoutCoinDecription;
    this.rootLayout = rootLayout;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.txtCoin = txtCoin;
    this.txtVipTime = txtVipTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogMainMyCoinV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created with no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogMainMyCoinV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to compute layout params. Attaching happens through addView, so
    // attachToParent must not be true when parent is null.
    View root = inflater.inflate(2131558457, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogMainMyCoinV2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order. If both the add button and the history icon were absent,
      // only the button's id would be reported.
      id = 2131362181;
      Button btnAddCoin = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCoin == null) {
        break missingId;
      }

      id = 2131363106;
      ImageView icHistory = ViewBindings.findChildViewById(rootView, id);
      if (icHistory == null) {
        break missingId;
      }

      id = 2131363473;
      ImageView imgBigCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgBigCoin == null) {
        break missingId;
      }

      id = 2131363480;
      ImageView imgCloseThisPage = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseThisPage == null) {
        break missingId;
      }

      id = 2131364010;
      LinearLayout layoutCoinDecription = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinDecription == null) {
        break missingId;
      }

      // Found like any other child, unlike the first coin binding, where rootLayout is the root
      // itself.
      id = 2131365154;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = 2131365964;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131366262;
      TextView txtCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtCoin == null) {
        break missingId;
      }

      id = 2131366366;
      TextView txtVipTime = ViewBindings.findChildViewById(rootView, id);
      if (txtVipTime == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout; otherwise it throws
      // ClassCastException, even though all the children were found.
      return new ActivityDialogMainMyCoinV2Binding((CoordinatorLayout) rootView, btnAddCoin,
          icHistory, imgBigCoin, imgCloseThisPage, layoutCoinDecription, rootLayout,
          textViewToolbarTitle, toolbar, txtCoin, txtVipTime);
    }
    // Reached after a break. The message names the resource of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
