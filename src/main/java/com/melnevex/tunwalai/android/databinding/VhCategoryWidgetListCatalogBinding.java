/*
 * Binds the vh_category_widget_list_catalog layout to final fields. The layout has a LinearLayout
 * root with a header ConstraintLayout, a Barrier, a RecyclerView, and image and text views.
 * inflate creates the tree without attaching it, optionally adds it to the parent, then calls
 * bind. bind collects the eight required children in a fixed order and fails on the first absent
 * one. The combined catalog binding calls this bind on each of its two included copies.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhCategoryWidgetListCatalogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper but still a View, so it is looked up and held like the
   * other children.
   */
  @NonNull
  public final Barrier barrierTitleLogo;

  @NonNull
  public final ConstraintLayout frameViewWidgetCatalogHeader;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final RecyclerView recycleViewWidgetCategory;

  @NonNull
  public final TextView textViewWidgetCatalogSeeAll;

  /**
   * Declared as an ImageView despite its text-view name. The field type, the constructor parameter
   * and the lookup all agree on ImageView.
   */
  @NonNull
  public final ImageView textViewWidgetCatalogSubTi;

  @NonNull
  public final TextView textViewWidgetCatalogTitle;

  public VhCategoryWidgetListCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierTitleLogo, @NonNull ConstraintLayout frameViewWidgetCatalogHeader,
      @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewLogo,
      @NonNull RecyclerView recycleViewWidgetCategory,
      @NonNull TextView textViewWidgetCatalogSeeAll,
      @NonNull ImageView textViewWidgetCatalogSubTi,
      @NonNull TextView textViewWidgetCatalogTitle) {
    this.rootView = rootView;
    this.barrierTitleLogo = barrierTitleLogo;
    this.frameViewWidgetCatalogHeader = frameViewWidgetCatalogHeader;
    this.imageViewArrowRight = imageViewArrowRight;
    this.imageViewLogo = imageViewLogo;
    this.recycleViewWidgetCategory = recycleViewWidgetCategory;
    this.textViewWidgetCatalogSeeAll = textViewWidgetCatalogSeeAll;
    this.textViewWidgetCatalogSubTi = textViewWidgetCatalogSubTi;
    this.textViewWidgetCatalogTitle = textViewWidgetCatalogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryWidgetListCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching happens afterwards, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_category_widget_list_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetListCatalogBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the ID just tried, so the exception names the first missing view
    // in this order. For example, if only image_view_logo is absent, the three earlier checks pass
    // and the message names image_view_logo.
    missingId: {
      id = R.id.barrier_title_logo;
      Barrier barrierTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitleLogo == null) {
        break missingId;
      }

      id = R.id.frame_view_widget_catalog_header;
      ConstraintLayout frameViewWidgetCatalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogHeader == null) {
        break missingId;
      }

      id = R.id.image_view_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.recycle_view_widget_category;
      RecyclerView recycleViewWidgetCategory = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewWidgetCategory == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_see_all;
      TextView textViewWidgetCatalogSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_sub_ti;
      // The generic lookup result is cast on assignment. If this ID belongs to a view that is not
      // an ImageView, bind fails here with ClassCastException rather than with the missing-view
      // message.
      ImageView textViewWidgetCatalogSubTi = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSubTi == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_title;
      TextView textViewWidgetCatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException even when all eight children were found.
      return new VhCategoryWidgetListCatalogBinding((LinearLayout) rootView, barrierTitleLogo,
          frameViewWidgetCatalogHeader, imageViewArrowRight, imageViewLogo,
          recycleViewWidgetCategory, textViewWidgetCatalogSeeAll, textViewWidgetCatalogSubTi,
          textViewWidgetCatalogTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
