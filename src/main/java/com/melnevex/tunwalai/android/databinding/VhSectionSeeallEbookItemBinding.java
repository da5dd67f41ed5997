/*
 * Holds typed references to the views of the vh_section_seeall_ebook_item layout: a
 * ConstraintLayout root with a cover card and image, an exclusive badge, a flash-sale row, and
 * author, title and price texts. inflate builds the view tree from the layout and hands it to
 * bind. bind looks up each child by resource ID and passes them all to the constructor, so callers
 * reach every view through final fields instead of repeated lookups. bind stops with a
 * NullPointerException naming the first child ID it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;

public final class VhSectionSeeallEbookItemBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind obtains it by casting the view it is given, so
   * any root that is not a ConstraintLayout fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final LinearLayout layoutFlashSale;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewDiscountedPrice;

  @NonNull
  public final TextView textViewFlashSaleDuration;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final LeadingIconTextView textViewTitle;

  /**
   * Only stores its arguments. Instances normally come from bind, which has already checked that
   * none of them is null.
   */
  public VhSectionSeeallEbookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView imageViewCover,
      @NonNull CardView layoutCover, @NonNull LinearLayout layoutFlashSale,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewDiscountedPrice,
      @NonNull TextView textViewFlashSaleDuration, @NonNull TextView textViewPrice,
      @NonNull LeadingIconTextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.layoutFlashSale = layoutFlashSale;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewDiscountedPrice = textViewDiscountedPrice;
    this.textViewFlashSaleDuration = textViewFlashSaleDuration;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent false so the parent still supplies layout
   * parameters, then added by hand when asked. With attachToParent true the parent must not be
   * null, because addView is called on it.
   */
  @NonNull
  public static VhSectionSeeallEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_section_seeall_ebook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhSectionSeeallEbookItemBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for. It is assigned before each lookup so that, after a break,
    // it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, and falling out of it means a required
    // child is absent. Reaching the end of the block returns the finished binding instead.
    missingId: {
      // Lookups run in this fixed order, so when several children are missing only the first one
      // reached, badgeExclusive before imageViewCover and so on, is reported.
      id = R.id.badgeExclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layoutFlashSale;
      LinearLayout layoutFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlashSale == null) {
        break missingId;
      }

      id = R.id.textViewAuthorName;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.textViewDiscountedPrice;
      TextView textViewDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.textViewFlashSaleDuration;
      TextView textViewFlashSaleDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSaleDuration == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      LeadingIconTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new VhSectionSeeallEbookItemBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewCover, layoutCover, layoutFlashSale, textViewAuthorName, textViewDiscountedPrice,
          textViewFlashSaleDuration, textViewPrice, textViewTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, a
    // missing textViewPrice yields a message ending in its id/textViewPrice resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
