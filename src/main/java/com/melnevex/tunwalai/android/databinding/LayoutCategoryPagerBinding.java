/*
 * Binds an already inflated view whose root is a LinearLayout and holds final references to the
 * twelve child views it needs, including a toolbar, a tab strip and a view pager. No inflate
 * factory is declared here, so callers inflate the layout themselves and pass its root to bind.
 * bind looks each child up in a fixed order and either builds the holder or throws, naming the
 * first child that is absent. After that the object only hands out the stored references.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.astuetz.PagerSlidingTabStrip;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.ui.ViewPagerDisableSwipe;

public final class LayoutCategoryPagerBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout; getRoot returns this.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Barrier barrierCoin;

  @NonNull
  public final ImageView btnToolbarCoin;

  /**
   * Tab strip from the PagerSlidingTabStrip library; this class only holds the reference and does
   * not connect it to viewPager.
   */
  @NonNull
  public final PagerSlidingTabStrip headerTabs;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewMainLogout;

  @NonNull
  public final ImageView imageViewProfileBorder;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewSignIn;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPagerDisableSwipe viewPager;

  public LayoutCategoryPagerBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierCoin, @NonNull ImageView btnToolbarCoin,
      @NonNull PagerSlidingTabStrip headerTabs, @NonNull ImageView imageBanner,
      @NonNull ImageView imageViewLogo, @NonNull ImageView imageViewMainLogout,
      @NonNull ImageView imageViewProfileBorder, @NonNull TextView textViewEmail,
      @NonNull TextView textViewSignIn, @NonNull TextView textViewToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull ViewPagerDisableSwipe viewPager) {
    this.rootView = rootView;
    this.barrierCoin = barrierCoin;
    this.btnToolbarCoin = btnToolbarCoin;
    this.headerTabs = headerTabs;
    this.imageBanner = imageBanner;
    this.imageViewLogo = imageViewLogo;
    this.imageViewMainLogout = imageViewMainLogout;
    this.imageViewProfileBorder = imageViewProfileBorder;
    this.textViewEmail = textViewEmail;
    this.textViewSignIn = textViewSignIn;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryPagerBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // id is updated before each search, so breaking out of this block leaves it set to the child
    // that was not found, and the lookups after it do not run. If the first six succeed but
    // imageViewProfileBorder is absent, the message names that entry.
    missingId: {
      id = R.id.barrier_coin;
      // The layout entry barrier_coin fills the field barrierCoin; the ids keep the layout's
      // spelling, while the fields use camel case.
      Barrier barrierCoin = ViewBindings.findChildViewById(rootView, R.id.barrier_coin);
      if (barrierCoin == null) {
        break missingId;
      }

      id = R.id.btnToolbarCoin;
      ImageView btnToolbarCoin = ViewBindings.findChildViewById(rootView, R.id.btnToolbarCoin);
      if (btnToolbarCoin == null) {
        break missingId;
      }

      id = R.id.headerTabs;
      PagerSlidingTabStrip headerTabs = ViewBindings.findChildViewById(rootView, R.id.headerTabs);
      if (headerTabs == null) {
        break missingId;
      }

      id = R.id.imageBanner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, R.id.imageBanner);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, R.id.imageViewLogo);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.imageViewMainLogout;
      ImageView imageViewMainLogout = ViewBindings.findChildViewById(rootView, R.id.imageViewMainLogout);
      if (imageViewMainLogout == null) {
        break missingId;
      }

      id = R.id.imageViewProfileBorder;
      ImageView imageViewProfileBorder = ViewBindings.findChildViewById(rootView, R.id.imageViewProfileBorder);
      if (imageViewProfileBorder == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, R.id.textViewEmail);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewSignIn;
      TextView textViewSignIn = ViewBindings.findChildViewById(rootView, R.id.textViewSignIn);
      if (textViewSignIn == null) {
        break missingId;
      }

      id = R.id.textViewToolbarTitle;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, R.id.textViewToolbarTitle);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view with this id that is not an AppCompat Toolbar would throw ClassCastException on
      // this assignment rather than return null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerDisableSwipe viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // All twelve references are non-null at this point; the cast requires the root to be a
      // LinearLayout.
      return new LayoutCategoryPagerBinding((LinearLayout) rootView, barrierCoin, btnToolbarCoin,
          headerTabs, imageBanner, imageViewLogo, imageViewMainLogout, imageViewProfileBorder,
          textViewEmail, textViewSignIn, textViewToolbarTitle, toolbar, viewPager);
    }
    // Turns the failing id into its resource name; an id with no name would make this call throw
    // instead of building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
