/*
 * Holds direct references to the views of one shelf ebook list row built from the
 * vh_my_shelf_ebook_list layout. inflate creates the view tree with LayoutInflater and hands its
 * root to bind. bind looks up fourteen child views by resource ID and passes them to the
 * constructor, together with the root cast to ConstraintLayout. After that, callers reach every
 * child through final fields without further searches. If a required ID is absent, bind throws a
 * NullPointerException naming the first one it could not find.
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
import com.melnevex.tunwalai.android.view.DownloadProgressView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the row's top-level
 * view through getRoot.
 */
public final class VhMyShelfEbookListBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a layout whose root is any other class
   * fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final DownloadProgressView downloadProgressView;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewContentType;

  /**
   * Filled from R.id.ivCover; the field name and the layout ID differ.
   */
  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final ConstraintLayout layoutTitleName;

  /**
   * Filled from R.id.txtSubtitle.
   */
  @NonNull
  public final TextView textViewAuthorName;

  /**
   * Filled from R.id.txtTitle.
   */
  @NonNull
  public final TextView textViewEbookName;

  /**
   * Filled from R.id.txtDate.
   */
  @NonNull
  public final TextView textViewUpdateDate;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Stores each view as given, with no checks; bind is the path that ensures none is null, so a
   * direct caller must supply the same views itself.
   */
  public VhMyShelfEbookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull DownloadProgressView downloadProgressView,
      @NonNull ImageView iconTick, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewAiCoverMaskIcon, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewCover, @NonNull ImageView img3DotItem,
      @NonNull CardView layoutCover, @NonNull ConstraintLayout layoutTitleName,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewEbookName,
      @NonNull TextView textViewUpdateDate, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.downloadProgressView = downloadProgressView;
    this.iconTick = iconTick;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.layoutTitleName = layoutTitleName;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewEbookName = textViewEbookName;
    this.textViewUpdateDate = textViewUpdateDate;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object that was passed to bind as rootView.
    return rootView;
  }

  @NonNull
  public static VhMyShelfEbookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which is what bind
    // needs. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.vh_my_shelf_ebook_list, parent, false);
    // Attachment is done by hand and only on request; with attachToParent true, parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMyShelfEbookListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // id keeps the last ID tried, so any break out of this block leaves it naming the missing
    // view. A full success returns from inside the block and never reaches the error code below.
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById searches the root's descendants, so each ID must belong to a view inside
      // the row, not to the root itself.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.download_progress_view;
      DownloadProgressView downloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressView == null) {
        break missingId;
      }

      id = R.id.icon_tick;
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

      id = R.id.imageView_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.img_3dot_item;
      ImageView img3DotItem = ViewBindings.findChildViewById(rootView, id);
      if (img3DotItem == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_title_name;
      ConstraintLayout layoutTitleName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleName == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView textViewEbookName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEbookName == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView textViewUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateDate == null) {
        break missingId;
      }

      id = R.id.view_AiCover_mask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a missing child is reported before
      // a wrong root type would be.
      return new VhMyShelfEbookListBinding((ConstraintLayout) rootView, badgeExclusive,
          downloadProgressView, iconTick, imageViewAiCoverBadge, imageViewAiCoverMaskIcon,
          imageViewContentType, imageViewCover, img3DotItem, layoutCover, layoutTitleName,
          textViewAuthorName, textViewEbookName, textViewUpdateDate, viewAiCoverMask);
    }
    // Turns the numeric ID into its full resource name, such as
    // com.melnevex.tunwalai.android:id/icon_tick, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
