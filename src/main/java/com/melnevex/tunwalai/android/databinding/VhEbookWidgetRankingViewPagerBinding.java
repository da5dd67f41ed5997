/*
 * Binds the ranking widget layout: a header with trophy, title, show-more text and arrow above a
 * TabLayout and a ViewPager2, all under a LinearLayout root. inflate builds the layout and passes
 * it to bind. bind resolves each child in a fixed order and builds the binding only when every
 * lookup succeeds. The root is exposed twice, as rootView and as linearRootViewWidgetCatalog.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.R;

public final class VhEbookWidgetRankingViewPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewTrophy;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout linearRootViewWidgetCatalog;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewShowMore;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public VhEbookWidgetRankingViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewTrophy,
      @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout linearRootViewWidgetCatalog,
      @NonNull TabLayout tabLayout, @NonNull TextView textViewShowMore,
      @NonNull TextView textViewTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageViewArrowRight = imageViewArrowRight;
    this.imageViewTrophy = imageViewTrophy;
    this.layoutHeader = layoutHeader;
    this.linearRootViewWidgetCatalog = linearRootViewWidgetCatalog;
    this.tabLayout = tabLayout;
    this.textViewShowMore = textViewShowMore;
    this.textViewTitle = textViewTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookWidgetRankingViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The view is added below only
    // when attachToParent is true, which then requires a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.vh_ebook_widget_ranking_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookWidgetRankingViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out on a null result leaves it naming the
    // first missing view. Any lookups after that one are skipped.
    missingId: {
      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.imageView_trophy;
      ImageView imageViewTrophy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrophy == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // This cast comes after the three header lookups, so a missing header view is reported
      // first. Only then does a root that is not a LinearLayout raise ClassCastException here.
      LinearLayout linearRootViewWidgetCatalog = (LinearLayout) rootView;

      // bind only stores references to the tab strip and the pager. Nothing here connects the two.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView_show_more;
      TextView textViewShowMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowMore == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new VhEbookWidgetRankingViewPagerBinding((LinearLayout) rootView, imageViewArrowRight,
          imageViewTrophy, layoutHeader, linearRootViewWidgetCatalog, tabLayout, textViewShowMore,
          textViewTitle, viewPager);
    }
    // id holds the value assigned just before the failed lookup. For example, if only viewPager is
    // missing, every earlier view was found and the message names viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
