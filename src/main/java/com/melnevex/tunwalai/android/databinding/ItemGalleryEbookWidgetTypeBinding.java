/*
 * Binds the item_gallery_ebook_widget_type layout, a ConstraintLayout root with six descendants,
 * to final fields. inflate creates the tree and passes it to bind, which resolves each descendant
 * by ID, and the constructor stores them. The field set and lookup order match
 * ItemGalleryWidgetTypeBinding. bind does not check which layout produced the tree, so either
 * class's bind accepts any tree with these six IDs under a ConstraintLayout root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ItemGalleryEbookWidgetTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by lookup. It is a separate object from rootView even though
   * both have the same type.
   */
  @NonNull
  public final ConstraintLayout clBorder;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewWidget;

  @NonNull
  public final CardView layoutImageCover;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  public ItemGalleryEbookWidgetTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBorder, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewAiCoverMaskIcon, @NonNull ImageView imageViewWidget,
      @NonNull CardView layoutImageCover, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.clBorder = clBorder;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewWidget = imageViewWidget;
    this.layoutImageCover = layoutImageCover;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryEbookWidgetTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's own root for bind. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_gallery_ebook_widget_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryEbookWidgetTypeBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Six lookups run in order, from cl_border to viewAiCoverMask. A failed one breaks past the
    // return, so only the code after the block runs.
    missingId: {
      id = R.id.cl_border;
      ConstraintLayout clBorder = ViewBindings.findChildViewById(rootView, id);
      if (clBorder == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverBadge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverMaskIcon;
      ImageView imageViewAiCoverMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverMaskIcon == null) {
        break missingId;
      }

      id = R.id.image_view_widget;
      ImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
        break missingId;
      }

      id = R.id.layout_image_cover;
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Reached only when all six views were found. A root that is not a ConstraintLayout fails
      // this cast.
      return new ItemGalleryEbookWidgetTypeBinding((ConstraintLayout) rootView, clBorder,
          imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewWidget, layoutImageCover,
          viewAiCoverMask);
    }
    // Example: with image_view_widget absent, cl_border and both imageViewAiCover views are found,
    // id is left as R.id.image_view_widget, and that ID's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
