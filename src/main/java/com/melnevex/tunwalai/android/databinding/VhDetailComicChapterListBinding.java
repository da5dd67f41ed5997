/*
 * Binds the vh_detail_comic_chapter_list layout: a ConstraintLayout root with 24 child views, each
 * kept in a final field. The children include two Barriers, a nested ConstraintLayout, two
 * ProgressBars, image views and text views. inflate builds the tree and hands it to bind. bind
 * looks up each child by id in the order the fields are declared and calls the constructor only
 * once all are found; otherwise it throws, naming the first id not found. layoutRoot is filled by
 * casting the root rather than by a lookup, so it and rootView refer to the same object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.widget.PricingBadgeView;

public final class VhDetailComicChapterListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier and barrierBottom are ConstraintLayout helpers rather than drawn views, yet bind
   * requires both; removing either from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierBottom;

  /**
   * A second ConstraintLayout below the root, distinct from rootView and layoutRoot, which both
   * point at the root itself.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageBookmark;

  @NonNull
  public final AppCompatImageView imageViewCallDownload;

  @NonNull
  public final AppCompatImageView imageViewComments;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final AppCompatImageView imageViewView;

  @NonNull
  public final AppCompatImageView imgTrashSample;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by id, so it can never be
   * the missing view.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTrash;

  /**
   * Typed as plain View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final PricingBadgeView pricingBadge;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarLoaded;

  @NonNull
  public final AppCompatTextView textCallDownload;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final AppCompatTextView textViewComments;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final DrawableTextView textViewOriginalPrice;

  @NonNull
  public final AppCompatTextView textViewPages;

  @NonNull
  public final TextView textViewPromotionEndTime;

  @NonNull
  public final TextView textViewTag;

  @NonNull
  public final AppCompatTextView textViewViews;

  @NonNull
  public final TextView txtUserSupported;

  /**
   * Stores the 26 views as given. bind passes the root both as rootView and as layoutRoot; the
   * constructor itself checks nothing.
   */
  public VhDetailComicChapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrierBottom,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imageBookmark,
      @NonNull AppCompatImageView imageViewCallDownload,
      @NonNull AppCompatImageView imageViewComments, @NonNull ImageView imageViewContentType,
      @NonNull AppCompatImageView imageViewView, @NonNull AppCompatImageView imgTrashSample,
      @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout layoutTrash, @NonNull View line,
      @NonNull PricingBadgeView pricingBadge, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarLoaded, @NonNull AppCompatTextView textCallDownload,
      @NonNull TextView textViewChapterName, @NonNull AppCompatTextView textViewComments,
      @NonNull TextView textViewDateTime, @NonNull DrawableTextView textViewOriginalPrice,
      @NonNull AppCompatTextView textViewPages, @NonNull TextView textViewPromotionEndTime,
      @NonNull TextView textViewTag, @NonNull AppCompatTextView textViewViews,
      @NonNull TextView txtUserSupported) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierBottom = barrierBottom;
    this.clContent = clContent;
    this.imageBookmark = imageBookmark;
    this.imageViewCallDownload = imageViewCallDownload;
    this.imageViewComments = imageViewComments;
    this.imageViewContentType = imageViewContentType;
    this.imageViewView = imageViewView;
    this.imgTrashSample = imgTrashSample;
    this.layoutRoot = layoutRoot;
    this.layoutTrash = layoutTrash;
    this.line = line;
    this.pricingBadge = pricingBadge;
    this.progressBar = progressBar;
    this.progressBarLoaded = progressBarLoaded;
    this.textCallDownload = textCallDownload;
    this.textViewChapterName = textViewChapterName;
    this.textViewComments = textViewComments;
    this.textViewDateTime = textViewDateTime;
    this.textViewOriginalPrice = textViewOriginalPrice;
    this.textViewPages = textViewPages;
    this.textViewPromotionEndTime = textViewPromotionEndTime;
    this.textViewTag = textViewTag;
    this.textViewViews = textViewViews;
    this.txtUserSupported = txtUserSupported;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhDetailComicChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the tree is inflated unattached, so parent only supplies layout
    // params. When attachToParent is true, parent must be non-null, and the root is attached
    // before bind verifies its children.
    View root = inflater.inflate(R.layout.vh_detail_comic_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhDetailComicChapterListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Out of 24 lookups, only the first absent id in declaration order is reported. For example,
    // if both pricingBadge and txtUserSupported are missing, the search stops at pricingBadge, the
    // twelfth lookup, and the message names that id alone.
    missingId: {
      id = R.id.barrier;
      // findChildViewById returns whatever type the variable asks for, so a view with this id but
      // of another class throws ClassCastException here instead of the missing-view error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.image_bookmark;
      ImageView imageBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imageBookmark == null) {
        break missingId;
      }

      id = R.id.imageViewCallDownload;
      AppCompatImageView imageViewCallDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCallDownload == null) {
        break missingId;
      }

      id = R.id.imageViewComments;
      AppCompatImageView imageViewComments = ViewBindings.findChildViewById(rootView, id);
      if (imageViewComments == null) {
        break missingId;
      }

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewView;
      AppCompatImageView imageViewView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewView == null) {
        break missingId;
      }

      id = R.id.imgTrashSample;
      AppCompatImageView imgTrashSample = ViewBindings.findChildViewById(rootView, id);
      if (imgTrashSample == null) {
        break missingId;
      }

      // The root needs no lookup, so this step leaves id unchanged. Because the cast runs before
      // the remaining lookups, a root that is not a ConstraintLayout throws ClassCastException
      // even if later ids are also missing.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layoutTrash;
      LinearLayout layoutTrash = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrash == null) {
        break missingId;
      }

      id = R.id.line;
      // Kept as a plain View, so a view of any type carrying the id line passes this check.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pricingBadge;
      PricingBadgeView pricingBadge = ViewBindings.findChildViewById(rootView, id);
      if (pricingBadge == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLoaded;
      ProgressBar progressBarLoaded = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoaded == null) {
        break missingId;
      }

      id = R.id.textCallDownload;
      AppCompatTextView textCallDownload = ViewBindings.findChildViewById(rootView, id);
      if (textCallDownload == null) {
        break missingId;
      }

      id = R.id.textViewChapterName;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.textViewComments;
      AppCompatTextView textViewComments = ViewBindings.findChildViewById(rootView, id);
      if (textViewComments == null) {
        break missingId;
      }

      id = R.id.textViewDateTime;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.textViewOriginalPrice;
      DrawableTextView textViewOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewOriginalPrice == null) {
        break missingId;
      }

      id = R.id.textViewPages;
      AppCompatTextView textViewPages = ViewBindings.findChildViewById(rootView, id);
      if (textViewPages == null) {
        break missingId;
      }

      id = R.id.textViewPromotionEndTime;
      TextView textViewPromotionEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromotionEndTime == null) {
        break missingId;
      }

      id = R.id.textViewTag;
      TextView textViewTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewTag == null) {
        break missingId;
      }

      id = R.id.textViewViews;
      AppCompatTextView textViewViews = ViewBindings.findChildViewById(rootView, id);
      if (textViewViews == null) {
        break missingId;
      }

      id = R.id.txtUserSupported;
      TextView txtUserSupported = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSupported == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the root is passed twice, once as rootView and
      // once as layoutRoot.
      return new VhDetailComicChapterListBinding((ConstraintLayout) rootView, barrier,
          barrierBottom, clContent, imageBookmark, imageViewCallDownload, imageViewComments,
          imageViewContentType, imageViewView, imgTrashSample, layoutRoot, layoutTrash, line,
          pricingBadge, progressBar, progressBarLoaded, textCallDownload, textViewChapterName,
          textViewComments, textViewDateTime, textViewOriginalPrice, textViewPages,
          textViewPromotionEndTime, textViewTag, textViewViews, txtUserSupported);
    }
    // id holds the id of the failed lookup and never layoutRoot's, since layoutRoot is not looked
    // up. getResourceName turns it into a package:id/entry name such as
    // com.melnevex.tunwalai.android:id/pricingBadge, and throws Resources.NotFoundException if no
    // such resource exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
