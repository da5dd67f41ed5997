/*
 * Binds a header section whose root is a ConstraintLayout holding four ImageViews and three
 * TextViews, each found by ID inside the given root. bind is the only way to build it and takes a
 * view inflated elsewhere, as CustomCatalogWidgetListBinding does with its included header. All
 * seven lookups must succeed, or bind throws.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class CustomHomeHeaderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final ImageView imageViewHeaderBar;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewSeeAll;

  @NonNull
  public final TextView textViewSubHeader;

  /**
   * Typed as ImageView whatever its name suggests, so the element with this ID must be an
   * ImageView or a subclass, or the lookup in bind fails on the cast.
   */
  @NonNull
  public final ImageView textViewWidgetCatalogSubTi;

  public CustomHomeHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewHeader,
      @NonNull ImageView imageViewHeaderBar, @NonNull TextView textViewHeader,
      @NonNull TextView textViewSeeAll, @NonNull TextView textViewSubHeader,
      @NonNull ImageView textViewWidgetCatalogSubTi) {
    this.rootView = rootView;
    this.imageViewArrowRight = imageViewArrowRight;
    this.imageViewHeader = imageViewHeader;
    this.imageViewHeaderBar = imageViewHeaderBar;
    this.textViewHeader = textViewHeader;
    this.textViewSeeAll = textViewSeeAll;
    this.textViewSubHeader = textViewSubHeader;
    this.textViewWidgetCatalogSubTi = textViewWidgetCatalogSubTi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHomeHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order of the constructor arguments. On the first null, the break
    // skips the rest and id keeps that ID. For example, if only textViewSeeAll is absent, the
    // first four lookups succeed, the fifth breaks out, and the message names textViewSeeAll.
    missingId: {
      id = R.id.imageViewArrowRight;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.imageViewHeaderBar;
      ImageView imageViewHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeaderBar == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewSeeAll;
      TextView textViewSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeAll == null) {
        break missingId;
      }

      id = R.id.textViewSubHeader;
      TextView textViewSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubHeader == null) {
        break missingId;
      }

      id = R.id.textViewWidgetCatalogSubTi;
      ImageView textViewWidgetCatalogSubTi = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSubTi == null) {
        break missingId;
      }

      // The fields are final, so a binding always points at the views found at the time bind ran.
      return new CustomHomeHeaderViewBinding((ConstraintLayout) rootView, imageViewArrowRight,
          imageViewHeader, imageViewHeaderBar, textViewHeader, textViewSeeAll, textViewSubHeader,
          textViewWidgetCatalogSubTi);
    }
    // The exception thrown is a NullPointerException, so callers that catch a different exception
    // type will not intercept a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
