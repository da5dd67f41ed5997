/*
 * Binds a FrameLayout root holding a toolbar frame, close icon, progress bar, RecyclerView,
 * SendCommentView and separator view. The class offers no inflate, so the caller inflates the
 * layout and passes its root to bind. bind finds the six children by id in order and stops at the
 * first absent one, throwing with that id's resource name. Otherwise it builds the binding around
 * the cast root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.flow.comment.SendCommentView;

public final class ReplyCommentFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameReplyCommentToolbar;

  @NonNull
  public final ImageView imageViewReplyCommentClose;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recycleViewReplyComment;

  @NonNull
  public final SendCommentView sendCommentView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewReplyCommentLineSeparatorToolbar;

  public ReplyCommentFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameReplyCommentToolbar, @NonNull ImageView imageViewReplyCommentClose,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recycleViewReplyComment,
      @NonNull SendCommentView sendCommentView,
      @NonNull View viewReplyCommentLineSeparatorToolbar) {
    this.rootView = rootView;
    this.frameReplyCommentToolbar = frameReplyCommentToolbar;
    this.imageViewReplyCommentClose = imageViewReplyCommentClose;
    this.progressbarLoading = progressbarLoading;
    this.recycleViewReplyComment = recycleViewReplyComment;
    this.sendCommentView = sendCommentView;
    this.viewReplyCommentLineSeparatorToolbar = viewReplyCommentLineSeparatorToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search only the root's descendants, so these ids must be on children, not on rootView
   * itself.
   */
  @NonNull
  public static ReplyCommentFragmentBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up so a missing one can be reported
    int id;
    // Order matters for reporting: if both the close icon and the RecyclerView are absent, the
    // break after the image lookup leaves id at image_view_reply_comment_close, and the message
    // names that one.
    missingId: {
      id = R.id.frame_reply_comment_toolbar;
      FrameLayout frameReplyCommentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameReplyCommentToolbar == null) {
        break missingId;
      }

      id = R.id.image_view_reply_comment_close;
      ImageView imageViewReplyCommentClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReplyCommentClose == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recycle_view_reply_comment;
      RecyclerView recycleViewReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewReplyComment == null) {
        break missingId;
      }

      id = R.id.send_comment_view;
      // The result is typed by assignment, so a child with this id that is not a SendCommentView
      // fails with ClassCastException rather than the missing-view message.
      SendCommentView sendCommentView = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentView == null) {
        break missingId;
      }

      id = R.id.view_reply_comment_line_separator_toolbar;
      View viewReplyCommentLineSeparatorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewReplyCommentLineSeparatorToolbar == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the root is not a FrameLayout.
      return new ReplyCommentFragmentBinding((FrameLayout) rootView, frameReplyCommentToolbar,
          imageViewReplyCommentClose, progressbarLoading, recycleViewReplyComment, sendCommentView,
          viewReplyCommentLineSeparatorToolbar);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to these resources,
    // instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
