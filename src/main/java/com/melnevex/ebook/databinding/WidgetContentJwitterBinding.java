/*
 * Gives code typed, final access to an inflated ConstraintLayout and eighteen of its child views,
 * including two barriers, a guideline and three LinearLayout containers. The inflate method
 * creates the layout, optionally adds it to a parent, and then passes the root to bind. bind can
 * also be called directly on a view that is already inflated. bind looks up each child by id in a
 * fixed order and throws at the first one it cannot find, so any instance it returns has every
 * field filled.
 */
package com.melnevex.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.ebook.R;

import com.melnevex.lib.chatnovel.customview.RoundedCornerImageView;

public final class WidgetContentJwitterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * One of two Barriers in this layout; each sits at the outer edge of the views it references, so
   * dependent views move when those views change size, and it draws nothing itself.
   */
  @NonNull
  public final Barrier barrierContentImage;

  @NonNull
  public final Barrier barrierHeader;

  /**
   * A Guideline is an invisible anchor that other views constrain to; moving it, for example with
   * setGuidelinePercent, shifts every view attached to it.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final ImageView iconTunwitter;

  @NonNull
  public final ImageView imageViewEmail;

  /**
   * These three fields are typed LinearLayout, so the view each id points to must be a
   * LinearLayout or one of its subclasses. Otherwise the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutRetweet;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView twitterCommentCount;

  @NonNull
  public final TextView twitterDayPost;

  /**
   * Typed as RoundedCornerImageView, not the RoundedBottomImageView used for content images in the
   * neighbouring bindings, so code shared across the three bindings cannot treat these fields as
   * the same type.
   */
  @NonNull
  public final RoundedCornerImageView twitterImgContent;

  @NonNull
  public final ImageView twitterImgUser;

  @NonNull
  public final TextView twitterLikeCount;

  @NonNull
  public final TextView twitterRetweetCount;

  @NonNull
  public final TextView twitterStatus;

  @NonNull
  public final TextView twitterUsername;

  /**
   * Stores the nineteen references without checks; bind calls it only after every lookup has
   * returned a view.
   */
  public WidgetContentJwitterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierContentImage, @NonNull Barrier barrierHeader,
      @NonNull Guideline guideBottom, @NonNull ImageView iconTunwitter,
      @NonNull ImageView imageViewEmail, @NonNull LinearLayout layoutComment,
      @NonNull LinearLayout layoutLike, @NonNull LinearLayout layoutRetweet, @NonNull View line1,
      @NonNull View line2, @NonNull TextView twitterCommentCount,
      @NonNull TextView twitterDayPost, @NonNull RoundedCornerImageView twitterImgContent,
      @NonNull ImageView twitterImgUser, @NonNull TextView twitterLikeCount,
      @NonNull TextView twitterRetweetCount, @NonNull TextView twitterStatus,
      @NonNull TextView twitterUsername) {
    this.rootView = rootView;
    this.barrierContentImage = barrierContentImage;
    this.barrierHeader = barrierHeader;
    this.guideBottom = guideBottom;
    this.iconTunwitter = iconTunwitter;
    this.imageViewEmail = imageViewEmail;
    this.layoutComment = layoutComment;
    this.layoutLike = layoutLike;
    this.layoutRetweet = layoutRetweet;
    this.line1 = line1;
    this.line2 = line2;
    this.twitterCommentCount = twitterCommentCount;
    this.twitterDayPost = twitterDayPost;
    this.twitterImgContent = twitterImgContent;
    this.twitterImgUser = twitterImgUser;
    this.twitterLikeCount = twitterLikeCount;
    this.twitterRetweetCount = twitterRetweetCount;
    this.twitterStatus = twitterStatus;
    this.twitterUsername = twitterUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent can be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static WidgetContentJwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching because LayoutInflater returns the parent, not the new view, when
    // attach is true; bind needs the layout's own root. A non-null parent still provides the
    // layout params.
    View root = inflater.inflate(R.layout.widget_content_jwitter, parent, false);
    // Adding the view by hand afterwards matches what attaching during inflation would do, while
    // keeping root set to the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout comes after all lookups succeed, so a root of another type passes
   * every lookup and then throws ClassCastException. Each findChildViewById result is also cast to
   * its declared field type, so an id whose view has a different class fails at that assignment.
   */
  @NonNull
  public static WidgetContentJwitterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A failed lookup leaves id holding the id just tried and jumps past the return to the error
    // path. Lookups run top to bottom, so if guide_bottom and twitter_status were both missing,
    // only guide_bottom would be named.
    missingId: {
      id = R.id.barrier_content_image;
      Barrier barrierContentImage = ViewBindings.findChildViewById(rootView, id);
      if (barrierContentImage == null) {
        break missingId;
      }

      id = R.id.barrier_header;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.icon_tunwitter;
      ImageView iconTunwitter = ViewBindings.findChildViewById(rootView, id);
      if (iconTunwitter == null) {
        break missingId;
      }

      id = R.id.image_view_email;
      ImageView imageViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmail == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_retweet;
      LinearLayout layoutRetweet = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetweet == null) {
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

      id = R.id.twitter_comment_count;
      TextView twitterCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (twitterCommentCount == null) {
        break missingId;
      }

      id = R.id.twitter_day_post;
      TextView twitterDayPost = ViewBindings.findChildViewById(rootView, id);
      if (twitterDayPost == null) {
        break missingId;
      }

      id = R.id.twitter_img_content;
      RoundedCornerImageView twitterImgContent = ViewBindings.findChildViewById(rootView, id);
      if (twitterImgContent == null) {
        break missingId;
      }

      id = R.id.twitter_img_user;
      ImageView twitterImgUser = ViewBindings.findChildViewById(rootView, id);
      if (twitterImgUser == null) {
        break missingId;
      }

      id = R.id.twitter_like_count;
      TextView twitterLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (twitterLikeCount == null) {
        break missingId;
      }

      id = R.id.twitter_retweet_count;
      TextView twitterRetweetCount = ViewBindings.findChildViewById(rootView, id);
      if (twitterRetweetCount == null) {
        break missingId;
      }

      id = R.id.twitter_status;
      TextView twitterStatus = ViewBindings.findChildViewById(rootView, id);
      if (twitterStatus == null) {
        break missingId;
      }

      id = R.id.twitter_username;
      TextView twitterUsername = ViewBindings.findChildViewById(rootView, id);
      if (twitterUsername == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups found a view, so every @NonNull field holds a real
      // view.
      return new WidgetContentJwitterBinding((ConstraintLayout) rootView, barrierContentImage,
          barrierHeader, guideBottom, iconTunwitter, imageViewEmail, layoutComment, layoutLike,
          layoutRetweet, line1, line2, twitterCommentCount, twitterDayPost, twitterImgContent,
          twitterImgUser, twitterLikeCount, twitterRetweetCount, twitterStatus, twitterUsername);
    }
    // getResourceName maps the integer id back to its package:type/entry name, such as
    // com.melnevex.ebook:id/twitter_status, making the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never hands back a partly filled binding,
    // which keeps its @NonNull return promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
