/*
 * Binds the vh_ebook_wish_list_item layout, a variant of the grid item that adds a price barrier
 * and two price texts, to typed fields. inflate creates the view tree and hands its root to bind.
 * bind resolves twelve children by id in a fixed sequence, and each step must succeed before the
 * next one runs. Any absent child ends the lookup with a NullPointerException that names its
 * resource. Otherwise bind passes the found views and the cast root to the constructor, which
 * stores them in final fields.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * A {@link ViewBinding} for {@code R.layout.vh_ebook_wish_list_item}.
 */
public final class VhEbookWishListItemBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind stores the same object in layoutRoot, so either field
   * reaches it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * A ConstraintLayout helper that is itself a View, so bind finds it by id like the other
   * children and requires it to exist.
   */
  @NonNull
  public final Barrier barrierPrice;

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
   * Filled by bind from a cast of rootView rather than from a lookup, so no missing-view check
   * applies to it.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPurchasePrice;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView txtCountdown;

  /**
   * Takes the views in the order bind passes them; several parameters share a type, so a caller of
   * this constructor must keep that order or fields end up holding the wrong views.
   */
  public VhEbookWishListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull Barrier barrierPrice,
      @NonNull ImageView iconTick, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewCover, @NonNull ImageView img3DotItem,
      @NonNull FrameLayout layoutCover, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewFullPrice,
      @NonNull TextView textViewPurchasePrice, @NonNull TextView textViewTitle,
      @NonNull TextView txtCountdown) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.barrierPrice = barrierPrice;
    this.iconTick = iconTick;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.layoutRoot = layoutRoot;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPurchasePrice = textViewPurchasePrice;
    this.textViewTitle = textViewTitle;
    this.txtCountdown = txtCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookWishListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attaching is done here by addView,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.vh_ebook_wish_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookWishListItemBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path after the block can name exactly
    // that id.
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.barrier_price;
      // The generic lookup returns whatever type is assigned, so if a view with this id is not a
      // Barrier, this assignment throws ClassCastException.
      Barrier barrierPrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierPrice == null) {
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

      // No id is assigned before this cast, so if the root is not a ConstraintLayout, the result
      // is a ClassCastException rather than a missing-view message.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.text_view_author_name;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_full_price;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.text_view_purchase_price;
      TextView textViewPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchasePrice == null) {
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

      // Reached only after all twelve lookups return non-null views; rootView is cast again for
      // the root field.
      return new VhEbookWishListItemBinding((ConstraintLayout) rootView, badgeExclusive,
          barrierPrice, iconTick, imageViewContentType, imageViewCover, img3DotItem, layoutCover,
          layoutRoot, textViewAuthorName, textViewFullPrice, textViewPurchasePrice, textViewTitle,
          txtCountdown);
    }
    // Turns the numeric id left by the break into its resource name. For example, if
    // text_view_full_price is absent, the exception text ends with that name in package:id/entry
    // form, and the checks for later ids never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
