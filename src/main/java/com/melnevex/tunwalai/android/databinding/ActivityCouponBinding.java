/*
 * Binds the activity_coupon layout's views to typed final fields, reached through the inflate
 * overloads or through bind on an existing root; bind does every lookup and throws if any required
 * view is missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * The root must be a FrameLayout, and all five child views are required, with no nullable fields.
 */
public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnUseCoupon;

  @NonNull
  public final EditText edtCoupon;

  @NonNull
  public final ImageView imageViewCouponBack;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  public ActivityCouponBinding(@NonNull FrameLayout rootView, @NonNull Button btnUseCoupon,
      @NonNull EditText edtCoupon, @NonNull ImageView imageViewCouponBack,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnUseCoupon = btnUseCoupon;
    this.edtCoupon = edtCoupon;
    this.imageViewCouponBack = imageViewCouponBack;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false keeps the returned view the layout root, which
    // bind then casts to FrameLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the first missing view in lookup
    // order: btn_use_coupon, edt_coupon, image_view_coupon_back, textView_toolbar_title, toolbar.
    missingId: {
      id = R.id.btn_use_coupon;
      Button btnUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCoupon == null) {
        break missingId;
      }

      id = R.id.edt_coupon;
      EditText edtCoupon = ViewBindings.findChildViewById(rootView, id);
      if (edtCoupon == null) {
        break missingId;
      }

      id = R.id.image_view_coupon_back;
      ImageView imageViewCouponBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCouponBack == null) {
        break missingId;
      }

      id = R.id.textView_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The expected type is the androidx.appcompat Toolbar, so a framework android.widget.Toolbar
      // under this id would fail the cast at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new ActivityCouponBinding((FrameLayout) rootView, btnUseCoupon, edtCoupon,
          imageViewCouponBack, textViewToolbarTitle, toolbar);
    }
    // Converts the failed id to its resource name, so the exception message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
