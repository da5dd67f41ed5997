/*
 * Wraps an inflated horizontal-tabs row so callers reach its header views and RecyclerView through
 * typed final fields instead of repeated id lookups. inflate builds the view tree from the layout
 * resource and hands the root to bind. bind resolves each child by id and checks that it is
 * present before calling the constructor, which only stores the references. Every field points
 * into that one tree. A layout that lacks any listed id, or whose root is not a LinearLayout,
 * makes bind throw instead of returning a partial binding.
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

public final class VhHomeHorTabsBinding implements ViewBinding {
  /**
   * Root of the layout, and the same object as linearRootViewWidgetCatalog, because bind passes
   * the root for both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final ConstraintLayout frameViewWidgetCatalogHeader;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final LinearLayout linearRootViewWidgetCatalog;

  @NonNull
  public final RecyclerView recyclerViewHomeHorTabs;

  @NonNull
  public final TextView textViewWidgetCatalogSeeAll;

  /**
   * Looked up and held as an ImageView, so the layout element with this id must be an ImageView or
   * a subclass of it, and only image methods are available through this field.
   */
  @NonNull
  public final ImageView textViewWidgetCatalogSubTi;

  @NonNull
  public final TextView textViewWidgetCatalogTitle;

  public VhHomeHorTabsBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierTitle,
      @NonNull ConstraintLayout frameViewWidgetCatalogHeader, @NonNull ImageView imageViewArrowRight,
      @NonNull LinearLayout linearRootViewWidgetCatalog,
      @NonNull RecyclerView recyclerViewHomeHorTabs, @NonNull TextView textViewWidgetCatalogSeeAll,
      @NonNull ImageView textViewWidgetCatalogSubTi, @NonNull TextView textViewWidgetCatalogTitle) {
    this.rootView = rootView;
    this.barrierTitle = barrierTitle;
    this.frameViewWidgetCatalogHeader = frameViewWidgetCatalogHeader;
    this.imageViewArrowRight = imageViewArrowRight;
    this.linearRootViewWidgetCatalog = linearRootViewWidgetCatalog;
    this.recyclerViewHomeHorTabs = recyclerViewHomeHorTabs;
    this.textViewWidgetCatalogSeeAll = textViewWidgetCatalogSeeAll;
    this.textViewWidgetCatalogSubTi = textViewWidgetCatalogSubTi;
    this.textViewWidgetCatalogTitle = textViewWidgetCatalogTitle;
  }

  /**
   * Returns the stored root. The narrowed return type lets callers use it as a LinearLayout
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhHomeHorTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, and attaching
    // is done separately below. When attachToParent is true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.vh_home_hor_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhHomeHorTabsBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.barrier_title;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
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

      // No lookup here, because this field is the root itself. The cast throws ClassCastException
      // if the layout's root is not a LinearLayout, before the remaining child checks run.
      LinearLayout linearRootViewWidgetCatalog = (LinearLayout) rootView;

      id = R.id.recyclerView_home_hor_tabs;
      RecyclerView recyclerViewHomeHorTabs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHomeHorTabs == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_see_all;
      TextView textViewWidgetCatalogSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_sub_ti;
      ImageView textViewWidgetCatalogSubTi = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSubTi == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_title;
      TextView textViewWidgetCatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogTitle == null) {
        break missingId;
      }

      return new VhHomeHorTabsBinding((LinearLayout) rootView, barrierTitle,
          frameViewWidgetCatalogHeader, imageViewArrowRight, linearRootViewWidgetCatalog,
          recyclerViewHomeHorTabs, textViewWidgetCatalogSeeAll, textViewWidgetCatalogSubTi,
          textViewWidgetCatalogTitle);
    }
    // Reached only through a break. id still holds the last id tried: if the RecyclerView is
    // missing it holds R.id.recyclerView_home_hor_tabs, and that id's full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
