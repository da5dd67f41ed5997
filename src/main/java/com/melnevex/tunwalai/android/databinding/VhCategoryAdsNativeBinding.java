/*
 * Binds the native ad cell layout vh_category_ads_native, whose RelativeLayout root holds a
 * preload image and a LinearLayout container. inflate creates the tree, and bind resolves both
 * children by id, building the binding only when both exist.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhCategoryAdsNativeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPreloadBanner;

  /**
   * A LinearLayout found by id below the root; the lookup result is typed by this field, so a view
   * of another type under that id fails with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout nativeAdContainer;

  public VhCategoryAdsNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPreloadBanner, @NonNull LinearLayout nativeAdContainer) {
    this.rootView = rootView;
    this.imgPreloadBanner = imgPreloadBanner;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryAdsNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the cell itself rather than parent.
    View root = inflater.inflate(R.layout.vh_category_ads_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryAdsNativeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // If imgPreloadBanner is missing, the exception names it and nativeAdContainer is not checked.
    missingId: {
      id = R.id.imgPreloadBanner;
      ImageView imgPreloadBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgPreloadBanner == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      LinearLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be one.
      return new VhCategoryAdsNativeBinding((RelativeLayout) rootView, imgPreloadBanner,
          nativeAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
