/*
 * Binds the vh_video_detail_episode_list layout and exposes fourteen views besides the root: a
 * content container, images, a pricing badge, a progress bar and several text views. inflate
 * builds the tree and calls bind. bind looks the children up by id in a fixed order and throws
 * NullPointerException naming the first missing one. layoutRoot is the one field not found by a
 * search, so getRoot() and layoutRoot return the same object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.widget.VideoTicketPricingBadgeView;

public final class VhVideoDetailEpisodeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageBookmark;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCover;

  /**
   * Holds the same reference as rootView when built by bind, so changes made through either field
   * are visible through the other.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View line;

  @NonNull
  public final VideoTicketPricingBadgeView pricingBadge;

  @NonNull
  public final ProgressBar progressBarLoadingPermission;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final DrawableTextView textViewComments;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final DrawableTextView textViewDurations;

  @NonNull
  public final TextView textViewPurchased;

  @NonNull
  public final DrawableTextView textViewViews;

  /**
   * bind passes the same root as the first and sixth arguments; a caller using this constructor
   * directly can pass two different views, and then getRoot and layoutRoot would differ.
   */
  public VhVideoDetailEpisodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imageBookmark,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewCover,
      @NonNull ConstraintLayout layoutRoot, @NonNull View line,
      @NonNull VideoTicketPricingBadgeView pricingBadge,
      @NonNull ProgressBar progressBarLoadingPermission, @NonNull TextView textViewChapterName,
      @NonNull DrawableTextView textViewComments, @NonNull TextView textViewDateTime,
      @NonNull DrawableTextView textViewDurations, @NonNull TextView textViewPurchased,
      @NonNull DrawableTextView textViewViews) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imageBookmark = imageBookmark;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.pricingBadge = pricingBadge;
    this.progressBarLoadingPermission = progressBarLoadingPermission;
    this.textViewChapterName = textViewChapterName;
    this.textViewComments = textViewComments;
    this.textViewDateTime = textViewDateTime;
    this.textViewDurations = textViewDurations;
    this.textViewPurchased = textViewPurchased;
    this.textViewViews = textViewViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhVideoDetailEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets parent provide layout params
    // while keeping attachment optional; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_video_detail_episode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhVideoDetailEpisodeListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that, after a break, id names the view that was not
    // found; thirteen children are checked this way.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.imageBookmark;
      ImageView imageBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imageBookmark == null) {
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

      // The root itself is the layoutRoot view.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // The root cast just above runs before the remaining nine lookups, so a root of the wrong
      // type fails with ClassCastException even if a later child is also missing. This id constant
      // is taken from another package's R class; findChildViewById matches on the integer alone,
      // so it must equal the id on the layout's view.
      id = sg.bigo.ads.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pricingBadge;
      VideoTicketPricingBadgeView pricingBadge = ViewBindings.findChildViewById(rootView, id);
      if (pricingBadge == null) {
        break missingId;
      }

      id = R.id.progressBarLoadingPermission;
      ProgressBar progressBarLoadingPermission = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingPermission == null) {
        break missingId;
      }

      id = R.id.textViewChapterName;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.textViewComments;
      DrawableTextView textViewComments = ViewBindings.findChildViewById(rootView, id);
      if (textViewComments == null) {
        break missingId;
      }

      id = R.id.textViewDateTime;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.textViewDurations;
      DrawableTextView textViewDurations = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurations == null) {
        break missingId;
      }

      id = R.id.textViewPurchased;
      TextView textViewPurchased = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchased == null) {
        break missingId;
      }

      id = R.id.textViewViews;
      DrawableTextView textViewViews = ViewBindings.findChildViewById(rootView, id);
      if (textViewViews == null) {
        break missingId;
      }

      // layoutRoot is passed twice, as the root and as the layoutRoot field, which is what keeps
      // the two fields identical.
      return new VhVideoDetailEpisodeListBinding(layoutRoot, clContent, imageBookmark,
          imageViewContentType, imageViewCover, layoutRoot, line, pricingBadge,
          progressBarLoadingPermission, textViewChapterName, textViewComments, textViewDateTime,
          textViewDurations, textViewPurchased, textViewViews);
    }
    // Example: if pricingBadge is absent, clContent through line are found first, id is
    // R.id.pricingBadge at the break, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
