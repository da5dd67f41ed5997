/*
 * Binds one grid cell of a shelf of e-books, exposing its ConstraintLayout root and 13 children as
 * typed final fields. The children are image views, two FrameLayout containers, two text views and
 * a DownloadProgressView from the app's own view package. inflate builds the layout and passes its
 * root to bind, or a caller binds an existing root directly. bind resolves each child by ID in a
 * fixed order and constructs the instance only when all are present. Otherwise it throws an
 * exception naming the first absent ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DownloadProgressView;

public final class VhMyShelfEbookGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * Typed as the app's own DownloadProgressView, so the view declared under
   * R.id.downloadProgressView must be that class or a subclass for the lookup to assign.
   */
  @NonNull
  public final DownloadProgressView downloadProgressView;

  @NonNull
  public final ImageView iconChecked;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView img3DotItem;

  /**
   * The cover container here is a FrameLayout. The view found under R.id.layoutCover must be a
   * FrameLayout for this binding's lookup to hold.
   */
  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewEbookName;

  /**
   * Also a FrameLayout, found under R.id.view_aiCoverMask. It is a separate view from
   * imageViewAiCoverMaskIcon, which is looked up under its own ID.
   */
  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Parameter order mirrors the lookup order in bind, so adding a child means inserting it in the
   * same place in both.
   */
  public VhMyShelfEbookGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull DownloadProgressView downloadProgressView,
      @NonNull ImageView iconChecked, @NonNull ImageView iconTick,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewCover,
      @NonNull ImageView img3DotItem, @NonNull FrameLayout layoutCover,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewEbookName,
      @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.downloadProgressView = downloadProgressView;
    this.iconChecked = iconChecked;
    this.iconTick = iconTick;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewEbookName = textViewEbookName;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyShelfEbookGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the cell the parent's layout params, such
    // as a grid's. Attachment is left to the explicit addView below, so bind always works on the
    // cell's own root.
    View root = inflater.inflate(R.layout.vh_my_shelf_ebook_grid, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMyShelfEbookGridBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block turns any missing child into one exit path. For example, if the first
    // eight children resolve but R.id.img_3dot_item does not, id is left at that ID, the later
    // lookups are skipped, and the exception names img_3dot_item.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      // The lookup assigns straight into a DownloadProgressView variable, so the layout must
      // declare that view class under this ID.
      id = R.id.downloadProgressView;
      DownloadProgressView downloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressView == null) {
        break missingId;
      }

      id = R.id.iconChecked;
      ImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      id = R.id.iconTick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
        break missingId;
      }

      id = R.id.imageView_aiCoverBadge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.imageView_aiCoverMaskIcon;
      ImageView imageViewAiCoverMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverMaskIcon == null) {
        break missingId;
      }

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      // The variable name and the resource name differ in form: R.id.img_3dot_item is bound to
      // img3DotItem.
      id = R.id.img_3dot_item;
      ImageView img3DotItem = ViewBindings.findChildViewById(rootView, id);
      if (img3DotItem == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.textViewAuthorName;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.textViewEbookName;
      TextView textViewEbookName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEbookName == null) {
        break missingId;
      }

      id = R.id.view_aiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all 13
      // lookups have succeeded.
      return new VhMyShelfEbookGridBinding((ConstraintLayout) rootView, badgeExclusive,
          downloadProgressView, iconChecked, iconTick, imageViewAiCoverBadge,
          imageViewAiCoverMaskIcon, imageViewContentType, imageViewCover, img3DotItem, layoutCover,
          textViewAuthorName, textViewEbookName, viewAiCoverMask);
    }
    // Reached only through a break. getResourceName turns the failed integer ID into its full
    // resource name, so the message identifies the missing child by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
