/*
 * Binds the views of a layout whose root is a ConstraintLayout, including a nested
 * LayoutKeyCoinBinding for one sub-layout. An instance comes from inflate, which builds the view
 * tree and hands its root to bind, or from calling bind directly on an existing tree. bind looks
 * up each required child in turn and wraps the key-coin child in its own binding. It throws a
 * NullPointerException naming the first ID it cannot find. rootView and rootLayout refer to the
 * same view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.bigo.ads.R;

public final class ActivityClaimPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * Holds the nested binding built from the child found under its ID, rather than that child view
   * itself.
   */
  @NonNull
  public final LayoutKeyCoinBinding layoutKeyCoin;

  @NonNull
  public final LinearLayout layoutNoTransaction;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerViewPurchase;

  /**
   * Alias of rootView, filled in bind by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtNoResult;

  public ActivityClaimPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull LayoutKeyCoinBinding layoutKeyCoin,
      @NonNull LinearLayout layoutNoTransaction, @NonNull View line1,
      @NonNull RecyclerView recyclerViewPurchase, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView txtNoResult) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.layoutKeyCoin = layoutKeyCoin;
    this.layoutNoTransaction = layoutNoTransaction;
    this.line1 = line1;
    this.recyclerViewPurchase = recyclerViewPurchase;
    this.rootLayout = rootLayout;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.txtNoResult = txtNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params and never attaches the view.
    // Attaching is done by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(2131558443, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps past the return to the throw, with id naming the failed view.
    // Because the checks run in order, a layout missing several views reports only the first of
    // them.
    missingId: {
      id = 2131363321;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = 2131364109;
      View layoutKeyCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyCoin == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding is always built from a view that
      // exists. Any exception thrown inside its own bind propagates out of this method unchanged.
      LayoutKeyCoinBinding binding_layoutKeyCoin = LayoutKeyCoinBinding.bind(layoutKeyCoin);

      id = 2131364128;
      LinearLayout layoutNoTransaction = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoTransaction == null) {
        break missingId;
      }

      // IDs here come from more than one source: the imported R class, a fully qualified R class
      // and numeric literals. The lookup needs only the int, and getResourceName below resolves
      // whichever one fails.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = 2131365106;
      RecyclerView recyclerViewPurchase = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPurchase == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only beneath
      // the root. A root that is not a ConstraintLayout raises ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131365964;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131366313;
      TextView txtNoResult = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResult == null) {
        break missingId;
      }

      return new ActivityClaimPurchaseBinding((ConstraintLayout) rootView, imageViewBack,
          binding_layoutKeyCoin, layoutNoTransaction, line1, recyclerViewPurchase, rootLayout,
          textViewToolbarTitle, toolbar, txtNoResult);
    }
    // Converts the failed numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
