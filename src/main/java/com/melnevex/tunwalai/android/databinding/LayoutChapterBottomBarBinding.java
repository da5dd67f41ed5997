/*
 * Binds a view whose root is a LinearLayout and keeps final references to seventeen views: five
 * ConstraintLayout containers, five AppCompat image views, six text views, and the root again as
 * layoutFooter. Only bind is declared, so the caller supplies an already inflated root. bind
 * searches for the sixteen child ids in a fixed order and takes layoutFooter from the root by
 * cast. It then either builds the holder or throws an exception naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutChapterBottomBarBinding implements ViewBinding {
  /**
   * When built by bind, this is the same object as layoutFooter; both come from the view passed to
   * bind.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each of the five cl* containers is looked up by its own id, separately from the image and text
   * views with matching suffixes, so the layout must keep all of them.
   */
  @NonNull
  public final ConstraintLayout clAdjust;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clDonate;

  @NonNull
  public final ConstraintLayout clNext;

  @NonNull
  public final ConstraintLayout clPrevious;

  @NonNull
  public final AppCompatImageView imageViewAdjust;

  @NonNull
  public final AppCompatImageView imageViewComment;

  @NonNull
  public final AppCompatImageView imageViewDonate;

  @NonNull
  public final AppCompatImageView imageViewNext;

  @NonNull
  public final AppCompatImageView imageViewPrevious;

  /**
   * Not found by a child lookup but taken from the root, so after bind it equals rootView.
   */
  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final TextView textViewChapterBottomAdjust;

  @NonNull
  public final TextView textViewChapterBottomComment;

  @NonNull
  public final TextView textViewChapterBottomDonate;

  @NonNull
  public final TextView textViewFooterCommentCount;

  @NonNull
  public final TextView textViewNext;

  @NonNull
  public final TextView textViewPrevious;

  /**
   * Stores the references as given without checking them; bind calls this only after every lookup
   * has returned non-null.
   */
  public LayoutChapterBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAdjust, @NonNull ConstraintLayout clComment,
      @NonNull ConstraintLayout clDonate, @NonNull ConstraintLayout clNext,
      @NonNull ConstraintLayout clPrevious, @NonNull AppCompatImageView imageViewAdjust,
      @NonNull AppCompatImageView imageViewComment, @NonNull AppCompatImageView imageViewDonate,
      @NonNull AppCompatImageView imageViewNext, @NonNull AppCompatImageView imageViewPrevious,
      @NonNull LinearLayout layoutFooter, @NonNull TextView textViewChapterBottomAdjust,
      @NonNull TextView textViewChapterBottomComment,
      @NonNull TextView textViewChapterBottomDonate,
      @NonNull TextView textViewFooterCommentCount, @NonNull TextView textViewNext,
      @NonNull TextView textViewPrevious) {
    this.rootView = rootView;
    this.clAdjust = clAdjust;
    this.clComment = clComment;
    this.clDonate = clDonate;
    this.clNext = clNext;
    this.clPrevious = clPrevious;
    this.imageViewAdjust = imageViewAdjust;
    this.imageViewComment = imageViewComment;
    this.imageViewDonate = imageViewDonate;
    this.imageViewNext = imageViewNext;
    this.imageViewPrevious = imageViewPrevious;
    this.layoutFooter = layoutFooter;
    this.textViewChapterBottomAdjust = textViewChapterBottomAdjust;
    this.textViewChapterBottomComment = textViewChapterBottomComment;
    this.textViewChapterBottomDonate = textViewChapterBottomDonate;
    this.textViewFooterCommentCount = textViewFooterCommentCount;
    this.textViewNext = textViewNext;
    this.textViewPrevious = textViewPrevious;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChapterBottomBarBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id at the failing entry. For
    // example, with the five containers and imageViewAdjust present but imageViewComment absent,
    // id is R.id.imageViewComment and the exception names it; nothing after it is searched.
    missingId: {
      id = R.id.cl_adjust;
      ConstraintLayout clAdjust = ViewBindings.findChildViewById(rootView, R.id.cl_adjust);
      if (clAdjust == null) {
        break missingId;
      }

      id = R.id.cl_comment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, R.id.cl_comment);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_donate;
      ConstraintLayout clDonate = ViewBindings.findChildViewById(rootView, R.id.cl_donate);
      if (clDonate == null) {
        break missingId;
      }

      id = R.id.cl_next;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, R.id.cl_next);
      if (clNext == null) {
        break missingId;
      }

      id = R.id.cl_previous;
      ConstraintLayout clPrevious = ViewBindings.findChildViewById(rootView, R.id.cl_previous);
      if (clPrevious == null) {
        break missingId;
      }

      id = R.id.imageViewAdjust;
      AppCompatImageView imageViewAdjust = ViewBindings.findChildViewById(rootView, R.id.imageViewAdjust);
      if (imageViewAdjust == null) {
        break missingId;
      }

      id = R.id.imageViewComment;
      AppCompatImageView imageViewComment = ViewBindings.findChildViewById(rootView, R.id.imageViewComment);
      if (imageViewComment == null) {
        break missingId;
      }

      id = R.id.imageViewDonate;
      AppCompatImageView imageViewDonate = ViewBindings.findChildViewById(rootView, R.id.imageViewDonate);
      if (imageViewDonate == null) {
        break missingId;
      }

      id = R.id.imageViewNext;
      AppCompatImageView imageViewNext = ViewBindings.findChildViewById(rootView, R.id.imageViewNext);
      if (imageViewNext == null) {
        break missingId;
      }

      id = R.id.imageViewPrevious;
      AppCompatImageView imageViewPrevious = ViewBindings.findChildViewById(rootView, R.id.imageViewPrevious);
      if (imageViewPrevious == null) {
        break missingId;
      }

      // The root view itself carries the layoutFooter entry, and the child search does not match
      // the root, so it is taken by cast; the cast also requires the root to be a LinearLayout.
      LinearLayout layoutFooter = (LinearLayout) rootView;

      // Text view lookups resume after the footer; their order only affects which missing id is
      // reported first.
      id = R.id.textViewChapterBottomAdjust;
      TextView textViewChapterBottomAdjust = ViewBindings.findChildViewById(rootView, R.id.textViewChapterBottomAdjust);
      if (textViewChapterBottomAdjust == null) {
        break missingId;
      }

      id = R.id.textViewChapterBottomComment;
      TextView textViewChapterBottomComment = ViewBindings.findChildViewById(rootView, R.id.textViewChapterBottomComment);
      if (textViewChapterBottomComment == null) {
        break missingId;
      }

      id = R.id.textViewChapterBottomDonate;
      TextView textViewChapterBottomDonate = ViewBindings.findChildViewById(rootView, R.id.textViewChapterBottomDonate);
      if (textViewChapterBottomDonate == null) {
        break missingId;
      }

      id = R.id.textViewFooterCommentCount;
      TextView textViewFooterCommentCount = ViewBindings.findChildViewById(rootView, R.id.textViewFooterCommentCount);
      if (textViewFooterCommentCount == null) {
        break missingId;
      }

      id = R.id.textViewNext;
      TextView textViewNext = ViewBindings.findChildViewById(rootView, R.id.textViewNext);
      if (textViewNext == null) {
        break missingId;
      }

      id = R.id.textViewPrevious;
      TextView textViewPrevious = ViewBindings.findChildViewById(rootView, R.id.textViewPrevious);
      if (textViewPrevious == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as layoutFooter.
      return new LayoutChapterBottomBarBinding((LinearLayout) rootView, clAdjust, clComment,
          clDonate, clNext, clPrevious, imageViewAdjust, imageViewComment, imageViewDonate,
          imageViewNext, imageViewPrevious, layoutFooter, textViewChapterBottomAdjust,
          textViewChapterBottomComment, textViewChapterBottomDonate, textViewFooterCommentCount,
          textViewNext, textViewPrevious);
    }
    // Reached only through a break; getResourceName gives the full name, so the message identifies
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
