/*
 * Holds references into the layout_banner_ebook_income layout: the banner image and the root
 * ConstraintLayout, which is stored twice. inflate builds the tree and passes its root to bind,
 * which requires imageViewBanner and otherwise throws naming that id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutBannerEbookIncomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built by bind it is the same object as rootView, since both come
   * from the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView imageViewBanner;

  @NonNull
  public final ConstraintLayout rootView;

  public LayoutBannerEbookIncomeBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView imageViewBanner, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.imageViewBanner = imageViewBanner;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutBannerEbookIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_banner_ebook_income, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerEbookIncomeBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      id = R.id.imageViewBanner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, R.id.imageViewBanner);
      if (imageViewBanner == null) {
        break missingId;
      }

      // This cast feeds the rootView field, while the cast in the constructor call becomes
      // rootView_; both are the root view itself.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new LayoutBannerEbookIncomeBinding((ConstraintLayout) rootView, imageViewBanner,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
