/*
 * Holds typed references to the views of the fragment_gallery_ebook_home_widget layout, so callers
 * can reach them without their own lookups. inflate builds the layout from R.layout and hands its
 * root to bind. bind finds each of the 21 required child views by ID, in a fixed order, and passes
 * them to the constructor. The constructor stores them in public final fields that are set once
 * and never change. getRoot returns the same root ConstraintLayout that bind was given, and a
 * layout missing any of those IDs makes bind throw instead of returning a partly filled binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class FragmentGalleryEbookHomeWidgetBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout; each other field is a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView iconFlashsale;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final CardView layoutImageCover;

  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final TextView textReviewCount;

  @NonNull
  public final AppCompatTextView textViewChapterCount;

  @NonNull
  public final AppCompatTextView textViewDownloadCount;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final AppCompatTextView textViewWidgetCatagory;

  @NonNull
  public final DrawableTextView textViewWidgetDesc;

  @NonNull
  public final AppCompatTextView textViewWidgetSyno;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Only stores the given views and checks nothing, so the null checks and the shared root come
   * from bind, which is how inflate builds instances.
   */
  public FragmentGalleryEbookHomeWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ConstraintLayout clContent,
      @NonNull ImageView iconFlashsale, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewAiCoverMaskIcon, @NonNull ImageView imageViewBg,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull CardView layoutImageCover, @NonNull ConstraintLayout layoutView,
      @NonNull TextView textReviewCount, @NonNull AppCompatTextView textViewChapterCount,
      @NonNull AppCompatTextView textViewDownloadCount, @NonNull TextView textViewFlashSale,
      @NonNull TextView textViewFullPrice, @NonNull TextView textViewPrice,
      @NonNull AppCompatTextView textViewWidgetCatagory, @NonNull DrawableTextView textViewWidgetDesc,
      @NonNull AppCompatTextView textViewWidgetSyno, @NonNull DrawableTextView textViewWidgetTitle,
      @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.clContent = clContent;
    this.iconFlashsale = iconFlashsale;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewBg = imageViewBg;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.layoutImageCover = layoutImageCover;
    this.layoutView = layoutView;
    this.textReviewCount = textReviewCount;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewDownloadCount = textViewDownloadCount;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.textViewWidgetCatagory = textViewWidgetCatagory;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetSyno = textViewWidgetSyno;
    this.textViewWidgetTitle = textViewWidgetTitle;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
    // root without a cast.
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static FragmentGalleryEbookHomeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself, while parent still supplies
    // layout params for the root; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_gallery_ebook_home_widget, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, after the inflater has already given it layout
      // params.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout; the root must be a ConstraintLayout, or the cast
   * at the end throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentGalleryEbookHomeWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its ID is reported below.
    int id;
    // Each step writes id before its lookup, so when a lookup returns null and breaks out, id
    // still names that view. Lookups stop at the first null: if only textViewPrice were absent,
    // the fifteen earlier views are found, id is left at R.id.textViewPrice, and the last five are
    // never searched.
    missingId: {
      id = R.id.badgeExclusive;
      // The result is cast to the declared type on assignment, so a view with the right ID but
      // another class throws ClassCastException rather than breaking out.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iconFlashsale;
      ImageView iconFlashsale = ViewBindings.findChildViewById(rootView, id);
      if (iconFlashsale == null) {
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

      id = R.id.imageViewBg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      ConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layoutImageCover;
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
        break missingId;
      }

      id = R.id.layoutView;
      ConstraintLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.textReviewCount;
      TextView textReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textReviewCount == null) {
        break missingId;
      }

      id = R.id.textViewChapterCount;
      AppCompatTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.textViewDownloadCount;
      AppCompatTextView textViewDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownloadCount == null) {
        break missingId;
      }

      id = R.id.textViewFlashSale;
      TextView textViewFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSale == null) {
        break missingId;
      }

      id = R.id.textViewFullPrice;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewWidgetCatagory;
      AppCompatTextView textViewWidgetCatagory = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatagory == null) {
        break missingId;
      }

      id = R.id.textViewWidgetDesc;
      DrawableTextView textViewWidgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetDesc == null) {
        break missingId;
      }

      id = R.id.textViewWidgetSyno;
      AppCompatTextView textViewWidgetSyno = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetSyno == null) {
        break missingId;
      }

      id = R.id.textViewWidgetTitle;
      DrawableTextView textViewWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetTitle == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null; rootView is cast here and not checked
      // earlier.
      return new FragmentGalleryEbookHomeWidgetBinding((ConstraintLayout) rootView, badgeExclusive,
          clContent, iconFlashsale, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewBg,
          imageViewCover, layoutCover, layoutImageCover, layoutView, textReviewCount,
          textViewChapterCount, textViewDownloadCount, textViewFlashSale, textViewFullPrice,
          textViewPrice, textViewWidgetCatagory, textViewWidgetDesc, textViewWidgetSyno,
          textViewWidgetTitle, viewAiCoverMask);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
