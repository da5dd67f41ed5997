/*
 * Gives typed, final references to the views of the fragment_top_up_store_coin layout so callers
 * need no id lookups of their own. Either inflate overload builds the view tree and hands its root
 * to bind, which looks up each required child by id and passes them all to the constructor. bind
 * throws as soon as one child is absent, so a returned binding never holds a null field. getRoot
 * hands back the same root the binding was built from, and the binding keeps no state beyond these
 * references.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DotViewPagerIndicator;
import com.melnevex.tunwalai.android.view.WrapContentAutoScrollViewPager;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; a newly inflated tree needs a new binding.
 */
public final class FragmentTopUpStoreCoinBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a layout with another root type fails
   * with ClassCastException at the end of bind, after every child lookup has passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewReadMore;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final TextView labelTopupType;

  @NonNull
  public final CardView layoutItem;

  @NonNull
  public final ConstraintLayout layoutReadMore;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerViewTopupType;

  /**
   * Held as the ViewStub itself; once the stub inflates it leaves the hierarchy, and this field
   * still points at the detached stub, not at the view that replaced it.
   */
  @NonNull
  public final ViewStub serverErrorView;

  @NonNull
  public final TextView textViewCoin;

  @NonNull
  public final TextView textViewCompare;

  @NonNull
  public final TextView textViewSeeMore;

  @NonNull
  public final View vGradient;

  @NonNull
  public final View vHeader;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final WrapContentAutoScrollViewPager viewPagerBanner;

  @NonNull
  public final DotViewPagerIndicator viewPagerIndicator;

  /**
   * Stores the references as given without checking them; the NonNull marks are only hints to
   * tools, so missing views are caught by bind, not here.
   */
  public FragmentTopUpStoreCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewReadMore, @NonNull ImageView imgCoin,
      @NonNull TextView labelTopupType, @NonNull CardView layoutItem,
      @NonNull ConstraintLayout layoutReadMore, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView recyclerViewTopupType,
      @NonNull ViewStub serverErrorView, @NonNull TextView textViewCoin,
      @NonNull TextView textViewCompare, @NonNull TextView textViewSeeMore, @NonNull View vGradient,
      @NonNull View vHeader, @NonNull ViewPager2 viewPager,
      @NonNull WrapContentAutoScrollViewPager viewPagerBanner,
      @NonNull DotViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.imageViewReadMore = imageViewReadMore;
    this.imgCoin = imgCoin;
    this.labelTopupType = labelTopupType;
    this.layoutItem = layoutItem;
    this.layoutReadMore = layoutReadMore;
    this.nestedScrollView = nestedScrollView;
    this.progressLoading = progressLoading;
    this.recyclerViewTopupType = recyclerViewTopupType;
    this.serverErrorView = serverErrorView;
    this.textViewCoin = textViewCoin;
    this.textViewCompare = textViewCompare;
    this.textViewSeeMore = textViewSeeMore;
    this.vGradient = vGradient;
    this.vHeader = vHeader;
    this.viewPager = viewPager;
    this.viewPagerBanner = viewPagerBanner;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes have nothing to resolve against and are dropped,
   * so whoever adds the root to a container must give it layout parameters.
   */
  @NonNull
  public static FragmentTopUpStoreCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpStoreCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent reaches the inflater only so layout parameters are built from it; attach stays
    // false because inflating with attach true returns the parent, not the new root that bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_top_up_store_coin, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all seventeen required children under rootView, in the order of the steps below, and
   * builds the binding only if every one is found.
   */
  @NonNull
  public static FragmentTopUpStoreCoinBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if imgCoin and textViewCoin were both
      // absent, the block exits at imgCoin and only that name reaches the message.
      id = R.id.imageViewReadMore;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when rootView is not a ViewGroup, which also exits here.
      ImageView imageViewReadMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReadMore == null) {
        break missingId;
      }

      id = R.id.imgCoin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.labelTopupType;
      TextView labelTopupType = ViewBindings.findChildViewById(rootView, id);
      if (labelTopupType == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      CardView layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layoutReadMore;
      ConstraintLayout layoutReadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMore == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.recyclerViewTopupType;
      RecyclerView recyclerViewTopupType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopupType == null) {
        break missingId;
      }

      id = R.id.serverErrorView;
      // A stub that inflated before bind ran is no longer in the tree, so binding an already-used
      // layout stops at this step.
      ViewStub serverErrorView = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorView == null) {
        break missingId;
      }

      id = R.id.textViewCoin;
      TextView textViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoin == null) {
        break missingId;
      }

      id = R.id.textViewCompare;
      TextView textViewCompare = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompare == null) {
        break missingId;
      }

      id = R.id.textViewSeeMore;
      TextView textViewSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeMore == null) {
        break missingId;
      }

      id = R.id.vGradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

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

      return new FragmentTopUpStoreCoinBinding((ConstraintLayout) rootView, imageViewReadMore,
          imgCoin, labelTopupType, layoutItem, layoutReadMore, nestedScrollView, progressLoading,
          recyclerViewTopupType, serverErrorView, textViewCoin, textViewCompare, textViewSeeMore,
          vGradient, vHeader, viewPager, viewPagerBanner, viewPagerIndicator);
    }
    // getResourceName returns the package:id/name form, so the message names the absent view, for
    // example ending in id/vHeader.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps the rule that every field of a
    // returned binding is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
