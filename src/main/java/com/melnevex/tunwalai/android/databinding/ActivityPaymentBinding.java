/*
 * Gives typed access to nine child views of activity_payment, among them a SwipeRefreshLayout, a
 * RecyclerView, a ViewPager and a ViewStub. inflate creates the layout, attaches the root to a
 * parent when asked, and passes it to bind. bind looks up the views by id in field order, stops at
 * the first one absent, and throws a NullPointerException with its resource name. Only when all
 * nine exist does it build the binding over a LinearLayout root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of layout activity_payment. bind() leaves no field null.
 */
public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * The root is private, and callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final TextView textViewMyCoin;
  @NonNull
  public final FrameLayout layoutClaimPurchase;
  @NonNull
  public final ImageView bannerTopupCoin;
  @NonNull
  public final RecyclerView recyclerViewTopupType;
  @NonNull
  public final ImageView imageViewArrowLeft;
  @NonNull
  public final ImageView imageViewArrowRight;
  @NonNull
  public final ViewPager viewPager;
  /**
   * This field is held as a ViewStub, so bind must run before the stub is inflated, because
   * inflating a ViewStub removes it from the tree.
   */
  @NonNull
  public final ViewStub serverErrorView;
  /**
   * The constructor is private, so bind is its only caller and all nine views are always set.
   */
  private ActivityPaymentBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewMyCoin, @NonNull FrameLayout layoutClaimPurchase, @NonNull ImageView bannerTopupCoin, @NonNull RecyclerView recyclerViewTopupType, @NonNull ImageView imageViewArrowLeft, @NonNull ImageView imageViewArrowRight, @NonNull ViewPager viewPager, @NonNull ViewStub serverErrorView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewMyCoin = textViewMyCoin;
    this.layoutClaimPurchase = layoutClaimPurchase;
    this.bannerTopupCoin = bannerTopupCoin;
    this.recyclerViewTopupType = recyclerViewTopupType;
    this.imageViewArrowLeft = imageViewArrowLeft;
    this.imageViewArrowRight = imageViewArrowRight;
    this.viewPager = viewPager;
    this.serverErrorView = serverErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned and bound. Here parent only supplies layout
    // parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // The variable will be set to the id of the first missing view.
    int id;
    // Lookups run in field order. For example, if both imageViewArrowLeft and viewPager are
    // missing, the block stops at imageViewArrowLeft and the later views are not looked up.
    missingId: {
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewMyCoin;
      TextView textViewMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyCoin == null) {
        break missingId;
      }

      id = R.id.layoutClaimPurchase;
      FrameLayout layoutClaimPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutClaimPurchase == null) {
        break missingId;
      }

      id = R.id.bannerTopupCoin;
      ImageView bannerTopupCoin = ViewBindings.findChildViewById(rootView, id);
      if (bannerTopupCoin == null) {
        break missingId;
      }

      id = R.id.recyclerViewTopupType;
      RecyclerView recyclerViewTopupType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopupType == null) {
        break missingId;
      }

      id = R.id.imageViewArrowLeft;
      ImageView imageViewArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowLeft == null) {
        break missingId;
      }

      id = R.id.imageViewArrowRight;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.serverErrorView;
      ViewStub serverErrorView = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The LinearLayout cast throws
      // ClassCastException if the root has another type.
      return new ActivityPaymentBinding((LinearLayout) rootView, swipeRefreshLayout, textViewMyCoin, layoutClaimPurchase, bannerTopupCoin, recyclerViewTopupType, imageViewArrowLeft, imageViewArrowRight, viewPager, serverErrorView);
    }
    // The message carries the resource name, of the form package:id/entry, for the id set by the
    // last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
