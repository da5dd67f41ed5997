/*
 * Wraps one inflated grid item layout as typed, non-null references to its badges, cover card,
 * count rows, rank texts and mask views, so callers can set them without repeated lookups. inflate
 * creates the view tree from the layout resource and passes its root to bind. bind checks each
 * required child in a fixed order, stops at the first one absent, and otherwise builds the binding
 * in a single constructor call. Two fields, rootView and llNewRankRoot, hold the same object, the
 * layout's root, so changes made through either reach the same view. The fields are final and
 * never change after construction.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhFavGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * Unlike llNewRankRoot, this ConstraintLayout is a child found by its own ID, not the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final AppCompatImageView icNewBadge;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final AppCompatImageView imageViewBookCoinIcon;

  @NonNull
  public final AppCompatImageView imageViewBookMedalIcon;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewNewRankBook;

  @NonNull
  public final AppCompatImageView imageViewViewCount;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final LinearLayout llCoinCount;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llKeyCount;

  /**
   * Holds the same root view as rootView rather than a separate child, since bind fills it by
   * casting the root instead of looking it up; it has no ID check of its own.
   */
  @NonNull
  public final ConstraintLayout llNewRankRoot;

  @NonNull
  public final LinearLayout llTuntapCount;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final AppCompatTextView textViewCountdown;

  @NonNull
  public final AppCompatTextView textViewDate;

  @NonNull
  public final AppCompatTextView textViewDiscountPercent;

  @NonNull
  public final AppCompatTextView textViewNewRankCommentCount;

  @NonNull
  public final AppCompatTextView textViewNewRankDesc;

  @NonNull
  public final AppCompatTextView textViewNewRankTitle;

  @NonNull
  public final AppCompatTextView textViewNewRankViewCount;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Parameters follow the field order; bind passes the root twice, first as rootView and again as
   * llNewRankRoot, so a binding built by hand matches bind's result only if the same object goes
   * in both places.
   */
  public VhFavGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ConstraintLayout constraintLayout4,
      @NonNull AppCompatImageView icNewBadge, @NonNull ImageView iconTick,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull AppCompatImageView imageViewBookCoinIcon,
      @NonNull AppCompatImageView imageViewBookMedalIcon, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewEndStat, @NonNull AppCompatImageView imageViewNewRankBook,
      @NonNull AppCompatImageView imageViewViewCount, @NonNull ImageView img3DotItem,
      @NonNull CardView layoutCover, @NonNull LinearLayout llCoinCount,
      @NonNull LinearLayout llCommentCount, @NonNull LinearLayout llKeyCount,
      @NonNull ConstraintLayout llNewRankRoot, @NonNull LinearLayout llTuntapCount,
      @NonNull LinearLayout llViewCount, @NonNull AppCompatTextView textViewCountdown,
      @NonNull AppCompatTextView textViewDate, @NonNull AppCompatTextView textViewDiscountPercent,
      @NonNull AppCompatTextView textViewNewRankCommentCount,
      @NonNull AppCompatTextView textViewNewRankDesc,
      @NonNull AppCompatTextView textViewNewRankTitle,
      @NonNull AppCompatTextView textViewNewRankViewCount, @NonNull FrameLayout viewAiCoverMask) {
    // Plain assignments with no checks; the @NonNull annotations guide tools and are not enforced
    // here at run time.
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.constraintLayout4 = constraintLayout4;
    this.icNewBadge = icNewBadge;
    this.iconTick = iconTick;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewBookCoinIcon = imageViewBookCoinIcon;
    this.imageViewBookMedalIcon = imageViewBookMedalIcon;
    this.imageViewContentType = imageViewContentType;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewNewRankBook = imageViewNewRankBook;
    this.imageViewViewCount = imageViewViewCount;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.llCoinCount = llCoinCount;
    this.llCommentCount = llCommentCount;
    this.llKeyCount = llKeyCount;
    this.llNewRankRoot = llNewRankRoot;
    this.llTuntapCount = llTuntapCount;
    this.llViewCount = llViewCount;
    this.textViewCountdown = textViewCountdown;
    this.textViewDate = textViewDate;
    this.textViewDiscountPercent = textViewDiscountPercent;
    this.textViewNewRankCommentCount = textViewNewRankCommentCount;
    this.textViewNewRankDesc = textViewNewRankDesc;
    this.textViewNewRankTitle = textViewNewRankTitle;
    this.textViewNewRankViewCount = textViewNewRankViewCount;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance that llNewRankRoot holds.
    return rootView;
  }

  @NonNull
  public static VhFavGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater build the root's layout params from the parent
    // without attaching it yet.
    View root = inflater.inflate(R.layout.vh_fav_grid_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static VhFavGridItemBinding bind(@NonNull View rootView) {
    // Each lookup sets this before searching, so after a break it names the child that was not
    // found.
    int id;
    // The labeled block is a single exit for every failed lookup: each break skips the return and
    // falls through to the error code, so a binding is built only when all required children
    // exist.
    missingId: {
      id = R.id.badgeExclusive;
      // The generic lookup is cast to the declared type at assignment, so a child with this ID but
      // a different view class throws ClassCastException here rather than yielding null.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.icNewBadge;
      AppCompatImageView icNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (icNewBadge == null) {
        break missingId;
      }

      id = R.id.iconTick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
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

      id = R.id.imageViewBookCoinIcon;
      AppCompatImageView imageViewBookCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookCoinIcon == null) {
        break missingId;
      }

      id = R.id.imageViewBookMedalIcon;
      AppCompatImageView imageViewBookMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookMedalIcon == null) {
        break missingId;
      }

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewEndStat;
      ImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.imageViewNewRankBook;
      AppCompatImageView imageViewNewRankBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewRankBook == null) {
        break missingId;
      }

      id = R.id.imageViewViewCount;
      AppCompatImageView imageViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewCount == null) {
        break missingId;
      }

      id = R.id.img3DotItem;
      ImageView img3DotItem = ViewBindings.findChildViewById(rootView, id);
      if (img3DotItem == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.llCoinCount;
      LinearLayout llCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (llCoinCount == null) {
        break missingId;
      }

      id = R.id.llCommentCount;
      LinearLayout llCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (llCommentCount == null) {
        break missingId;
      }

      id = R.id.llKeyCount;
      LinearLayout llKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (llKeyCount == null) {
        break missingId;
      }

      // The root layout itself is the new-rank root.
      ConstraintLayout llNewRankRoot = (ConstraintLayout) rootView;

      // The root cast above does no lookup and cannot break out of the block; if the root is not a
      // ConstraintLayout it throws ClassCastException at once, while id still holds llKeyCount's
      // ID.
      id = R.id.llTuntapCount;
      LinearLayout llTuntapCount = ViewBindings.findChildViewById(rootView, id);
      if (llTuntapCount == null) {
        break missingId;
      }

      id = R.id.llViewCount;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.textViewCountdown;
      AppCompatTextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      AppCompatTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDiscountPercent;
      AppCompatTextView textViewDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountPercent == null) {
        break missingId;
      }

      // Example: if this child is absent, id holds R.id.textViewNewRankCommentCount when the break
      // happens, none of the later lookups run, and the message names only this ID even if
      // textViewNewRankDesc or later views are also missing.
      id = R.id.textViewNewRankCommentCount;
      AppCompatTextView textViewNewRankCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankCommentCount == null) {
        break missingId;
      }

      id = R.id.textViewNewRankDesc;
      AppCompatTextView textViewNewRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankDesc == null) {
        break missingId;
      }

      id = R.id.textViewNewRankTitle;
      AppCompatTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      id = R.id.textViewNewRankViewCount;
      AppCompatTextView textViewNewRankViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankViewCount == null) {
        break missingId;
      }

      // Last of 27 lookups; reaching the return below means every one of them found its child.
      id = R.id.viewAiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // The cast root goes in as the first argument and again in llNewRankRoot's own position, so
      // both of those fields end up pointing at the root.
      return new VhFavGridItemBinding(llNewRankRoot, badgeExclusive,
          constraintLayout4, icNewBadge, iconTick, imageViewAiCoverBadge, imageViewAiCoverMaskIcon,
          imageViewBookCoinIcon, imageViewBookMedalIcon, imageViewContentType, imageViewEndStat,
          imageViewNewRankBook, imageViewViewCount, img3DotItem, layoutCover, llCoinCount,
          llCommentCount, llKeyCount, llNewRankRoot, llTuntapCount, llViewCount, textViewCountdown,
          textViewDate, textViewDiscountPercent, textViewNewRankCommentCount, textViewNewRankDesc,
          textViewNewRankTitle, textViewNewRankViewCount, viewAiCoverMask);
    }
    // getResourceName turns the failing integer ID into its resource name for the message; the
    // failure surfaces as NullPointerException, not as a null return, so callers of bind and
    // inflate never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
