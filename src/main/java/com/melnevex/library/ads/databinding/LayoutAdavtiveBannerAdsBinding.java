/*
 * Wraps the inflated ad banner layout so callers reach its background image as a typed field.
 * inflate builds the view tree and hands it to bind, which looks up the required child and throws
 * if it is absent.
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
 * Typed view references for layout_adavtive_banner_ads, filled by bind.
 */
public final class LayoutAdavtiveBannerAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageBgAds;

  private LayoutAdavtiveBannerAdsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageBgAds) {
    this.rootView = rootView;
    this.imageBgAds = imageBgAds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdavtiveBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards still lets parent supply
    // layout params; passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_adavtive_banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdavtiveBannerAdsBinding bind(@NonNull View rootView) {
    int id = R.id.image_bg_ads;
    ImageView imageBgAds = ViewBindings.findChildViewById(rootView, id);
    if (imageBgAds == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // A layout without the image child fails here, and the message names the missing id.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or this cast throws.
    return new LayoutAdavtiveBannerAdsBinding((FrameLayout) rootView, imageBgAds);
  }
}
