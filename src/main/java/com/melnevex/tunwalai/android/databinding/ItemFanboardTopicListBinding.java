/*
 * Binds the item_fanboard_topic_list layout: a ConstraintLayout root plus fourteen descendants,
 * including a Barrier, four Guidelines, a nested ConstraintLayout and a ProfileFrameView. inflate
 * creates the tree and delegates to bind, which resolves every descendant by ID in a fixed order
 * and passes them all to the constructor. The fields are final, so a binding always refers to the
 * views of the tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class ItemFanboardTopicListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Barrier and the four Guideline fields below are ConstraintLayout helper views that draw
   * nothing. They are looked up and required like any other view, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * A nested ConstraintLayout. Views placed inside it are still found by bind, because the lookup
   * searches the whole subtree below the root, not only direct children.
   */
  @NonNull
  public final ConstraintLayout hiddenFanBoardContainer;

  /**
   * findChildViewById returns this through an unchecked generic cast. A layout that puts a
   * different view class under this ID therefore fails with a ClassCastException at the assignment
   * in bind.
   */
  @NonNull
  public final ProfileFrameView imageViewFanBoardTopic;

  @NonNull
  public final ImageView imageViewIconComment;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final TextView textViewFanBoardTopicCommentCount;

  @NonNull
  public final TextView textViewFanBoardTopicDate;

  @NonNull
  public final TextView textViewFanBoardTopicMessage;

  @NonNull
  public final TextView textViewFanBoardTopicName;

  @NonNull
  public final TextView textViewUnhideFanboard;

  /**
   * Takes views in the same order that bind resolves them. Nothing is checked, so anything passed,
   * null included, is stored as is.
   */
  public ItemFanboardTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull ConstraintLayout hiddenFanBoardContainer,
      @NonNull ProfileFrameView imageViewFanBoardTopic, @NonNull ImageView imageViewIconComment,
      @NonNull ImageView imageViewMore, @NonNull TextView textViewFanBoardTopicCommentCount,
      @NonNull TextView textViewFanBoardTopicDate, @NonNull TextView textViewFanBoardTopicMessage,
      @NonNull TextView textViewFanBoardTopicName, @NonNull TextView textViewUnhideFanboard) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.hiddenFanBoardContainer = hiddenFanBoardContainer;
    this.imageViewFanBoardTopic = imageViewFanBoardTopic;
    this.imageViewIconComment = imageViewIconComment;
    this.imageViewMore = imageViewMore;
    this.textViewFanBoardTopicCommentCount = textViewFanBoardTopicCommentCount;
    this.textViewFanBoardTopicDate = textViewFanBoardTopicDate;
    this.textViewFanBoardTopicMessage = textViewFanBoardTopicMessage;
    this.textViewFanBoardTopicName = textViewFanBoardTopicName;
    this.textViewUnhideFanboard = textViewUnhideFanboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanboardTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root while parent still supplies its
    // layout params. Attaching afterward keeps that return value for bind.
    View root = inflater.inflate(R.layout.item_fanboard_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanboardTopicListBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Lookups run in the order below, so when several views are absent, only the first in this
    // order, starting with barrier, is named.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.hiddenFanBoardContainer;
      ConstraintLayout hiddenFanBoardContainer = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFanBoardContainer == null) {
        break missingId;
      }

      id = R.id.imageViewFanBoardTopic;
      ProfileFrameView imageViewFanBoardTopic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFanBoardTopic == null) {
        break missingId;
      }

      id = R.id.imageViewIconComment;
      ImageView imageViewIconComment = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconComment == null) {
        break missingId;
      }

      id = R.id.imageViewMore;
      ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.textViewFanBoardTopicCommentCount;
      TextView textViewFanBoardTopicCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewFanBoardTopicCommentCount == null) {
        break missingId;
      }

      id = R.id.textViewFanBoardTopicDate;
      TextView textViewFanBoardTopicDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewFanBoardTopicDate == null) {
        break missingId;
      }

      id = R.id.textViewFanBoardTopicMessage;
      TextView textViewFanBoardTopicMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewFanBoardTopicMessage == null) {
        break missingId;
      }

      id = R.id.textViewFanBoardTopicName;
      TextView textViewFanBoardTopicName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFanBoardTopicName == null) {
        break missingId;
      }

      id = R.id.textViewUnhideFanboard;
      TextView textViewUnhideFanboard = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnhideFanboard == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast then requires the root to be a
      // ConstraintLayout.
      return new ItemFanboardTopicListBinding((ConstraintLayout) rootView, barrier,
          guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, hiddenFanBoardContainer,
          imageViewFanBoardTopic, imageViewIconComment, imageViewMore,
          textViewFanBoardTopicCommentCount, textViewFanBoardTopicDate,
          textViewFanBoardTopicMessage, textViewFanBoardTopicName, textViewUnhideFanboard);
    }
    // Example: in a layout missing guidelineTop, barrier and three other guidelines are found, id
    // is left as R.id.guidelineTop, and getResourceName turns it into the full name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw ends bind without producing any instance, so no partly bound object escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
