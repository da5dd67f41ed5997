/*
 * Gives typed access to the views of the activity_set_discount_story layout. These are a tab
 * strip, a ViewPager2, a toolbar, clDisplay, the included discount layout, and two groups of
 * layouts, dividers and text views named for maomao and promotion. Both inflate overloads create
 * the view tree and hand it to bind. bind looks up seventeen child ids in a fixed order and stops
 * at the first one missing. It then either builds the binding with every field set or throws
 * naming that id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class ActivitySetDiscountStoryBinding implements ViewBinding {
  /**
   * The layout root as cast in bind; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDisplay;

  @NonNull
  public final ConstraintLayout clMaomao;

  @NonNull
  public final ConstraintLayout clPromotion;

  /**
   * Binding object for the included discount layout, not the raw view; it is built by
   * LayoutDiscountMaomaoBinding.bind from the view found under R.id.layout_discount.
   */
  @NonNull
  public final LayoutDiscountMaomaoBinding layoutDiscount;

  @NonNull
  public final View lineMaomao;

  @NonNull
  public final View linePromotion;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMaomaoSubTitle;

  @NonNull
  public final TextView tvMaomaoSubValue;

  @NonNull
  public final TextView tvMaomaoTitle;

  /**
   * Typed as the app's DrawableTextView rather than TextView, so the view under
   * R.id.tv_maomao_value must be that class.
   */
  @NonNull
  public final DrawableTextView tvMaomaoValue;

  @NonNull
  public final TextView tvPromotionSubTitle;

  @NonNull
  public final TextView tvPromotionSubValue;

  @NonNull
  public final TextView tvPromotionTitle;

  @NonNull
  public final TextView tvPromotionValue;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores its arguments. Many neighbouring parameters share the TextView type, so swapping
   * two of them still compiles but leaves fields pointing at the wrong views; keep the order bind
   * passes in line with this list.
   */
  public ActivitySetDiscountStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDisplay, @NonNull ConstraintLayout clMaomao,
      @NonNull ConstraintLayout clPromotion, @NonNull LayoutDiscountMaomaoBinding layoutDiscount,
      @NonNull View lineMaomao, @NonNull View linePromotion, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvMaomaoSubTitle,
      @NonNull TextView tvMaomaoSubValue, @NonNull TextView tvMaomaoTitle,
      @NonNull DrawableTextView tvMaomaoValue, @NonNull TextView tvPromotionSubTitle,
      @NonNull TextView tvPromotionSubValue, @NonNull TextView tvPromotionTitle,
      @NonNull TextView tvPromotionValue, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clDisplay = clDisplay;
    this.clMaomao = clMaomao;
    this.clPromotion = clPromotion;
    this.layoutDiscount = layoutDiscount;
    this.lineMaomao = lineMaomao;
    this.linePromotion = linePromotion;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvMaomaoSubTitle = tvMaomaoSubTitle;
    this.tvMaomaoSubValue = tvMaomaoSubValue;
    this.tvMaomaoTitle = tvMaomaoTitle;
    this.tvMaomaoValue = tvMaomaoValue;
    this.tvPromotionSubTitle = tvPromotionSubTitle;
    this.tvPromotionSubValue = tvPromotionSubValue;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvPromotionValue = tvPromotionValue;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetDiscountStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDiscountStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params matching that parent without
    // adding it. The manual addView below runs only when asked, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_discount_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetDiscountStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks to the throw after this block. The lookup order only decides which
    // id gets reported when several are missing; for example, if both tabLayout and viewPager are
    // absent, tabLayout is named.
    missingId: {
      id = R.id.cl_display;
      ConstraintLayout clDisplay = ViewBindings.findChildViewById(rootView, id);
      if (clDisplay == null) {
        break missingId;
      }

      id = R.id.cl_maomao;
      ConstraintLayout clMaomao = ViewBindings.findChildViewById(rootView, id);
      if (clMaomao == null) {
        break missingId;
      }

      id = R.id.cl_promotion;
      ConstraintLayout clPromotion = ViewBindings.findChildViewById(rootView, id);
      if (clPromotion == null) {
        break missingId;
      }

      id = R.id.layout_discount;
      View layoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }
      // Binds the included layout through its own bind, which checks that layout's children
      // itself.
      LayoutDiscountMaomaoBinding binding_layoutDiscount = LayoutDiscountMaomaoBinding.bind(layoutDiscount);

      id = R.id.line_maomao;
      View lineMaomao = ViewBindings.findChildViewById(rootView, id);
      if (lineMaomao == null) {
        break missingId;
      }

      id = R.id.line_promotion;
      View linePromotion = ViewBindings.findChildViewById(rootView, id);
      if (linePromotion == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_maomao_sub_title;
      TextView tvMaomaoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaomaoSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_maomao_sub_value;
      TextView tvMaomaoSubValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaomaoSubValue == null) {
        break missingId;
      }

      id = R.id.tv_maomao_title;
      TextView tvMaomaoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaomaoTitle == null) {
        break missingId;
      }

      id = R.id.tv_maomao_value;
      // findChildViewById returns the view cast to the declared type, so a view of another class
      // under this id fails here instead of returning null.
      DrawableTextView tvMaomaoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaomaoValue == null) {
        break missingId;
      }

      id = R.id.tv_promotion_sub_title;
      TextView tvPromotionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_promotion_sub_value;
      TextView tvPromotionSubValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionSubValue == null) {
        break missingId;
      }

      id = R.id.tv_promotion_title;
      TextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }

      id = R.id.tv_promotion_value;
      TextView tvPromotionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionValue == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a ConstraintLayout,
      // even if every child was found.
      return new ActivitySetDiscountStoryBinding((ConstraintLayout) rootView, clDisplay, clMaomao,
          clPromotion, binding_layoutDiscount, lineMaomao, linePromotion, tabLayout, toolbar,
          tvMaomaoSubTitle, tvMaomaoSubValue, tvMaomaoTitle, tvMaomaoValue, tvPromotionSubTitle,
          tvPromotionSubValue, tvPromotionTitle, tvPromotionValue, viewPager);
    }
    // id holds the first id whose lookup returned null; getResourceName turns it into a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown because a missing view would otherwise leave a NonNull
    // field empty; callers get no partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
