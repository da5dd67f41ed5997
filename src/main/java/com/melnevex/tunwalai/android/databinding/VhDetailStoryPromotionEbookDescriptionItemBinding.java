/*
 * Wraps the promotion description sub-layout, a ConstraintLayout holding two text views, and has
 * no inflate method; within these files it is built by the enclosing promotion binding's bind on
 * the included view. bind requires both text views and throws naming the first one absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhDetailStoryPromotionEbookDescriptionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionCoinDiscountEbook;

  @NonNull
  public final TextView descriptionEbookUnlockChapter;

  public VhDetailStoryPromotionEbookDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionCoinDiscountEbook,
      @NonNull TextView descriptionEbookUnlockChapter) {
    this.rootView = rootView;
    this.descriptionCoinDiscountEbook = descriptionCoinDiscountEbook;
    this.descriptionEbookUnlockChapter = descriptionEbookUnlockChapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhDetailStoryPromotionEbookDescriptionItemBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    // The coin-discount text is checked before the unlock-chapter text, so when both are absent
    // the error names description_coin_discount_ebook.
    missingId: {
      id = R.id.description_coin_discount_ebook;
      TextView descriptionCoinDiscountEbook = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCoinDiscountEbook == null) {
        break missingId;
      }

      id = R.id.description_ebook_unlock_chapter;
      TextView descriptionEbookUnlockChapter = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEbookUnlockChapter == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the included layout's root is not a
      // ConstraintLayout.
      return new VhDetailStoryPromotionEbookDescriptionItemBinding((ConstraintLayout) rootView,
          descriptionCoinDiscountEbook, descriptionEbookUnlockChapter);
    }
    // The resource name includes package, type and entry, so the message identifies which of the
    // two views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
