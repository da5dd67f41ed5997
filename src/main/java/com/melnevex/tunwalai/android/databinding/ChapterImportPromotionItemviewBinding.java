/*
 * Binds one chapter_import_promotion_itemview row: a tick icon, a content-type image, a
 * DiscountChapterView badge and two text views for the index and the title. inflate creates the
 * row detached, attaches it to parent on request, and calls bind. bind resolves the five children
 * in a fixed order and returns a holder with final fields, or throws a NullPointerException for
 * the first child it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.shared.models.R;
import com.melnevex.tunwalai.android.widget.DiscountChapterView;

public final class ChapterImportPromotionItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewContentType;

  /**
   * Field name and resource id differ: this view is found under R.id.pricing_badge, and that is
   * the name an error message shows.
   */
  @NonNull
  public final DiscountChapterView pricingBadge;

  @NonNull
  public final TextView txtChapterTitle;

  @NonNull
  public final TextView txtIndex;

  public ChapterImportPromotionItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconTick, @NonNull ImageView imageViewContentType,
      @NonNull DiscountChapterView pricingBadge, @NonNull TextView txtChapterTitle,
      @NonNull TextView txtIndex) {
    this.rootView = rootView;
    this.iconTick = iconTick;
    this.imageViewContentType = imageViewContentType;
    this.pricingBadge = pricingBadge;
    this.txtChapterTitle = txtChapterTitle;
    this.txtIndex = txtIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ChapterImportPromotionItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself, which bind needs. Attaching is a
    // separate step below, and it fails with a NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.chapter_import_promotion_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterImportPromotionItemviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Each assignment to id comes just before its lookup. After a break, id therefore identifies
      // the failed child, and the code below turns it into a readable resource name.
      id = R.id.iconTick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
        break missingId;
      }

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.pricing_badge;
      // findChildViewById is generic, so the result is cast on assignment. A view with this id
      // that is not a DiscountChapterView causes a ClassCastException, not the missing-view error.
      DiscountChapterView pricingBadge = ViewBindings.findChildViewById(rootView, id);
      if (pricingBadge == null) {
        break missingId;
      }

      id = R.id.txtChapterTitle;
      TextView txtChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterTitle == null) {
        break missingId;
      }

      id = R.id.txtIndex;
      TextView txtIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtIndex == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The children are checked
      // first, so an absent child is reported before a wrong root type.
      return new ChapterImportPromotionItemviewBinding((ConstraintLayout) rootView, iconTick,
          imageViewContentType, pricingBadge, txtChapterTitle, txtIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
