/*
 * Binds the vh_ebook_category_item layout and tolerates some views being absent: seven fields may
 * hold null, while six child views and the ConstraintLayout root must exist. inflate builds the
 * tree and hands its root to bind. bind interleaves unchecked lookups for optional views with
 * checked lookups for required ones, then either returns a binding or throws naming the first
 * missing required view. Callers must null-check the nullable fields before use, because an absent
 * optional view is stored as null rather than reported.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;

public final class VhEbookCategoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Null when the bound layout has no badge_exclusive view; bind never fails because of it.
   */
  @Nullable
  public final ImageView badgeExclusive;

  @Nullable
  public final Barrier barrier;

  @NonNull
  public final ImageView imageViewCover;

  @Nullable
  public final ImageView imageViewFlashSaleDuration;

  @NonNull
  public final CardView layoutCover;

  @Nullable
  public final Group layoutFlashSale;

  @Nullable
  public final LinearLayout llFlashSale;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewDiscountedPrice;

  /**
   * Required, even though its companion icon imageViewFlashSaleDuration and the flash-sale
   * containers are optional, so a layout lacking this text view fails to bind.
   */
  @NonNull
  public final TextView textViewFlashSaleDuration;

  /**
   * Typed as LeadingIconTextView, unlike textViewTitle, which is a plain TextView; both are
   * optional, and either or both may be null.
   */
  @Nullable
  public final LeadingIconTextView textViewItemTitle;

  @NonNull
  public final TextView textViewPrice;

  @Nullable
  public final TextView textViewTitle;

  /**
   * Nullable parameters accept null directly, so a binding built here can carry any mix of present
   * and absent optional views.
   */
  public VhEbookCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView badgeExclusive, @Nullable Barrier barrier,
      @NonNull ImageView imageViewCover, @Nullable ImageView imageViewFlashSaleDuration,
      @NonNull CardView layoutCover, @Nullable Group layoutFlashSale,
      @Nullable LinearLayout llFlashSale, @NonNull TextView textViewAuthorName,
      @NonNull TextView textViewDiscountedPrice, @NonNull TextView textViewFlashSaleDuration,
      @Nullable LeadingIconTextView textViewItemTitle, @NonNull TextView textViewPrice,
      @Nullable TextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.barrier = barrier;
    this.imageViewCover = imageViewCover;
    this.imageViewFlashSaleDuration = imageViewFlashSaleDuration;
    this.layoutCover = layoutCover;
    this.layoutFlashSale = layoutFlashSale;
    this.llFlashSale = llFlashSale;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewDiscountedPrice = textViewDiscountedPrice;
    this.textViewFlashSaleDuration = textViewFlashSaleDuration;
    this.textViewItemTitle = textViewItemTitle;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets the parent's layout
    // parameters and the item root itself is what bind receives.
    View root = inflater.inflate(R.layout.vh_ebook_category_item, parent, false);
    // Attaching, when requested, happens as a separate addView after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Optional views are fetched by ID directly and never stored in id. A break therefore always
   * reports the last required lookup, never an optional one.
   */
  @NonNull
  public static VhEbookCategoryItemBinding bind(@NonNull View rootView) {
    // Optional views may be absent in some layout variants; only required ones record their ID
    // so a missing view can be reported by name.
    int id;
    missingId: {
      // Optional lookups pass the ID inline and skip the null check; a null result simply flows on
      // to the constructor.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, R.id.badge_exclusive);

      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      ImageView imageViewFlashSaleDuration = ViewBindings.findChildViewById(rootView, R.id.image_view_flash_sale_duration);

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      Group layoutFlashSale = ViewBindings.findChildViewById(rootView, R.id.layout_flash_sale);

      LinearLayout llFlashSale = ViewBindings.findChildViewById(rootView, R.id.ll_flash_sale);

      id = R.id.text_view_author_name;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_discounted_price;
      TextView textViewDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountedPrice == null) {
        break missingId;
      }

      // For example, if text_view_discounted_price is found but this view is not, id equals
      // text_view_flash_sale_duration at the break, even though optional lookups ran before it.
      id = R.id.text_view_flash_sale_duration;
      TextView textViewFlashSaleDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSaleDuration == null) {
        break missingId;
      }

      LeadingIconTextView textViewItemTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_item_title);

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);

      // Reaching this point means all six required views were found; the cast still fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new VhEbookCategoryItemBinding((ConstraintLayout) rootView, badgeExclusive, barrier,
          imageViewCover, imageViewFlashSaleDuration, layoutCover, layoutFlashSale, llFlashSale,
          textViewAuthorName, textViewDiscountedPrice, textViewFlashSaleDuration, textViewItemTitle,
          textViewPrice, textViewTitle);
    }
    // The failing required ID is expanded into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
