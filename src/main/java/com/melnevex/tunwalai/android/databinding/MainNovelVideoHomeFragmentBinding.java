/*
 * Wraps a video home screen with a CoordinatorLayout root. The root holds a back button, a top-up
 * LinearLayout, a service-down image, a mask and an app bar, a RecyclerView and a ticket text
 * view. bind is the only factory here, so the layout is inflated elsewhere and its root passed in.
 * bind checks each child by id in order and builds the holder, or throws naming the first missing
 * one. rootMainView is the same object as rootView.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class MainNovelVideoHomeFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Non-null for any instance made by bind, since bind returns only after every lookup succeeds.
   */
  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final LinearLayout buttonTopup;

  @NonNull
  public final ImageView imgServiceDown;

  @NonNull
  public final LinearLayout layoutMask;

  @NonNull
  public final LinearLayout linearAppBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout rootMainView;

  @NonNull
  public final AppCompatTextView tvTunTicket;

  public MainNovelVideoHomeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton buttonBack, @NonNull LinearLayout buttonTopup,
      @NonNull ImageView imgServiceDown, @NonNull LinearLayout layoutMask,
      @NonNull LinearLayout linearAppBar, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout rootMainView, @NonNull AppCompatTextView tvTunTicket) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonTopup = buttonTopup;
    this.imgServiceDown = imgServiceDown;
    this.layoutMask = layoutMask;
    this.linearAppBar = linearAppBar;
    this.recyclerView = recyclerView;
    this.rootMainView = rootMainView;
    this.tvTunTicket = tvTunTicket;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNovelVideoHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the block that a failed lookup leaves early with break, skipping
    // construction and landing on the exception below.
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageButton buttonBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonTopup;
      LinearLayout buttonTopup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonTopup == null) {
        break missingId;
      }

      id = R.id.imgServiceDown;
      ImageView imgServiceDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgServiceDown == null) {
        break missingId;
      }

      id = R.id.layoutMask;
      LinearLayout layoutMask = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.linearAppBar;
      LinearLayout linearAppBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearAppBar == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so it cannot be missing. It is set before
      // the tvTunTicket lookup, but neither step depends on the other.
      CoordinatorLayout rootMainView = (CoordinatorLayout) rootView;

      id = R.id.tvTunTicket;
      // This is the last lookup. If tvTunTicket is absent, all six earlier lookups have passed and
      // the message names this id.
      AppCompatTextView tvTunTicket = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTunTicket == null) {
        break missingId;
      }

      return new MainNovelVideoHomeFragmentBinding((CoordinatorLayout) rootView, buttonBack,
          buttonTopup, imgServiceDown, layoutMask, linearAppBar, recyclerView, rootMainView,
          tvTunTicket);
    }
    // getResourceName turns the numeric id left in id into a readable name, which is appended to
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
