/*
 * Gives typed access to the catalog_gallery_ebook_content layout, which has the same three
 * children as CatalogGalleryContentBinding: a header bound through CustomHomeHeaderViewBinding and
 * two RecyclerView lists. inflate creates the layout without attaching it, adds it to the parent
 * on request, then calls bind. bind checks the children in a fixed order and either returns a
 * holder with final fields or throws for the first one it cannot find.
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

public final class CatalogGalleryEbookContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The header is held as a binding object, so its inner views come from that binding's fields
   * rather than from a View here.
   */
  @NonNull
  public final CustomHomeHeaderViewBinding frameViewWidgetCatalogHeader;

  @NonNull
  public final RecyclerView recycleViewWidgetGallery;

  @NonNull
  public final RecyclerView viewPager;

  public CatalogGalleryEbookContentBinding(@NonNull ConstraintLayout rootView,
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
  public static CatalogGalleryEbookContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root instead of parent, so bind receives
    // the right view. A null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.catalog_gallery_ebook_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogGalleryEbookContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order is header, gallery list, then viewPager. If the header and viewPager are
      // both absent, only the header's resource name is reported, because the first break skips
      // every later check.
      id = R.id.frameViewWidgetCatalogHeader;
      View frameViewWidgetCatalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogHeader == null) {
        break missingId;
      }
      // Binding the header view here lets the nested binding do its own child checks, and any
      // exception it throws propagates straight out of this method.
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

      // The bound view itself becomes the root, cast to ConstraintLayout. A different root type
      // throws ClassCastException.
      return new CatalogGalleryEbookContentBinding((ConstraintLayout) rootView,
          binding_frameViewWidgetCatalogHeader, recycleViewWidgetGallery, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
