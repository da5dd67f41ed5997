/*
 * Binds the ad cell layout vh_category_ads_appodeal, a ConstraintLayout root containing a preview
 * image, an ObMRECView and a text view. inflate builds the tree. bind then finds the three
 * children by id and reuses the root for layoutFbAppodealApp, throwing on the first child not
 * found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.library.ads.view.ObMRECView;
import com.melnevex.tunwalai.android.R;

public final class VhCategoryAdsAppodealBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvAdPreview;

  /**
   * Set by bind to the root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutFbAppodealApp;

  @NonNull
  public final ObMRECView obMrecView;

  @NonNull
  public final TextView tvSponsoredBy;

  public VhCategoryAdsAppodealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvAdPreview, @NonNull ConstraintLayout layoutFbAppodealApp,
      @NonNull ObMRECView obMrecView, @NonNull TextView tvSponsoredBy) {
    this.rootView = rootView;
    this.imvAdPreview = imvAdPreview;
    this.layoutFbAppodealApp = layoutFbAppodealApp;
    this.obMrecView = obMrecView;
    this.tvSponsoredBy = tvSponsoredBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryAdsAppodealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach, so root is the inflated cell; attaching to parent, when requested,
    // follows.
    View root = inflater.inflate(R.layout.vh_category_ads_appodeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryAdsAppodealBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Example: if obMrecView is absent, imvAdPreview passes, id becomes R.id.obMrecView, and
    // tvSponsoredBy is never looked up.
    missingId: {
      id = R.id.imvAdPreview;
      ImageView imvAdPreview = ViewBindings.findChildViewById(rootView, id);
      if (imvAdPreview == null) {
        break missingId;
      }

      // Cast from the root rather than found by id, since findChildViewById looks only below the
      // root; a different top element throws ClassCastException.
      ConstraintLayout layoutFbAppodealApp = (ConstraintLayout) rootView;

      id = R.id.obMrecView;
      ObMRECView obMrecView = ViewBindings.findChildViewById(rootView, id);
      if (obMrecView == null) {
        break missingId;
      }

      id = R.id.tvSponsoredBy;
      TextView tvSponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsoredBy == null) {
        break missingId;
      }

      return new VhCategoryAdsAppodealBinding((ConstraintLayout) rootView, imvAdPreview,
          layoutFbAppodealApp, obMrecView, tvSponsoredBy);
    }
    // id still holds the failing id because the block is left by break before any later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
