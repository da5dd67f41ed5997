/*
 * Binds the vh_category_widget_video_banner layout to final fields. The layout has a
 * ConstraintLayout root holding a LinearLayout, an AppCompatTextView and a ViewPager2. inflate
 * creates the tree unattached and hands it to bind. bind resolves the three children by ID in
 * order and either builds the holder or throws an exception naming the first absent ID.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melnevex.tunwalai.android.R;

public final class VhCategoryWidgetVideoBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutIndicator;

  /**
   * Typed as AppCompatTextView, so the view under text_view_des must be that class or a subclass.
   * A plain TextView would fail with ClassCastException during bind.
   */
  @NonNull
  public final AppCompatTextView textViewDes;

  @NonNull
  public final ViewPager2 vpVideoBanner;

  public VhCategoryWidgetVideoBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutIndicator, @NonNull AppCompatTextView textViewDes,
      @NonNull ViewPager2 vpVideoBanner) {
    this.rootView = rootView;
    this.layoutIndicator = layoutIndicator;
    this.textViewDes = textViewDes;
    this.vpVideoBanner = vpVideoBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryWidgetVideoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching follows only when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_category_widget_video_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetVideoBannerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failing lookup. For example, if vp_video_banner is missing, the
    // message names vp_video_banner, because the first two checks passed.
    missingId: {
      id = R.id.layout_indicator;
      LinearLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.text_view_des;
      AppCompatTextView textViewDes = ViewBindings.findChildViewById(rootView, id);
      if (textViewDes == null) {
        break missingId;
      }

      id = R.id.vp_video_banner;
      ViewPager2 vpVideoBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoBanner == null) {
        break missingId;
      }

      return new VhCategoryWidgetVideoBannerBinding((ConstraintLayout) rootView, layoutIndicator,
          textViewDes, vpVideoBanner);
    }
    // Only reachable through a break; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
