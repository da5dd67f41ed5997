/*
 * Binds the comment screen's layout. inflate creates the view tree without attaching it,
 * optionally adds it to parent, then calls bind. bind finds each required child by id and builds
 * the object that holds them. linearCommentFooter is wrapped in its own nested binding, while
 * sendCommentView is kept as the custom view instance. The first child not found stops binding
 * with a NullPointerException naming its resource. Only the three-argument inflate exists here, so
 * callers must always pass a parent, which may be null, and an attach flag.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.flow.comment.SendCommentView;

/**
 * Holds final references to the comment screen's views; instances come from bind after every
 * lookup has succeeded.
 */
public final class CommentFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TabLayout commentTabLayout;

  @NonNull
  public final ViewPager2 commentViewPager;

  @NonNull
  public final TextView headerComment;

  @NonNull
  public final ImageView imageViewCommentClose;

  /**
   * Nested binding over the footer sub-layout. Its inner views are reached through
   * ViewSendCommentBinding's fields, not as plain views here.
   */
  @NonNull
  public final ViewSendCommentBinding linearCommentFooter;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recycleViewComment;

  @NonNull
  public final RecyclerView recyclerViewCommentHighlight;

  /**
   * The custom comment input view itself, found by id like the stock widgets; any state it keeps
   * lives in that view, not in this binding.
   */
  @NonNull
  public final SendCommentView sendCommentView;

  @NonNull
  public final View viewCommentLineSeparatorToolbar;

  public CommentFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout commentTabLayout, @NonNull ViewPager2 commentViewPager,
      @NonNull TextView headerComment, @NonNull ImageView imageViewCommentClose,
      @NonNull ViewSendCommentBinding linearCommentFooter, @NonNull ProgressBar progressbarLoading,
      @NonNull RecyclerView recycleViewComment,
      @NonNull RecyclerView recyclerViewCommentHighlight, @NonNull SendCommentView sendCommentView,
      @NonNull View viewCommentLineSeparatorToolbar) {
    this.rootView = rootView;
    this.commentTabLayout = commentTabLayout;
    this.commentViewPager = commentViewPager;
    this.headerComment = headerComment;
    this.imageViewCommentClose = imageViewCommentClose;
    this.linearCommentFooter = linearCommentFooter;
    this.progressbarLoading = progressbarLoading;
    this.recycleViewComment = recycleViewComment;
    this.recyclerViewCommentHighlight = recyclerViewCommentHighlight;
    this.sendCommentView = sendCommentView;
    this.viewCommentLineSeparatorToolbar = viewCommentLineSeparatorToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because LayoutInflater would then return parent instead of
    // the inflated root. parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.comment_fragment, parent, false);
    // A null parent together with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id holding the failing lookup's id, which the code after the block
    // reports. For example, a layout lacking header_comment exits at the third check with id equal
    // to R.id.header_comment.
    missingId: {
      id = R.id.comment_tab_layout;
      TabLayout commentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentTabLayout == null) {
        break missingId;
      }

      id = R.id.comment_view_pager;
      ViewPager2 commentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (commentViewPager == null) {
        break missingId;
      }

      id = R.id.header_comment;
      TextView headerComment = ViewBindings.findChildViewById(rootView, id);
      if (headerComment == null) {
        break missingId;
      }

      id = R.id.image_view_comment_close;
      ImageView imageViewCommentClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCommentClose == null) {
        break missingId;
      }

      id = R.id.linear_comment_footer;
      View linearCommentFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearCommentFooter == null) {
        break missingId;
      }
      // The footer's nested binding is made before the remaining checks, so it is thrown away if a
      // later view is missing.
      ViewSendCommentBinding binding_linearCommentFooter = ViewSendCommentBinding.bind(linearCommentFooter);

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recycle_view_comment;
      RecyclerView recycleViewComment = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewComment == null) {
        break missingId;
      }

      id = R.id.recycler_view_comment_highlight;
      RecyclerView recyclerViewCommentHighlight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCommentHighlight == null) {
        break missingId;
      }

      id = R.id.send_comment_view;
      SendCommentView sendCommentView = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentView == null) {
        break missingId;
      }

      id = R.id.view_comment_line_separator_toolbar;
      View viewCommentLineSeparatorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentLineSeparatorToolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root is cast to FrameLayout here, so a root
      // of another class throws ClassCastException at this point, after the lookups.
      return new CommentFragmentBinding((FrameLayout) rootView, commentTabLayout, commentViewPager,
          headerComment, imageViewCommentClose, binding_linearCommentFooter, progressbarLoading,
          recycleViewComment, recyclerViewCommentHighlight, sendCommentView,
          viewCommentLineSeparatorToolbar);
    }
    // Converts the numeric id into its resource name for the message; an id unknown to these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
