/*
 * Binds one chapter preview row: a content-type icon, a line view, a pricing badge, and name, date
 * and page-count text. inflate creates the row from its layout and then delegates to bind. bind
 * looks the children up by id under the root, reuses the root itself as layoutRoot, and stores
 * everything in an immutable holder. The first child whose id cannot be found stops binding with a
 * NullPointerException naming that resource.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.widget.PricingBadgeView;

public final class ItemChapterPreviewListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewContentType;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View line;

  @NonNull
  public final PricingBadgeView pricingBadge;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final AppCompatTextView textViewPages;

  public ItemChapterPreviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewContentType, @NonNull ConstraintLayout layoutRoot,
      @NonNull View line, @NonNull PricingBadgeView pricingBadge,
      @NonNull TextView textViewChapterName, @NonNull TextView textViewDateTime,
      @NonNull AppCompatTextView textViewPages) {
    this.rootView = rootView;
    this.imageViewContentType = imageViewContentType;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.pricingBadge = pricingBadge;
    this.textViewChapterName = textViewChapterName;
    this.textViewDateTime = textViewDateTime;
    this.textViewPages = textViewPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row root instead of parent, while parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_chapter_preview_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterPreviewListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup leaves this block early, so the code after it only runs with id set to
    // the first missing view.
    missingId: {
      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      // No lookup is needed here, since layoutRoot is the root. This cast throws
      // ClassCastException before the later lookups if the root is some other type.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // This id constant is taken from a different package's R class than the others.
      // findChildViewById compares only the integer, so the value must match the id carried by the
      // layout's line view.
      id = sg.bigo.ads.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pricing_badge;
      // findChildViewById is generic, so the result is cast to PricingBadgeView when it is
      // assigned. A view with this id but of another type throws ClassCastException here instead
      // of taking the missing-view path.
      PricingBadgeView pricingBadge = ViewBindings.findChildViewById(rootView, id);
      if (pricingBadge == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_date_time;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.text_view_pages;
      AppCompatTextView textViewPages = ViewBindings.findChildViewById(rootView, id);
      if (textViewPages == null) {
        break missingId;
      }

      return new ItemChapterPreviewListBinding((ConstraintLayout) rootView, imageViewContentType,
          layoutRoot, line, pricingBadge, textViewChapterName, textViewDateTime, textViewPages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
