/*
 * Wraps the medium-rectangle ad layout, exposing its background image, ads container and
 * placeholder image as typed fields. The one-argument inflate uses no parent and does not attach.
 * The three-argument inflate builds the view tree, and bind resolves the three children in turn,
 * returning a binding only when all of them are found.
 */
package com.melnevex.library.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.library.ads.R;

/**
 * Typed view references for layout_mrec_ads, filled by bind.
 */
public final class LayoutMrecAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageBgAds;

  @NonNull
  public final FrameLayout layoutAdsContrainner;

  @NonNull
  public final ImageView obmrecPlaceHolder;

  private LayoutMrecAdsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageBgAds,
      @NonNull FrameLayout layoutAdsContrainner, @NonNull ImageView obmrecPlaceHolder) {
    this.rootView = rootView;
    this.imageBgAds = imageBgAds;
    this.layoutAdsContrainner = layoutAdsContrainner;
    this.obmrecPlaceHolder = obmrecPlaceHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMrecAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMrecAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mrec_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMrecAdsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so breaking out of this block leaves id on the first
    // child not found; if only the image exists, id is R.id.layout_ads_contrainner.
    missingId: {
      id = R.id.image_bg_ads;
      ImageView imageBgAds = ViewBindings.findChildViewById(rootView, id);
      if (imageBgAds == null) {
        break missingId;
      }
      id = R.id.layout_ads_contrainner;
      FrameLayout layoutAdsContrainner = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsContrainner == null) {
        break missingId;
      }
      id = R.id.obmrec_place_holder;
      ImageView obmrecPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (obmrecPlaceHolder == null) {
        break missingId;
      }
      return new LayoutMrecAdsBinding((FrameLayout) rootView, imageBgAds, layoutAdsContrainner,
          obmrecPlaceHolder);
    }
    // Reached only through a break, so the message names the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
