/*
 * Binds the catalog_gallery_content layout: a header area wrapped in its own nested binding, plus
 * two RecyclerView children. inflate builds the layout and delegates to bind. bind finds each
 * child under the root, turns the header view into a CustomHomeHeaderViewBinding, and returns one
 * holder with final fields. An absent child ends binding with a NullPointerException that names
 * that child's resource.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.shared.models.R;

public final class CatalogGalleryContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a View. Its own fields give access to the header's widgets, and
   * it was built from the view with id R.id.frameViewWidgetCatalogHeader.
   */
  @NonNull
  public final CustomHomeHeaderViewBinding frameViewWidgetCatalogHeader;

  @NonNull
  public final RecyclerView recycleViewWidgetGallery;

  @NonNull
  public final RecyclerView viewPager;

  public CatalogGalleryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomHomeHeaderViewBinding frameViewWidgetCatalogHeader,
      @NonNull RecyclerView recycleViewWidgetGallery, @NonNull RecyclerView viewPager) {
    this.rootView = rootView;
    this.frameViewWidgetCatalogHeader = frameViewWidgetCatalogHeader;
    this.recycleViewWidgetGallery = recycleViewWidgetGallery;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static CatalogGalleryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // expects. The manual addView then attaches the root only when the caller asks for it.
    View root = inflater.inflate(R.layout.catalog_gallery_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogGalleryContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.frameViewWidgetCatalogHeader;
      View frameViewWidgetCatalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogHeader == null) {
        break missingId;
      }
      // The header is bound as soon as it is found. Any exception from the nested bind therefore
      // leaves this method before recycleViewWidgetGallery or viewPager is looked up.
      CustomHomeHeaderViewBinding binding_frameViewWidgetCatalogHeader = CustomHomeHeaderViewBinding.bind(frameViewWidgetCatalogHeader);

      id = R.id.recycleViewWidgetGallery;
      RecyclerView recycleViewWidgetGallery = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewWidgetGallery == null) {
        break missingId;
      }

      id = R.id.viewPager;
      RecyclerView viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast fails with ClassCastException.
      return new CatalogGalleryContentBinding((ConstraintLayout) rootView,
          binding_frameViewWidgetCatalogHeader, recycleViewWidgetGallery, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
