/*
 * Gives typed access to the widgets of the item_novel_purchased_list layout, so callers use fields
 * instead of ID lookups. inflate builds the view tree from that layout and passes its root to
 * bind. bind finds ten children by ID, treats the root itself as one more container, and hands all
 * of them to the constructor. bind either returns a binding with every field filled or throws, so
 * an instance it creates holds no null reference. Instances keep only these final references and
 * change nothing after construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ItemNovelPurchasedListBinding implements ViewBinding {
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
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewNovelThumbnail;

  @NonNull
  public final CardView layoutCover;

  /**
   * When built by bind, this is the root view itself rather than a child, so it and rootView refer
   * to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout novelReadHistoryContainer;

  @NonNull
  public final TextView textViewNovelName;

  @NonNull
  public final TextView textViewNovelWriterName;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Stores each reference as given without checking it; only bind confirms the views came from the
   * layout.
   */
  public ItemNovelPurchasedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ConstraintLayout clContent,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewNovelThumbnail,
      @NonNull CardView layoutCover, @NonNull ConstraintLayout novelReadHistoryContainer,
      @NonNull TextView textViewNovelName, @NonNull TextView textViewNovelWriterName,
      @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.clContent = clContent;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewContentType = imageViewContentType;
    this.imageViewNovelThumbnail = imageViewNovelThumbnail;
    this.layoutCover = layoutCover;
    this.novelReadHistoryContainer = novelReadHistoryContainer;
    this.textViewNovelName = textViewNovelName;
    this.textViewNovelWriterName = textViewNovelWriterName;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a fresh item view from the layout and binds it. When attachToParent is true the view
   * is added to parent afterwards, so parent must then be non-null. When it is false, a given
   * parent only lends its layout parameters to the new root.
   */
  @NonNull
  public static ItemNovelPurchasedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: attaching would make it return parent instead of
    // the new item, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_novel_purchased_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if the layout had every view up to layoutCover but no textViewNovelName, id is
   * left as R.id.textViewNovelName and the method throws naming that ID; textViewNovelWriterName
   * and viewAiCoverMask are never checked.
   */
  @NonNull
  public static ItemNovelPurchasedListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.badgeExclusive;
      // The generic lookup is cast to ImageView on assignment, so a view with this ID but another
      // type throws ClassCastException instead of counting as missing.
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

      id = R.id.layoutCover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // No lookup here: the root is cast to ConstraintLayout, which throws ClassCastException if
      // the layout's root is some other type.
      ConstraintLayout novelReadHistoryContainer = (ConstraintLayout) rootView;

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

      id = R.id.viewAiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      return new ItemNovelPurchasedListBinding((ConstraintLayout) rootView, badgeExclusive,
          clContent, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewContentType,
          imageViewNovelThumbnail, layoutCover, novelReadHistoryContainer, textViewNovelName,
          textViewNovelWriterName, viewAiCoverMask);
    }
    // getResourceName turns the number into the full package:id/name form, so the message ends in
    // id/clContent when clContent is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
