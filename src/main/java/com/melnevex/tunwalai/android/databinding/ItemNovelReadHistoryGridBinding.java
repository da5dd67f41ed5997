/*
 * Binds the widgets of the item_novel_read_history_grid layout to typed fields so callers skip
 * repeated ID searches. inflate creates the item from the layout and delegates to bind. bind looks
 * up fourteen children by ID, reuses the root as novelReadHistoryContainer, and passes all sixteen
 * references to the constructor. A lookup failure ends in an exception naming the first absent
 * view, so a returned binding has no null fields. Beyond those final references the class keeps no
 * state.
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

public final class ItemNovelReadHistoryGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewNovelThumbnail;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final CardView layoutCover;

  /**
   * bind fills this with the root itself, making it the same object as rootView, so a change made
   * through either field shows in both.
   */
  @NonNull
  public final ConstraintLayout novelReadHistoryContainer;

  /**
   * Typed as AppCompatTextView, so bind requires the view under this ID to be that class or a
   * subclass; a plain TextView there fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView textViewCountdown;

  @NonNull
  public final TextView textViewNovelLatestRead;

  @NonNull
  public final TextView textViewNovelName;

  @NonNull
  public final TextView textViewNovelWriterName;

  @NonNull
  public final AppCompatTextView txtLastRead;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Takes the references verbatim with no checks, so a caller building one directly must keep the
   * non-null promise the annotations make.
   */
  public ItemNovelReadHistoryGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView iconTick,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewNovelThumbnail,
      @NonNull ImageView img3DotItem, @NonNull CardView layoutCover,
      @NonNull ConstraintLayout novelReadHistoryContainer,
      @NonNull AppCompatTextView textViewCountdown, @NonNull TextView textViewNovelLatestRead,
      @NonNull TextView textViewNovelName, @NonNull TextView textViewNovelWriterName,
      @NonNull AppCompatTextView txtLastRead, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.iconTick = iconTick;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewContentType = imageViewContentType;
    this.imageViewNovelThumbnail = imageViewNovelThumbnail;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.novelReadHistoryContainer = novelReadHistoryContainer;
    this.textViewCountdown = textViewCountdown;
    this.textViewNovelLatestRead = textViewNovelLatestRead;
    this.textViewNovelName = textViewNovelName;
    this.textViewNovelWriterName = textViewNovelWriterName;
    this.txtLastRead = txtLastRead;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new grid item and binds it. parent may be null only when attachToParent is false,
   * since the attach step calls parent.addView directly. A non-null parent with attachToParent
   * false still shapes the root's layout parameters.
   */
  @NonNull
  public static ItemNovelReadHistoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, because with attach true it would return parent rather
    // than the item, and bind needs the item's own root.
    View root = inflater.inflate(R.layout.item_novel_read_history_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks all fourteen IDs in declaration order. If img3DotItem were missing, the six lookups
   * before it succeed, id holds R.id.img3DotItem at the break, and the exception names it;
   * layoutCover and later views are never searched.
   */
  @NonNull
  public static ItemNovelReadHistoryGridBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.badgeExclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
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

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewNovelThumbnail;
      ImageView imageViewNovelThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNovelThumbnail == null) {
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

      // The root stands in for this container directly. The cast, repeated when the binding is
      // built, throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout novelReadHistoryContainer = (ConstraintLayout) rootView;

      id = R.id.textViewCountdown;
      // findChildViewById is generic, so the AppCompatTextView cast happens on this assignment; a
      // mismatched type throws before reaching the null check.
      AppCompatTextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewNovelLatestRead;
      TextView textViewNovelLatestRead = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelLatestRead == null) {
        break missingId;
      }

      id = R.id.textViewNovelName;
      TextView textViewNovelName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelName == null) {
        break missingId;
      }

      id = R.id.textViewNovelWriterName;
      TextView textViewNovelWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelWriterName == null) {
        break missingId;
      }

      id = R.id.txtLastRead;
      AppCompatTextView txtLastRead = ViewBindings.findChildViewById(rootView, id);
      if (txtLastRead == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      return new ItemNovelReadHistoryGridBinding((ConstraintLayout) rootView, badgeExclusive,
          iconTick, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewContentType,
          imageViewNovelThumbnail, img3DotItem, layoutCover, novelReadHistoryContainer,
          textViewCountdown, textViewNovelLatestRead, textViewNovelName, textViewNovelWriterName,
          txtLastRead, viewAiCoverMask);
    }
    // Reached only through a break. getResourceName converts id into its package:id/name string
    // for the message, which ends in id/txtLastRead when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
