/*
 * Binds the offline story grid cell layout, vh_offline_story_grid_item. Its views include image
 * views for badges and icons, a cover card, and text views for date, rank and chapter download
 * count. inflate builds the layout detached and may attach it, and bind then resolves each
 * required child by id in a fixed order. The first lookup that returns null stops binding and
 * raises an exception that names that id. The root view is stored twice, as rootView and as
 * llNewRankRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhOfflineStoryGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * Typed as AppCompatImageView, so the view at this id must be one; the lookup result is assigned
   * to this type, and another ImageView would throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView icNewBadge;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewNewRankBook;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final CardView layoutCover;

  /**
   * Filled by bind with the cast root view rather than a looked-up child, so it and rootView are
   * one object.
   */
  @NonNull
  public final ConstraintLayout llNewRankRoot;

  @NonNull
  public final AppCompatTextView textViewDate;

  @NonNull
  public final AppCompatTextView textViewNewRankDesc;

  @NonNull
  public final AppCompatTextView textViewNewRankTitle;

  /**
   * AppCompat-typed text view, which is subject to the same rule on view type as the other
   * AppCompat fields.
   */
  @NonNull
  public final AppCompatTextView txtChapterDownloadCount;

  public VhOfflineStoryGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull AppCompatImageView icNewBadge,
      @NonNull ImageView iconTick, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewEndStat, @NonNull AppCompatImageView imageViewNewRankBook,
      @NonNull ImageView img3DotItem, @NonNull CardView layoutCover,
      @NonNull ConstraintLayout llNewRankRoot, @NonNull AppCompatTextView textViewDate,
      @NonNull AppCompatTextView textViewNewRankDesc,
      @NonNull AppCompatTextView textViewNewRankTitle,
      @NonNull AppCompatTextView txtChapterDownloadCount) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.icNewBadge = icNewBadge;
    this.iconTick = iconTick;
    this.imageViewContentType = imageViewContentType;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewNewRankBook = imageViewNewRankBook;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.llNewRankRoot = llNewRankRoot;
    this.textViewDate = textViewDate;
    this.textViewNewRankDesc = textViewNewRankDesc;
    this.textViewNewRankTitle = textViewNewRankTitle;
    this.txtChapterDownloadCount = txtChapterDownloadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhOfflineStoryGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the cell root and not the parent; addView below
    // performs any attach.
    View root = inflater.inflate(R.layout.vh_offline_story_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhOfflineStoryGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block. If both iconTick and textViewDate are absent,
    // only iconTick is reported, because it is checked first.
    missingId: {
      id = R.id.badgeExclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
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

      // The root is cast between the layoutCover and textViewDate lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before the last four text views are
      // checked.
      ConstraintLayout llNewRankRoot = (ConstraintLayout) rootView;

      id = R.id.textViewDate;
      AppCompatTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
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

      id = R.id.txtChapterDownloadCount;
      // This is the last required lookup; after it passes, every constructor argument is non-null.
      AppCompatTextView txtChapterDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterDownloadCount == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, matching llNewRankRoot.
      return new VhOfflineStoryGridItemBinding((ConstraintLayout) rootView, badgeExclusive,
          icNewBadge, iconTick, imageViewContentType, imageViewEndStat, imageViewNewRankBook,
          img3DotItem, layoutCover, llNewRankRoot, textViewDate, textViewNewRankDesc,
          textViewNewRankTitle, txtChapterDownloadCount);
    }
    // Reached only after a break. The id left from the failed lookup becomes a readable resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
