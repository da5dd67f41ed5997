/*
 * Wraps an inflated ConstraintLayout and thirteen of its child views in final fields, so callers
 * reach each view directly instead of repeating id lookups. The static bind method finds every
 * child by resource id in a fixed order. It either returns a complete binding or throws, so a
 * caller never gets an object with some fields empty. This class has no inflate helper, unlike its
 * two neighbours in this package, so the caller must inflate the layout and pass its root to bind.
 */
package com.melnevex.ebook.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.ebook.R;

import com.melnevex.lib.chatnovel.customview.RoundedBottomImageView;

public final class WidgetContentJbookBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept as its ConstraintLayout type; getRoot returns
   * it, and it is the view to attach to a parent or set as content.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier draws nothing and positions itself at the outer edge of the views
   * it references, so views constrained to it move as those views grow or shrink.
   */
  @NonNull
  public final Barrier barrierHeader;

  @NonNull
  public final RoundedBottomImageView fbImgContent;

  @NonNull
  public final RoundedBottomImageView fbImgCover;

  @NonNull
  public final ImageView fbImgLike;

  @NonNull
  public final ImageView fbImgUser;

  @NonNull
  public final TextView fbLikeTotal;

  @NonNull
  public final TextView fbLocation;

  @NonNull
  public final TextView fbStatus;

  @NonNull
  public final TextView fbUsername;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the group references,
   * so one call on this field can show or hide several views together.
   */
  @NonNull
  public final Group groupContentImage;

  @NonNull
  public final ImageView iconTunbook;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Stores the references without checking them; bind only calls this after confirming that every
   * lookup returned a view.
   */
  public WidgetContentJbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierHeader, @NonNull RoundedBottomImageView fbImgContent,
      @NonNull RoundedBottomImageView fbImgCover, @NonNull ImageView fbImgLike,
      @NonNull ImageView fbImgUser, @NonNull TextView fbLikeTotal, @NonNull TextView fbLocation,
      @NonNull TextView fbStatus, @NonNull TextView fbUsername, @NonNull Group groupContentImage,
      @NonNull ImageView iconTunbook, @NonNull View line1, @NonNull View line2) {
    this.rootView = rootView;
    this.barrierHeader = barrierHeader;
    this.fbImgContent = fbImgContent;
    this.fbImgCover = fbImgCover;
    this.fbImgLike = fbImgLike;
    this.fbImgUser = fbImgUser;
    this.fbLikeTotal = fbLikeTotal;
    this.fbLocation = fbLocation;
    this.fbStatus = fbStatus;
    this.fbUsername = fbUsername;
    this.groupContentImage = groupContentImage;
    this.iconTunbook = iconTunbook;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetContentJbookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, which lets the code after the block name the missing view. Lookups stop at the first
    // failure, so if both fb_img_cover and line2 were absent, only fb_img_cover would be reported.
    missingId: {
      id = R.id.barrier_header;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.fb_img_content;
      RoundedBottomImageView fbImgContent = ViewBindings.findChildViewById(rootView, id);
      if (fbImgContent == null) {
        break missingId;
      }

      id = R.id.fb_img_cover;
      RoundedBottomImageView fbImgCover = ViewBindings.findChildViewById(rootView, id);
      if (fbImgCover == null) {
        break missingId;
      }

      id = R.id.fb_img_like;
      ImageView fbImgLike = ViewBindings.findChildViewById(rootView, id);
      if (fbImgLike == null) {
        break missingId;
      }

      id = R.id.fb_img_user;
      ImageView fbImgUser = ViewBindings.findChildViewById(rootView, id);
      if (fbImgUser == null) {
        break missingId;
      }

      id = R.id.fb_like_total;
      TextView fbLikeTotal = ViewBindings.findChildViewById(rootView, id);
      if (fbLikeTotal == null) {
        break missingId;
      }

      id = R.id.fb_location;
      TextView fbLocation = ViewBindings.findChildViewById(rootView, id);
      if (fbLocation == null) {
        break missingId;
      }

      id = R.id.fb_status;
      TextView fbStatus = ViewBindings.findChildViewById(rootView, id);
      if (fbStatus == null) {
        break missingId;
      }

      id = R.id.fb_username;
      TextView fbUsername = ViewBindings.findChildViewById(rootView, id);
      if (fbUsername == null) {
        break missingId;
      }

      id = R.id.group_content_image;
      Group groupContentImage = ViewBindings.findChildViewById(rootView, id);
      if (groupContentImage == null) {
        break missingId;
      }

      id = R.id.icon_tunbook;
      ImageView iconTunbook = ViewBindings.findChildViewById(rootView, id);
      if (iconTunbook == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view, which makes every @NonNull field
      // true at construction.
      return new WidgetContentJbookBinding((ConstraintLayout) rootView, barrierHeader,
          fbImgContent, fbImgCover, fbImgLike, fbImgUser, fbLikeTotal, fbLocation, fbStatus,
          fbUsername, groupContentImage, iconTunbook, line1, line2);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, for example
    // com.melnevex.ebook:id/line1, so the message names the view instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
