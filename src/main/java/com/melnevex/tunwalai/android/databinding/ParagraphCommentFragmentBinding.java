/*
 * Gives a fragment typed handles to everything in the inflated paragraph_comment_fragment layout,
 * including the app's own SendCommentView. inflate with a parent inflates detached, adds the root
 * to the parent only when asked, and binds; the one-argument inflate does the same with no parent.
 * bind looks up seven children under the root in a fixed order and returns a binding only when
 * every one is found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first absent id. All fields are final, so the binding stays tied to the view tree it was made
 * from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.flow.comment.SendCommentView;

/**
 * Holds the views of layout paragraph_comment_fragment: the back button, the paragraph and its reactions, the comment total and list, the loading bar and the comment box.
 */
public final class ParagraphCommentFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewParagraphCommentBack;

  @NonNull
  public final LinearLayout layoutParagraphReactions;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerViewParagraphComments;

  @NonNull
  public final SendCommentView sendCommentView;

  @NonNull
  public final TextView textViewParagraph;

  @NonNull
  public final TextView textViewParagraphCommentTotal;

  public ParagraphCommentFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewParagraphCommentBack, @NonNull LinearLayout layoutParagraphReactions, @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recyclerViewParagraphComments, @NonNull SendCommentView sendCommentView, @NonNull TextView textViewParagraph, @NonNull TextView textViewParagraphCommentTotal) {
    this.rootView = rootView;
    this.imageViewParagraphCommentBack = imageViewParagraphCommentBack;
    this.layoutParagraphReactions = layoutParagraphReactions;
    this.progressbarLoading = progressbarLoading;
    this.recyclerViewParagraphComments = recyclerViewParagraphComments;
    this.sendCommentView = sendCommentView;
    this.textViewParagraph = textViewParagraph;
    this.textViewParagraphCommentTotal = textViewParagraphCommentTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater derive the root's layout params from
    // the parent without adding the root before the addView call below.
    View root = inflater.inflate(R.layout.paragraph_comment_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root takes no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphCommentFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.imageViewParagraphCommentBack;
      ImageView imageViewParagraphCommentBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewParagraphCommentBack == null) {
        break missingId;
      }

      id = R.id.layoutParagraphReactions;
      LinearLayout layoutParagraphReactions = ViewBindings.findChildViewById(rootView, id);
      if (layoutParagraphReactions == null) {
        break missingId;
      }

      id = R.id.progressbarLoading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recyclerViewParagraphComments;
      RecyclerView recyclerViewParagraphComments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParagraphComments == null) {
        break missingId;
      }

      id = R.id.sendCommentView;
      // The generic lookup is assigned to the app's SendCommentView type; a view with this id of
      // another class fails with ClassCastException at this assignment.
      SendCommentView sendCommentView = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentView == null) {
        break missingId;
      }

      id = R.id.textViewParagraph;
      TextView textViewParagraph = ViewBindings.findChildViewById(rootView, id);
      if (textViewParagraph == null) {
        break missingId;
      }

      id = R.id.textViewParagraphCommentTotal;
      TextView textViewParagraphCommentTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewParagraphCommentTotal == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, else the cast throws ClassCastException.
      return new ParagraphCommentFragmentBinding((ConstraintLayout) rootView, imageViewParagraphCommentBack, layoutParagraphReactions, progressbarLoading, recyclerViewParagraphComments, sendCommentView, textViewParagraph, textViewParagraphCommentTotal);
    }
    // getResourceName yields the package:type/entry form, so a missing progress bar is reported by
    // its progressbarLoading entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
