/*
 * Binds the fourteen child views of one row of the layout_review_ebook_itemview layout. These are
 * ImageViews, a Barrier, a Group, a ProfileFrameView, a BaseRatingBar, plain TextViews and text
 * views of custom types. inflate creates the row and passes its root to bind, which looks up each
 * child by id in declaration order, stops at the first one missing and throws NullPointerException
 * naming it. getRoot returns the ConstraintLayout that bind was given, and all fields are final
 * references fixed at construction.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.shared.models.R;
import com.melnevex.tunwalai.android.view.CheckableDrawableTextView;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.ProfileFrameView;
import com.willy.ratingbar.BaseRatingBar;

public final class LayoutReviewEbookItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundSpoiled;

  /**
   * Barrier and Group are ConstraintLayout helpers rather than drawn content, yet bind requires
   * them like every other child. Removing barrier_bottom or group_spoil from the layout makes bind
   * throw.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Group groupSpoil;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final DrawableTextView labelSpoiledContent;

  @NonNull
  public final ProfileFrameView profileView;

  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewLastUpdate;

  @NonNull
  public final CheckableDrawableTextView textViewLikeCount;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final DrawableTextView textViewReplyCount;

  @NonNull
  public final TextView textViewReviewersName;

  @NonNull
  public final DrawableTextView textViewToggleSpoil;

  public LayoutReviewEbookItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundSpoiled, @NonNull Barrier barrierBottom,
      @NonNull Group groupSpoil, @NonNull ImageView iconMore,
      @NonNull DrawableTextView labelSpoiledContent, @NonNull ProfileFrameView profileView,
      @NonNull BaseRatingBar ratingBar, @NonNull TextView textViewDescription,
      @NonNull TextView textViewLastUpdate, @NonNull CheckableDrawableTextView textViewLikeCount,
      @NonNull TextView textViewRating, @NonNull DrawableTextView textViewReplyCount,
      @NonNull TextView textViewReviewersName, @NonNull DrawableTextView textViewToggleSpoil) {
    this.rootView = rootView;
    this.backgroundSpoiled = backgroundSpoiled;
    this.barrierBottom = barrierBottom;
    this.groupSpoil = groupSpoil;
    this.iconMore = iconMore;
    this.labelSpoiledContent = labelSpoiledContent;
    this.profileView = profileView;
    this.ratingBar = ratingBar;
    this.textViewDescription = textViewDescription;
    this.textViewLastUpdate = textViewLastUpdate;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewRating = textViewRating;
    this.textViewReplyCount = textViewReplyCount;
    this.textViewReviewersName = textViewReviewersName;
    this.textViewToggleSpoil = textViewToggleSpoil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewEbookItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself, not parent; a non-null parent
    // still provides layout params. When attachToParent is true, parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_review_ebook_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewEbookItemviewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept in id.
    int id;
    // id is overwritten before each of the fourteen searches, so a break leaves it holding the
    // first missing view's id. Example: with every view present except profile_view, the first
    // five lookups succeed, the sixth breaks with id equal to R.id.profile_view, and rating_bar
    // onward are never searched.
    missingId: {
      id = R.id.background_spoiled;
      ImageView backgroundSpoiled = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSpoiled == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.group_spoil;
      Group groupSpoil = ViewBindings.findChildViewById(rootView, id);
      if (groupSpoil == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.label_spoiled_content;
      DrawableTextView labelSpoiledContent = ViewBindings.findChildViewById(rootView, id);
      if (labelSpoiledContent == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_last_update;
      TextView textViewLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastUpdate == null) {
        break missingId;
      }

      id = R.id.text_view_like_count;
      // findChildViewById is generic, so its result is cast to CheckableDrawableTextView at this
      // assignment. A view of another class at text_view_like_count fails here with
      // ClassCastException, while an absent one takes the break below.
      CheckableDrawableTextView textViewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      id = R.id.text_view_rating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.text_view_reply_count;
      DrawableTextView textViewReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReplyCount == null) {
        break missingId;
      }

      id = R.id.text_view_reviewers_name;
      TextView textViewReviewersName = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewersName == null) {
        break missingId;
      }

      id = R.id.text_view_toggle_spoil;
      DrawableTextView textViewToggleSpoil = ViewBindings.findChildViewById(rootView, id);
      if (textViewToggleSpoil == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not the missing-view message.
      return new LayoutReviewEbookItemviewBinding((ConstraintLayout) rootView, backgroundSpoiled,
          barrierBottom, groupSpoil, iconMore, labelSpoiledContent, profileView, ratingBar,
          textViewDescription, textViewLastUpdate, textViewLikeCount, textViewRating,
          textViewReplyCount, textViewReviewersName, textViewToggleSpoil);
    }
    // Reached only through a break. getResourceName maps the saved id to its package:id/entry
    // name, so the message identifies the missing view by name instead of by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
