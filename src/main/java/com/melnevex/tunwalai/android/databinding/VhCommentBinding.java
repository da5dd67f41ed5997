/*
 * Holds typed references to the views of the vh_comment layout so callers can reach them without
 * doing their own lookups. inflate builds the layout from its resource and passes the root to
 * bind. bind finds each of the twelve required children by id, then passes them with the
 * ConstraintLayout root to the constructor. Every field is final and set once, so a binding
 * describes one inflated view tree for its whole life. If any child is absent, bind throws instead
 * of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhCommentBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind gets it by casting the view it was given, so it
   * is the top of the tree that holds every other field's view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeWriter;

  /**
   * This Barrier is a ConstraintLayout helper. It is bound like any other child and must exist in
   * the layout, or bind fails.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageView imageViewReport;

  @NonNull
  public final ImageView imageViewSticker;

  @NonNull
  public final DrawableTextView labelPinnedComment;

  @NonNull
  public final View line1;

  @NonNull
  public final ProfileFrameView profileFrame;

  @NonNull
  public final DrawableTextView replyView;

  @NonNull
  public final TextView textViewVhCommentDate;

  @NonNull
  public final TextView textViewVhCommentFromChapter;

  @NonNull
  public final TextView textViewVhCommentMessage;

  @NonNull
  public final TextView textViewVhCommentUser;

  /**
   * Stores the references as given without checking them. bind checks that each one is non-null
   * before it calls this constructor.
   */
  public VhCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeWriter,
      @NonNull Barrier barrierBottom, @NonNull ImageView imageViewReport,
      @NonNull ImageView imageViewSticker, @NonNull DrawableTextView labelPinnedComment,
      @NonNull View line1, @NonNull ProfileFrameView profileFrame,
      @NonNull DrawableTextView replyView, @NonNull TextView textViewVhCommentDate,
      @NonNull TextView textViewVhCommentFromChapter, @NonNull TextView textViewVhCommentMessage,
      @NonNull TextView textViewVhCommentUser) {
    this.rootView = rootView;
    this.badgeWriter = badgeWriter;
    this.barrierBottom = barrierBottom;
    this.imageViewReport = imageViewReport;
    this.imageViewSticker = imageViewSticker;
    this.labelPinnedComment = labelPinnedComment;
    this.line1 = line1;
    this.profileFrame = profileFrame;
    this.replyView = replyView;
    this.textViewVhCommentDate = textViewVhCommentDate;
    this.textViewVhCommentFromChapter = textViewVhCommentFromChapter;
    this.textViewVhCommentMessage = textViewVhCommentMessage;
    this.textViewVhCommentUser = textViewVhCommentUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so that inflate returns the layout's own root rather than
   * the parent, which is the view bind needs. parent is still used for layout params. When
   * attachToParent is true, the view is then added by hand, so parent must be non-null in that
   * case.
   */
  @NonNull
  public static VhCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // throw below, with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If several views are missing,
      // the message names only the earliest one.
      id = R.id.badge_writer;
      TextView badgeWriter = ViewBindings.findChildViewById(rootView, id);
      if (badgeWriter == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.imageViewReport;
      ImageView imageViewReport = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReport == null) {
        break missingId;
      }

      id = R.id.imageViewSticker;
      ImageView imageViewSticker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSticker == null) {
        break missingId;
      }

      id = R.id.label_pinned_comment;
      DrawableTextView labelPinnedComment = ViewBindings.findChildViewById(rootView, id);
      if (labelPinnedComment == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.profileFrame;
      ProfileFrameView profileFrame = ViewBindings.findChildViewById(rootView, id);
      if (profileFrame == null) {
        break missingId;
      }

      id = R.id.replyView;
      DrawableTextView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.textViewVhCommentDate;
      TextView textViewVhCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentDate == null) {
        break missingId;
      }

      id = R.id.textViewVhCommentFromChapter;
      TextView textViewVhCommentFromChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentFromChapter == null) {
        break missingId;
      }

      id = R.id.textViewVhCommentMessage;
      TextView textViewVhCommentMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentMessage == null) {
        break missingId;
      }

      id = R.id.textViewVhCommentUser;
      TextView textViewVhCommentUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentUser == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException.
      return new VhCommentBinding((ConstraintLayout) rootView, badgeWriter, barrierBottom,
          imageViewReport, imageViewSticker, labelPinnedComment, line1, profileFrame, replyView,
          textViewVhCommentDate, textViewVhCommentFromChapter, textViewVhCommentMessage,
          textViewVhCommentUser);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
