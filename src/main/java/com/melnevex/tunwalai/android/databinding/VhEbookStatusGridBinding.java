/*
 * Binds the ebook status grid cell, exposing its cover card, cover image, badges, content-type
 * icon, chapter count, countdown and title as typed fields. It also holds a nested binding for the
 * included cover image layout. inflate builds the layout and passes it to bind. bind resolves each
 * child in turn, wraps the cover image include in its own binding, and only then constructs the
 * object. A missing child stops the lookup and raises a NullPointerException that names that
 * child's resource.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhEbookStatusGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final CardView layoutCover;

  /**
   * A nested binding over the view found under layout_cover_img, not a View; reach that layout's
   * children through this object.
   */
  @NonNull
  public final LayoutCoverImgBinding layoutCoverImg;

  @NonNull
  public final AppCompatTextView textViewChapterCount;

  @NonNull
  public final TextView textViewCountdownTime;

  @NonNull
  public final AppCompatTextView textViewTitle;

  public VhEbookStatusGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewContentType, @NonNull AppCompatImageView imageViewCover,
      @NonNull CardView layoutCover, @NonNull LayoutCoverImgBinding layoutCoverImg,
      @NonNull AppCompatTextView textViewChapterCount, @NonNull TextView textViewCountdownTime,
      @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.layoutCoverImg = layoutCoverImg;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewCountdownTime = textViewCountdownTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookStatusGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here. The view is added below
    // only when attachToParent is true, and in that case parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.vh_ebook_status_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookStatusGridBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, the code after
    // this block reports exactly that view. The order here fixes which view is named when several
    // are absent.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.imageView_ai_cover_badge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.imageView_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageView_cover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_cover_img;
      // Looked up as a plain View, then passed to LayoutCoverImgBinding.bind only after the null
      // check below.
      View layoutCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverImg == null) {
        break missingId;
      }
      // This nested bind runs before the chapter count, countdown and title lookups, so anything
      // it throws ends bind before those views are checked.
      LayoutCoverImgBinding binding_layoutCoverImg = LayoutCoverImgBinding.bind(layoutCoverImg);

      id = R.id.textView_chapter_count;
      AppCompatTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.textView_countdown_time;
      TextView textViewCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdownTime == null) {
        break missingId;
      }

      id = R.id.textView_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new VhEbookStatusGridBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewAiCoverBadge, imageViewContentType, imageViewCover, layoutCover,
          binding_layoutCoverImg, textViewChapterCount, textViewCountdownTime, textViewTitle);
    }
    // id holds the last value assigned before the break. For example, if textView_countdown_time
    // is missing, the message names it and textView_title is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
