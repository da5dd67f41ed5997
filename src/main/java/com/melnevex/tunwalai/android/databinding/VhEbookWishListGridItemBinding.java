/*
 * Holds direct references to the views of the vh_ebook_wish_list_grid_item layout, so a caller
 * reaches each child without repeated lookups. A caller can inflate the layout through inflate,
 * which passes the new root to bind, or can pass an already inflated root straight to bind. bind
 * looks up nine child views by id in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names that id. When every view is found, it builds the binding, whose
 * fields are final and set once.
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

/**
 * A {@link ViewBinding} for {@code R.layout.vh_ebook_wish_list_grid_item}.
 */
public final class VhEbookWishListGridItemBinding implements ViewBinding {
  /**
   * The outermost view of the layout, which getRoot returns; when the binding is built by bind,
   * layoutRoot refers to this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final FrameLayout layoutCover;

  /**
   * bind does not look this up by id; it stores rootView cast to ConstraintLayout here.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView txtCountdown;

  /**
   * Stores the given views unchanged and checks nothing; bind calls this only after every lookup
   * has found its view.
   */
  public VhEbookWishListGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView iconTick,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewCover,
      @NonNull ImageView img3DotItem, @NonNull FrameLayout layoutCover,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView textViewAuthorName,
      @NonNull TextView textViewTitle, @NonNull TextView txtCountdown) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.iconTick = iconTick;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.layoutRoot = layoutRoot;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewTitle = textViewTitle;
    this.txtCountdown = txtCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookWishListGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build layout parameters without
    // attaching the view, so the view is added at most once, in the next step; attachToParent set
    // to true needs a non-null parent for addView to be reached.
    View root = inflater.inflate(R.layout.vh_ebook_wish_list_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookWishListGridItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.icon_tick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.img_3dot_item;
      ImageView img3DotItem = ViewBindings.findChildViewById(rootView, id);
      if (img3DotItem == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // This is a cast, not a search, so id is not updated; a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.text_view_author_name;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.txtCountdown;
      TextView txtCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdown == null) {
        break missingId;
      }

      return new VhEbookWishListGridItemBinding((ConstraintLayout) rootView, badgeExclusive,
          iconTick, imageViewContentType, imageViewCover, img3DotItem, layoutCover, layoutRoot,
          textViewAuthorName, textViewTitle, txtCountdown);
    }
    // Reached only through a break. For example, if badge_exclusive is present and icon_tick is
    // absent, id is R.id.icon_tick and the message ends with its full resource name in
    // package:id/entry form. If several views are absent, only the first one in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
