/*
 * Binds the fragment_gallery_home_widget layout to typed fields. inflate builds the view tree and
 * passes its root to bind, bind resolves 20 required child IDs in a fixed sequence and hands them
 * to the constructor, and getRoot gives back that same root. One child, layoutPromote, is an
 * included layout, so bind wraps it in its own LayoutPromoteBinding and this binding exposes that
 * object rather than the bare view. Any missing ID makes bind throw, so a returned binding holds a
 * reference for every field.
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

public final class FragmentGalleryHomeWidgetBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed into bind; getRoot returns it, and every other field lives in its
   * tree.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final AppCompatImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewMature;

  @NonNull
  public final ImageView imageViewWidget;

  @NonNull
  public final CardView layoutImageCover;

  /**
   * Nested binding for the included promote layout; its own views are reached through it rather
   * than through fields here.
   */
  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final TextView textReviewCount;

  @NonNull
  public final AppCompatTextView textViewChapterCount;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final AppCompatTextView textViewViewCount;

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
   * Assigns each argument to its field with no checks; bind is what ensures the views are non-null
   * and come from one root.
   */
  public FragmentGalleryHomeWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ConstraintLayout clContent,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull ImageView imageViewBg, @NonNull AppCompatImageView imageViewEndStat,
      @NonNull AppCompatImageView imageViewMature, @NonNull ImageView imageViewWidget,
      @NonNull CardView layoutImageCover, @NonNull LayoutPromoteBinding layoutPromote,
      @NonNull ConstraintLayout layoutView, @NonNull TextView textReviewCount,
      @NonNull AppCompatTextView textViewChapterCount, @NonNull TextView textViewCountdown,
      @NonNull AppCompatTextView textViewViewCount, @NonNull AppCompatTextView textViewWidgetCatagory,
      @NonNull DrawableTextView textViewWidgetDesc, @NonNull AppCompatTextView textViewWidgetSyno,
      @NonNull DrawableTextView textViewWidgetTitle, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.clContent = clContent;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewBg = imageViewBg;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewMature = imageViewMature;
    this.imageViewWidget = imageViewWidget;
    this.layoutImageCover = layoutImageCover;
    this.layoutPromote = layoutPromote;
    this.layoutView = layoutView;
    this.textReviewCount = textReviewCount;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewCountdown = textViewCountdown;
    this.textViewViewCount = textViewViewCount;
    this.textViewWidgetCatagory = textViewWidgetCatagory;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetSyno = textViewWidgetSyno;
    this.textViewWidgetTitle = textViewWidgetTitle;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root typed as ConstraintLayout, the same object that was given to bind.
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step dereferences it.
   */
  @NonNull
  public static FragmentGalleryHomeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that root is the layout's own root view; with attachToRoot
    // true, the inflater would return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_gallery_home_widget, parent, false);
    if (attachToParent) {
      // The manual attach gives the same result as the inflater's attach but keeps root pointing
      // at the layout view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree of this layout and returns a new binding on each call, so two calls
   * on one root give two objects sharing the same views.
   */
  @NonNull
  public static FragmentGalleryHomeWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its ID is reported below.
    int id;
    // id is set before every lookup, so the break leaves it naming the view that was not found.
    // For example, a tree missing only imageViewMature passes the first six lookups, exits with id
    // equal to R.id.imageViewMature, and never looks up the remaining thirteen IDs.
    missingId: {
      id = R.id.badgeExclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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
      // Found as a plain View because only its presence is checked here; typed access comes from
      // the binding built on the next step.
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      // Builds the nested binding as soon as the include is found, before the later IDs are
      // checked; any exception from this call leaves bind directly instead of going through the ID
      // report below.
      LayoutPromoteBinding binding_layoutPromote = LayoutPromoteBinding.bind(layoutPromote);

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

      // Every lookup succeeded; the root cast happens only now, so a root that is not a
      // ConstraintLayout fails with ClassCastException after the search.
      return new FragmentGalleryHomeWidgetBinding((ConstraintLayout) rootView, badgeExclusive,
          clContent, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewBg, imageViewEndStat,
          imageViewMature, imageViewWidget, layoutImageCover, binding_layoutPromote, layoutView,
          textReviewCount, textViewChapterCount, textViewCountdown, textViewViewCount,
          textViewWidgetCatagory, textViewWidgetDesc, textViewWidgetSyno, textViewWidgetTitle,
          viewAiCoverMask);
    }
    // Converts the numeric ID left by the break into its resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a FragmentGalleryHomeWidgetBinding is never returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
