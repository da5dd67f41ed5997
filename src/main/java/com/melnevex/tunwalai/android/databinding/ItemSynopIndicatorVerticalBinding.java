/*
 * Builds typed references to the views of the item_synop_indicator_vertical layout, with the same
 * view set and types as the horizontal indicator item. inflate turns the layout into a view tree,
 * can attach it to a parent, and delegates to bind. bind resolves every required id in a fixed
 * order, binds the promote sub-layout through LayoutPromoteBinding, and gives the results to the
 * constructor, which just stores them in final fields. A layout that lacks any required view makes
 * bind throw rather than return a binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * As a ViewBinding it exposes its inflated tree through getRoot to code that handles bindings
 * generically.
 */
public final class ItemSynopIndicatorVerticalBinding implements ViewBinding {
  /**
   * The layout's top view; bind requires it to be a ConstraintLayout and fails with
   * ClassCastException for any other root type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final AppCompatImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewMature;

  @NonNull
  public final ImageView imageViewWidget;

  @NonNull
  public final CardView layoutImageCover;

  /**
   * A binding over the nested promote layout rather than a view, so those inner views are reached
   * through its fields.
   */
  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  @NonNull
  public final TextView textReviewCount;

  @NonNull
  public final AppCompatTextView textViewChapterCount;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final AppCompatTextView textViewViewCount;

  @NonNull
  public final DrawableTextView textViewWidgetAuthor;

  @NonNull
  public final AppCompatTextView textViewWidgetCatagory;

  @NonNull
  public final AppCompatTextView textViewWidgetDesc;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Assigns each argument to its field with no validation; bind is the path that guarantees all
   * references are non-null and come from one tree.
   */
  public ItemSynopIndicatorVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewAiCoverMaskIcon, @NonNull AppCompatImageView imageViewEndStat,
      @NonNull AppCompatImageView imageViewMature, @NonNull ImageView imageViewWidget,
      @NonNull CardView layoutImageCover, @NonNull LayoutPromoteBinding layoutPromote,
      @NonNull TextView textReviewCount, @NonNull AppCompatTextView textViewChapterCount,
      @NonNull TextView textViewCountdown, @NonNull AppCompatTextView textViewViewCount,
      @NonNull DrawableTextView textViewWidgetAuthor,
      @NonNull AppCompatTextView textViewWidgetCatagory, @NonNull AppCompatTextView textViewWidgetDesc,
      @NonNull DrawableTextView textViewWidgetTitle, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewMature = imageViewMature;
    this.imageViewWidget = imageViewWidget;
    this.layoutImageCover = layoutImageCover;
    this.layoutPromote = layoutPromote;
    this.textReviewCount = textReviewCount;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewCountdown = textViewCountdown;
    this.textViewViewCount = textViewViewCount;
    this.textViewWidgetAuthor = textViewWidgetAuthor;
    this.textViewWidgetCatagory = textViewWidgetCatagory;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetTitle = textViewWidgetTitle;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called directly; with
   * false, parent may be null and the root is returned unattached.
   */
  @NonNull
  public static ItemSynopIndicatorVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's root, which bind
    // casts, while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.item_synop_indicator_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id beneath rootView one after another and constructs the binding only
   * if all are found; the first missing id aborts the remaining searches and leads to the
   * exception below.
   */
  @NonNull
  public static ItemSynopIndicatorVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving the block by break is the only way to reach the throw, and id then names the lookup
    // that failed. If, say, textViewChapterCount is absent while every earlier view exists, the
    // break happens with id equal to R.id.textViewChapterCount and nothing after it is checked.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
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

      id = R.id.imageViewEndStat;
      AppCompatImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.imageViewMature;
      AppCompatImageView imageViewMature = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMature == null) {
        break missingId;
      }

      id = R.id.imageViewWidget;
      ImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
        break missingId;
      }

      id = R.id.layoutImageCover;
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
        break missingId;
      }

      id = R.id.layoutPromote;
      // Kept as a plain View so it can be wrapped by its own binding class.
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      // Binding the promote sub-layout right away means its inner lookups happen before
      // textReviewCount and the later views of this layout are checked.
      LayoutPromoteBinding bindingLayoutPromote = LayoutPromoteBinding.bind(layoutPromote);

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

      id = R.id.textViewCountdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewViewCount;
      AppCompatTextView textViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewCount == null) {
        break missingId;
      }

      id = R.id.textViewWidgetAuthor;
      DrawableTextView textViewWidgetAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetAuthor == null) {
        break missingId;
      }

      id = R.id.textViewWidgetCatagory;
      AppCompatTextView textViewWidgetCatagory = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatagory == null) {
        break missingId;
      }

      id = R.id.textViewWidgetDesc;
      AppCompatTextView textViewWidgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetDesc == null) {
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

      // Only a full pass with no null lookup gets here, so a binding made by bind never contains a
      // null view; rootView must still be a ConstraintLayout for the cast.
      return new ItemSynopIndicatorVerticalBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewEndStat, imageViewMature,
          imageViewWidget, layoutImageCover, bindingLayoutPromote, textReviewCount,
          textViewChapterCount, textViewCountdown, textViewViewCount, textViewWidgetAuthor,
          textViewWidgetCatagory, textViewWidgetDesc, textViewWidgetTitle, viewAiCoverMask);
    }
    // Converts the numeric id into its full resource name, for example
    // "com.melnevex.tunwalai.android:id/textViewCountdown", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // resource or state exception, which matters for any caller that catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
