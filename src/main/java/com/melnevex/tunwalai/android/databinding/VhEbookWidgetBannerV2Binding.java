/*
 * Binds the banner widget layout: an auto-scrolling view pager and a dot indicator under a
 * ConstraintLayout root. inflate builds the layout and hands it to bind. bind looks up the pager
 * first and the indicator second, and returns a binding only if both are present.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DotViewPagerIndicator;
import com.melnevex.tunwalai.android.view.WrapContentAutoScrollViewPager;

public final class VhEbookWidgetBannerV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WrapContentAutoScrollViewPager viewPagerBanner;

  @NonNull
  public final DotViewPagerIndicator viewPagerIndicator;

  public VhEbookWidgetBannerV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull WrapContentAutoScrollViewPager viewPagerBanner,
      @NonNull DotViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.viewPagerBanner = viewPagerBanner;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookWidgetBannerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can supply layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.vh_ebook_widget_banner_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookWidgetBannerV2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched. If the pager is missing, the message names
    // viewPagerBanner and the indicator is not searched. If only the indicator is missing, the
    // message names viewPagerIndicator.
    missingId: {
      id = R.id.viewPagerBanner;
      WrapContentAutoScrollViewPager viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanner == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      DotViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new VhEbookWidgetBannerV2Binding((ConstraintLayout) rootView, viewPagerBanner,
          viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
