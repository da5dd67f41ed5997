/*
 * Binds the views of a layout whose root is a LinearLayout holding a toolbar with a back image, a
 * title and a divider view, plus a FrameLayout content area. inflate builds the tree and delegates
 * to bind, and bind can also be called on a tree inflated elsewhere. Either way, bind needs every
 * child view, checks them in a fixed order and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.bigo.ads.R;

public final class ActivityCoinUseHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentMain;

  @NonNull
  public final AppCompatImageView imageViewBack;

  /**
   * Typed as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  public ActivityCoinUseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentMain, @NonNull AppCompatImageView imageViewBack,
      @NonNull View line, @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.imageViewBack = imageViewBack;
    this.line = line;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinUseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container-specific layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinUseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. Attaching happens below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(2131558444, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinUseHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A missing view breaks to the throw after this block while id still holds its ID. Later
    // lookups are skipped.
    missingId: {
      id = 2131362607;
      FrameLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = 2131363321;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      // The ID comes from the imported R class, while the toolbar ID below comes from a fully
      // qualified one. Both resolve to plain ints for the lookup.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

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

      // The cast succeeds only when the layout's root is a LinearLayout. Otherwise
      // ClassCastException is thrown after every lookup has already passed.
      return new ActivityCoinUseHistoryBinding((LinearLayout) rootView, contentMain, imageViewBack,
          line, textViewToolbarTitle, toolbar);
    }
    // Resolves the failed ID to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
