/*
 * Binds the chapter-list row layout vh_detail_story_chapter_list_v2. inflate builds the tree, and
 * bind resolves twenty-five child views by id, in a fixed order, into public final fields, then
 * hands them with the root to the constructor. The first lookup that returns null ends the labeled
 * block and becomes a NullPointerException carrying that view's resource name, so a caller gets
 * either a fully populated binding or none at all. layoutRoot is not looked up; it is the same
 * object as rootView.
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

import com.appsflyer.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.widget.PricingBadgeView;

public final class VhDetailStoryChapterListV2Binding implements ViewBinding {
  /**
   * The inflated top-level view that getRoot returns; layoutRoot refers to this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The two barriers are non-drawing ConstraintLayout helpers, yet bind still treats them as
   * required, so removing either from the layout makes binding fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierBottom;

  /**
   * clContent is a nested ConstraintLayout found by id, unlike layoutRoot, so it must be a
   * descendant of the root and is a different object from it.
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
  public final AppCompatImageView imageViewTotalTap;

  @NonNull
  public final AppCompatImageView imageViewView;

  @NonNull
  public final AppCompatImageView imgTrashSample;

  /**
   * Same object as rootView, obtained by cast in bind rather than by id lookup, so a change made
   * through either field affects the same view.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTrash;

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
  public final AppCompatTextView textViewTotalTap;

  @NonNull
  public final AppCompatTextView textViewViews;

  @NonNull
  public final TextView txtUserSupported;

  /**
   * Stores references only, in the order bind passes them; the parameter list is positional, so
   * adding a view means changing this signature and the call in bind together, with each argument
   * matched to its slot.
   */
  public VhDetailStoryChapterListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrierBottom,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imageBookmark,
      @NonNull AppCompatImageView imageViewCallDownload,
      @NonNull AppCompatImageView imageViewComments, @NonNull ImageView imageViewContentType,
      @NonNull AppCompatImageView imageViewTotalTap, @NonNull AppCompatImageView imageViewView,
      @NonNull AppCompatImageView imgTrashSample, @NonNull ConstraintLayout layoutRoot,
      @NonNull LinearLayout layoutTrash, @NonNull View line,
      @NonNull PricingBadgeView pricingBadge, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarLoaded, @NonNull AppCompatTextView textCallDownload,
      @NonNull TextView textViewChapterName, @NonNull AppCompatTextView textViewComments,
      @NonNull TextView textViewDateTime, @NonNull DrawableTextView textViewOriginalPrice,
      @NonNull AppCompatTextView textViewPages, @NonNull TextView textViewPromotionEndTime,
      @NonNull AppCompatTextView textViewTotalTap, @NonNull AppCompatTextView textViewViews,
      @NonNull TextView txtUserSupported) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierBottom = barrierBottom;
    this.clContent = clContent;
    this.imageBookmark = imageBookmark;
    this.imageViewCallDownload = imageViewCallDownload;
    this.imageViewComments = imageViewComments;
    this.imageViewContentType = imageViewContentType;
    this.imageViewTotalTap = imageViewTotalTap;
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
    this.textViewTotalTap = textViewTotalTap;
    this.textViewViews = textViewViews;
    this.txtUserSupported = txtUserSupported;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhDetailStoryChapterListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent contributes only layout params; the manual addView then
    // attaches once, which requires a non-null parent when attachToParent is true. The new tree is
    // bound right away, so a layout lacking any required view throws here.
    View root = inflater.inflate(R.layout.vh_detail_story_chapter_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhDetailStoryChapterListV2Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup follows the same pattern: set id, search under the root, and leave the labeled
    // block on null so the code after it reports id. Because the break skips the return, reaching
    // the throw means exactly one lookup failed.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The first null wins: if image_bookmark and txt_user_supported are both absent, only
      // image_bookmark is named, because its lookup comes earlier.
      id = R.id.image_bookmark;
      ImageView imageBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imageBookmark == null) {
        break missingId;
      }

      id = R.id.image_view_call_download;
      AppCompatImageView imageViewCallDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCallDownload == null) {
        break missingId;
      }

      id = R.id.image_view_comments;
      AppCompatImageView imageViewComments = ViewBindings.findChildViewById(rootView, id);
      if (imageViewComments == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_total_tap;
      AppCompatImageView imageViewTotalTap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTotalTap == null) {
        break missingId;
      }

      id = R.id.image_view_view;
      AppCompatImageView imageViewView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewView == null) {
        break missingId;
      }

      id = R.id.img_trash_sample;
      AppCompatImageView imgTrashSample = ViewBindings.findChildViewById(rootView, id);
      if (imgTrashSample == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches below the root and would not match the
      // root's own id; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_trash;
      LinearLayout layoutTrash = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrash == null) {
        break missingId;
      }

      id = sg.bigo.ads.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The generic lookup returns whatever view carries this id, so a layout that declares
      // another class under it fails at this assignment with ClassCastException, not with the
      // missing-view message; the same holds for every typed lookup here.
      id = R.id.pricingBadge;
      PricingBadgeView pricingBadge = ViewBindings.findChildViewById(rootView, id);
      if (pricingBadge == null) {
        break missingId;
      }

      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_loaded;
      ProgressBar progressBarLoaded = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoaded == null) {
        break missingId;
      }

      id = R.id.text_call_download;
      AppCompatTextView textCallDownload = ViewBindings.findChildViewById(rootView, id);
      if (textCallDownload == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_comments;
      AppCompatTextView textViewComments = ViewBindings.findChildViewById(rootView, id);
      if (textViewComments == null) {
        break missingId;
      }

      id = R.id.text_view_date_time;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.text_view_original_price;
      DrawableTextView textViewOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewOriginalPrice == null) {
        break missingId;
      }

      id = R.id.text_view_pages;
      AppCompatTextView textViewPages = ViewBindings.findChildViewById(rootView, id);
      if (textViewPages == null) {
        break missingId;
      }

      id = R.id.text_view_promotion_end_time;
      TextView textViewPromotionEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromotionEndTime == null) {
        break missingId;
      }

      id = R.id.text_view_total_tap;
      AppCompatTextView textViewTotalTap = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalTap == null) {
        break missingId;
      }

      id = R.id.text_view_views;
      AppCompatTextView textViewViews = ViewBindings.findChildViewById(rootView, id);
      if (textViewViews == null) {
        break missingId;
      }

      // Looked up last, so any earlier failure stops the method before this view is searched.
      id = R.id.txt_user_supported;
      TextView txtUserSupported = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSupported == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; rootView is cast again for the first
      // slot and layoutRoot fills a later slot, so the binding holds the root twice.
      return new VhDetailStoryChapterListV2Binding((ConstraintLayout) rootView, barrier,
          barrierBottom, clContent, imageBookmark, imageViewCallDownload, imageViewComments,
          imageViewContentType, imageViewTotalTap, imageViewView, imgTrashSample, layoutRoot,
          layoutTrash, line, pricingBadge, progressBar, progressBarLoaded, textCallDownload,
          textViewChapterName, textViewComments, textViewDateTime, textViewOriginalPrice,
          textViewPages, textViewPromotionEndTime, textViewTotalTap, textViewViews, txtUserSupported);
    }
    // getResourceName turns the failing id into package:type/entry form, so when text_view_pages
    // is absent the name ends in id/text_view_pages; an id unknown to the resources would throw
    // Resources.NotFoundException before the message below is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
