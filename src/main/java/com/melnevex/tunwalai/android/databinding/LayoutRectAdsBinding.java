/*
 * Binds an already inflated layout whose root is itself the ConstraintLayout exposed as
 * clNativeAd, plus an ImageView, an ObMRECView and a TextView found by id. Only bind is offered,
 * so callers inflate the layout themselves and hand over its root. A missing child makes bind
 * throw NullPointerException naming that child's id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.library.ads.view.ObMRECView;
import com.melnevex.tunwalai.android.R;

public final class LayoutRectAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once for each of the two fields.
   */
  @NonNull
  public final ConstraintLayout clNativeAd;

  @NonNull
  public final ImageView imvAdPreview;

  @NonNull
  public final ObMRECView obMrecView;

  @NonNull
  public final TextView textViewSponsoredBy;

  public LayoutRectAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNativeAd, @NonNull ImageView imvAdPreview,
      @NonNull ObMRECView obMrecView, @NonNull TextView textViewSponsoredBy) {
    this.rootView = rootView;
    this.clNativeAd = clNativeAd;
    this.imvAdPreview = imvAdPreview;
    this.obMrecView = obMrecView;
    this.textViewSponsoredBy = textViewSponsoredBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRectAdsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept in id.
    int id;
    missingId: {
      // The root doubles as clNativeAd, so this cast runs before any lookup. A root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      ConstraintLayout clNativeAd = (ConstraintLayout) rootView;

      id = R.id.imv_ad_preview;
      ImageView imvAdPreview = ViewBindings.findChildViewById(rootView, id);
      if (imvAdPreview == null) {
        break missingId;
      }

      id = R.id.ob_mrec_view;
      ObMRECView obMrecView = ViewBindings.findChildViewById(rootView, id);
      if (obMrecView == null) {
        break missingId;
      }

      // Last of the three required children. The id saved before each search is what the exception
      // below names, for example R.id.ob_mrec_view when only that view is absent.
      id = R.id.text_view_sponsored_by;
      TextView textViewSponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewSponsoredBy == null) {
        break missingId;
      }

      return new LayoutRectAdsBinding((ConstraintLayout) rootView, clNativeAd, imvAdPreview,
          obMrecView, textViewSponsoredBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
