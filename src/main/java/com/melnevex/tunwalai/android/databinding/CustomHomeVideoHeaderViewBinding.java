/*
 * Binds a video header section whose root is a LinearLayout, unlike the ConstraintLayout roots of
 * the other sections shown. It holds one AppCompat image view and two AppCompat text views, found
 * by ID. bind takes a view inflated elsewhere; CustomVideoCatalogWidgetListBinding calls it on its
 * included header.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class CustomHomeVideoHeaderViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeaderView;

  @NonNull
  public final AppCompatTextView tvHeaderSubTitle;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  public CustomHomeVideoHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHeaderView, @NonNull AppCompatTextView tvHeaderSubTitle,
      @NonNull AppCompatTextView tvHeaderTitle) {
    this.rootView = rootView;
    this.ivHeaderView = ivHeaderView;
    this.tvHeaderSubTitle = tvHeaderSubTitle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHomeVideoHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, subtitle, title. A null at any step breaks out with id naming that view,
    // and the remaining lookups do not run.
    missingId: {
      id = R.id.ivHeaderView;
      // The lookup type is inferred as AppCompatImageView, so a view with this ID that is not an
      // AppCompatImageView fails on the cast.
      AppCompatImageView ivHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderView == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubTitle;
      AppCompatTextView tvHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      AppCompatTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // getRoot returns this LinearLayout, so code that works with the section's root must expect
      // a LinearLayout.
      return new CustomHomeVideoHeaderViewBinding((LinearLayout) rootView, ivHeaderView,
          tvHeaderSubTitle, tvHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
