/*
 * Binds the free-chapter promotion sheet: a close image, a header, a chapter count, original and
 * promotion price labels, a divider line and a fragment container. bind resolves these seven
 * children by ID in a fixed order and throws a NullPointerException naming the first one absent.
 * Otherwise it wraps them with the root in an instance whose fields never change.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class BottomSheetFreeChapterPromotionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the container view is held here; this class attaches no fragment to it.
   */
  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView labelOriginalPrice;

  @NonNull
  public final TextView labelPromotionPrice;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewChapterCount;

  @NonNull
  public final TextView textViewHeader;

  public BottomSheetFreeChapterPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView contentContainer, @NonNull ImageView imageViewClose,
      @NonNull TextView labelOriginalPrice, @NonNull TextView labelPromotionPrice,
      @NonNull View line, @NonNull TextView textViewChapterCount, @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.imageViewClose = imageViewClose;
    this.labelOriginalPrice = labelOriginalPrice;
    this.labelPromotionPrice = labelPromotionPrice;
    this.line = line;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFreeChapterPromotionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break, id identifies the view that was not
    // found.
    missingId: {
      id = R.id.content_container;
      FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.label_original_price;
      TextView labelOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelOriginalPrice == null) {
        break missingId;
      }

      id = R.id.label_promotion_price;
      TextView labelPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelPromotionPrice == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_count;
      TextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The root cast requires the layout's top-level
      // view to be a ConstraintLayout.
      return new BottomSheetFreeChapterPromotionBinding((ConstraintLayout) rootView,
          contentContainer, imageViewClose, labelOriginalPrice, labelPromotionPrice, line,
          textViewChapterCount, textViewHeader);
    }
    // Example: if content_container, image_view_close and both price labels are found but line is
    // not, the message names line, and the two text views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
