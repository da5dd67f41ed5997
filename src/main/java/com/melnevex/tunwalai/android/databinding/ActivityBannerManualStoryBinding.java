/*
 * Binds the activity_banner_manual_story layout: six ImageViews, a NestedScrollView and a Toolbar
 * under a ConstraintLayout root. inflate inflates the layout and hands the root to bind. bind
 * looks up the eight children in a fixed order and returns a binding only when all eight are
 * found. Otherwise it throws, naming the first id missing, so every field of a built binding is
 * non-null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ActivityBannerManualStoryBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts it to ConstraintLayout, so the layout's top
   * view must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCreateEbook;

  @NonNull
  public final ImageView imageViewEditCoin;

  @NonNull
  public final ImageView imageViewGuideEbook;

  @NonNull
  public final ImageView imageViewNovelRevenue;

  @NonNull
  public final ImageView imageViewRevenueEbook;

  @NonNull
  public final ImageView imageViewSupporter;

  /**
   * The layout's NestedScrollView, found by id like the image views.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references unchecked; bind is the path that ensures each one was found.
   */
  public ActivityBannerManualStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCreateEbook, @NonNull ImageView imageViewEditCoin,
      @NonNull ImageView imageViewGuideEbook, @NonNull ImageView imageViewNovelRevenue,
      @NonNull ImageView imageViewRevenueEbook, @NonNull ImageView imageViewSupporter,
      @NonNull NestedScrollView nestedScrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageViewCreateEbook = imageViewCreateEbook;
    this.imageViewEditCoin = imageViewEditCoin;
    this.imageViewGuideEbook = imageViewGuideEbook;
    this.imageViewNovelRevenue = imageViewNovelRevenue;
    this.imageViewRevenueEbook = imageViewRevenueEbook;
    this.imageViewSupporter = imageViewSupporter;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerManualStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes are not resolved against a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerManualStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view by hand if asked, so bind always receives the layout
    // root. A non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_banner_manual_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerManualStoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.imageViewCreateEbook;
      // A null result means the layout has no view with this id, so the lookup jumps out of the
      // block with id still set to it.
      ImageView imageViewCreateEbook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCreateEbook == null) {
        break missingId;
      }

      id = R.id.imageViewEditCoin;
      ImageView imageViewEditCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditCoin == null) {
        break missingId;
      }

      id = R.id.imageViewGuideEbook;
      ImageView imageViewGuideEbook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuideEbook == null) {
        break missingId;
      }

      // The order matters only for the error message. If both imageViewNovelRevenue and
      // imageViewSupporter were missing, the message would name imageViewNovelRevenue, because it
      // is checked first.
      id = R.id.imageViewNovelRevenue;
      ImageView imageViewNovelRevenue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNovelRevenue == null) {
        break missingId;
      }

      id = R.id.imageViewRevenueEbook;
      ImageView imageViewRevenueEbook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRevenueEbook == null) {
        break missingId;
      }

      id = R.id.imageViewSupporter;
      ImageView imageViewSupporter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSupporter == null) {
        break missingId;
      }

      // The scroll view is looked up from the root like the others, so the search reaches views
      // nested inside it as well.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, all eight views have been found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityBannerManualStoryBinding((ConstraintLayout) rootView,
          imageViewCreateEbook, imageViewEditCoin, imageViewGuideEbook, imageViewNovelRevenue,
          imageViewRevenueEbook, imageViewSupporter, nestedScrollView, toolbar);
    }
    // Reached only through a break. getResourceName turns the remaining id into its full name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
