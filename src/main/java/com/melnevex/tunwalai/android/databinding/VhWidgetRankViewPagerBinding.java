/*
 * Binds vh_widget_rank_view_pager and holds ten references: the root and nine views found under
 * it. The root fills both rootView and linearRootViewWidgetCatalog. bind checks seven child ids in
 * order and throws at the first one it does not find. Each lookup is generic, so the found view is
 * cast to the field's declared type. A view of a different class under an id therefore fails with
 * ClassCastException rather than the missing-id exception.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.R;

public final class VhWidgetRankViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper. It is still a View, so it is found by id like any other child.
   */
  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final ImageView imageViewArrowRight;

  /**
   * The same object as rootView, taken from a cast of the root.
   */
  @NonNull
  public final ConstraintLayout linearRootViewWidgetCatalog;

  @NonNull
  public final TabLayout tabLayoutNewRank;

  @NonNull
  public final TextView textViewSeeAll;

  /**
   * Declared and looked up as a ConstraintLayout, whatever its name suggests. The view under
   * text_view_widget_catalog_see_all must be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout textViewWidgetCatalogSeeAll;

  /**
   * Typed ImageView despite its name. The view under text_view_widget_catalog_sub_ti must be an
   * ImageView.
   */
  @NonNull
  public final ImageView textViewWidgetCatalogSubTi;

  @NonNull
  public final TextView textViewWidgetCatalogTitle;

  @NonNull
  public final ViewPager2 viewPagerNewRank;

  public VhWidgetRankViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTitle, @NonNull ImageView imageViewArrowRight,
      @NonNull ConstraintLayout linearRootViewWidgetCatalog, @NonNull TabLayout tabLayoutNewRank,
      @NonNull TextView textViewSeeAll, @NonNull ConstraintLayout textViewWidgetCatalogSeeAll,
      @NonNull ImageView textViewWidgetCatalogSubTi, @NonNull TextView textViewWidgetCatalogTitle,
      @NonNull ViewPager2 viewPagerNewRank) {
    this.rootView = rootView;
    this.barrierTitle = barrierTitle;
    this.imageViewArrowRight = imageViewArrowRight;
    this.linearRootViewWidgetCatalog = linearRootViewWidgetCatalog;
    this.tabLayoutNewRank = tabLayoutNewRank;
    this.textViewSeeAll = textViewSeeAll;
    this.textViewWidgetCatalogSeeAll = textViewWidgetCatalogSeeAll;
    this.textViewWidgetCatalogSubTi = textViewWidgetCatalogSubTi;
    this.textViewWidgetCatalogTitle = textViewWidgetCatalogTitle;
    this.viewPagerNewRank = viewPagerNewRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhWidgetRankViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but does not attach the view. The explicit
    // addView attaches it when asked and fails if parent is null.
    View root = inflater.inflate(R.layout.vh_widget_rank_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhWidgetRankViewPagerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves the id of the failing view here for the error
    // message.
    int id;
    missingId: {
      id = R.id.barrier_title;
      // The first of seven lookups. Their order fixes which id is reported when more than one is
      // absent.
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root itself. Only the cast can fail here.
      ConstraintLayout linearRootViewWidgetCatalog = (ConstraintLayout) rootView;

      id = R.id.tab_layout_new_rank;
      TabLayout tabLayoutNewRank = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutNewRank == null) {
        break missingId;
      }

      id = R.id.text_view_see_all;
      TextView textViewSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_see_all;
      ConstraintLayout textViewWidgetCatalogSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_sub_ti;
      ImageView textViewWidgetCatalogSubTi = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSubTi == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_title;
      TextView textViewWidgetCatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogTitle == null) {
        break missingId;
      }

      id = R.id.view_pager_new_rank;
      ViewPager2 viewPagerNewRank = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerNewRank == null) {
        break missingId;
      }

      return new VhWidgetRankViewPagerBinding((ConstraintLayout) rootView, barrierTitle,
          imageViewArrowRight, linearRootViewWidgetCatalog, tabLayoutNewRank, textViewSeeAll,
          textViewWidgetCatalogSeeAll, textViewWidgetCatalogSubTi, textViewWidgetCatalogTitle,
          viewPagerNewRank);
    }
    // For example, if only view_pager_new_rank is missing, six lookups pass and the message names
    // it. If tab_layout_new_rank is also missing, only tab_layout_new_rank is reported, because
    // the block stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
