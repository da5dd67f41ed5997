/*
 * Builds typed references to the views of the item_synop_indicator_horizontal layout so callers
 * can reach them without repeated id lookups. inflate builds the view tree from that layout, adds
 * it to a parent if asked, and hands it to bind. bind can also be called on its own with a tree
 * that was inflated elsewhere. bind searches the tree for each required id in a fixed order, wraps
 * the promote sub-layout in its own LayoutPromoteBinding, and passes everything to the
 * constructor, which only stores the references in final fields. The first absent view ends
 * binding with a NullPointerException instead of returning a partly filled object.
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
 * Implements ViewBinding so code that accepts any binding can take this one and reach the inflated
 * tree through getRoot.
 */
public final class ItemSynopIndicatorHorizontalBinding implements ViewBinding {
  /**
   * The outermost view of the layout; bind casts the view it receives to ConstraintLayout, so
   * binding a tree with any other root type fails with ClassCastException.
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
   * Not a view but a nested binding over the promote sub-layout, so that sub-layout's views are
   * reached through this object's own fields.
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

  public ItemSynopIndicatorHorizontalBinding(@NonNull ConstraintLayout rootView,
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
   * When attachToParent is true, parent must be non-null because this method calls parent.addView
   * itself; when it is false, parent may be null and the returned root stays detached.
   */
  @NonNull
  public static ItemSynopIndicatorHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent but still return the layout's own root rather than parent, which bind needs for
    // its cast.
    View root = inflater.inflate(R.layout.item_synop_indicator_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each required id in declaration order, then builds the binding;
   * the first id with no matching view skips every later lookup and throws, so at most one missing
   * view is reported per call.
   */
  @NonNull
  public static ItemSynopIndicatorHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break leaves id holding the lookup that failed, while a full pass returns from inside
    // the block. For example, if the first six lookups succeed and layoutImageCover is absent, id
    // is R.id.layoutImageCover at the break, and textReviewCount and the rest are never searched
    // even if they are absent too.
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
      // Held as a plain View because it is wrapped in its own binding class rather than stored
      // directly.
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      // The sub-layout is bound as soon as it is found, so its own lookups run before
      // textReviewCount and the later views here are searched.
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

      // Reaching this line means every lookup succeeded, so a binding built by bind holds no null
      // view; the cast still requires rootView to be a ConstraintLayout.
      return new ItemSynopIndicatorHorizontalBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewEndStat, imageViewMature,
          imageViewWidget, layoutImageCover, bindingLayoutPromote, textReviewCount,
          textViewChapterCount, textViewCountdown, textViewViewCount, textViewWidgetAuthor,
          textViewWidgetCatagory, textViewWidgetDesc, textViewWidgetTitle, viewAiCoverMask);
    }
    // getResourceName gives the full name, such as
    // "com.melnevex.tunwalai.android:id/imageViewMature", so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException even though nothing was dereferenced, so
    // callers who want to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
