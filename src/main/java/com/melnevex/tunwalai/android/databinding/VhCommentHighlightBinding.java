/*
 * Gives typed access to the views of the vh_comment_highlight layout. inflate builds the layout
 * and passes its root to bind. bind looks up twelve children by id under that root and hands them,
 * with the root cast to ConstraintLayout, to the constructor. The class keeps no other state, and
 * each instance stays tied to the one view tree it was built from. A missing child makes bind
 * throw rather than return.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhCommentHighlightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeWriter;

  @NonNull
  public final ImageView imageViewReport;

  @NonNull
  public final ImageView imageViewSticker;

  /**
   * Declared as LinearLayout, so the view found under this id must really be a LinearLayout. A
   * view of another type fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final LinearLayout layoutHighlightReactions;

  @NonNull
  public final LinearLayout layoutParagraph;

  @NonNull
  public final View line1;

  @NonNull
  public final ProfileFrameView profileFrame;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewQuote;

  /**
   * Typed as the app's DrawableTextView rather than a plain TextView. The layout must declare that
   * exact class, or the assignment in bind fails.
   */
  @NonNull
  public final DrawableTextView textViewReply;

  @NonNull
  public final TextView textViewUser;

  /**
   * Assigns each reference as passed, with no null or type checks of its own. Those guarantees
   * come only from going through bind.
   */
  public VhCommentHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeWriter, @NonNull ImageView imageViewReport,
      @NonNull ImageView imageViewSticker, @NonNull LinearLayout layoutHighlightReactions,
      @NonNull LinearLayout layoutParagraph, @NonNull View line1,
      @NonNull ProfileFrameView profileFrame, @NonNull TextView textViewDate,
      @NonNull TextView textViewMessage, @NonNull TextView textViewQuote,
      @NonNull DrawableTextView textViewReply, @NonNull TextView textViewUser) {
    this.rootView = rootView;
    this.badgeWriter = badgeWriter;
    this.imageViewReport = imageViewReport;
    this.imageViewSticker = imageViewSticker;
    this.layoutHighlightReactions = layoutHighlightReactions;
    this.layoutParagraph = layoutParagraph;
    this.line1 = line1;
    this.profileFrame = profileFrame;
    this.textViewDate = textViewDate;
    this.textViewMessage = textViewMessage;
    this.textViewQuote = textViewQuote;
    this.textViewReply = textViewReply;
    this.textViewUser = textViewUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to inflate makes it return the inflated root instead of parent, while still
   * letting parent supply layout params. Attaching afterward with addView keeps that root for
   * bind, but it requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static VhCommentHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_comment_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCommentHighlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // A break from any lookup below leaves this block early. It skips the return and falls through
    // to the exception, with id set to the id that was not found.
    missingId: {
      // The checks run in declaration order, so only the first missing view is reported even if
      // later ones are also absent.
      id = R.id.badge_writer;
      TextView badgeWriter = ViewBindings.findChildViewById(rootView, id);
      if (badgeWriter == null) {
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

      id = R.id.layoutHighlightReactions;
      LinearLayout layoutHighlightReactions = ViewBindings.findChildViewById(rootView, id);
      if (layoutHighlightReactions == null) {
        break missingId;
      }

      id = R.id.layoutParagraph;
      LinearLayout layoutParagraph = ViewBindings.findChildViewById(rootView, id);
      if (layoutParagraph == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_dialog_centered;
      ProfileFrameView profileFrame = ViewBindings.findChildViewById(rootView, id);
      if (profileFrame == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewQuote;
      TextView textViewQuote = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuote == null) {
        break missingId;
      }

      id = R.id.textViewReply;
      DrawableTextView textViewReply = ViewBindings.findChildViewById(rootView, id);
      if (textViewReply == null) {
        break missingId;
      }

      id = R.id.textViewUser;
      TextView textViewUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewUser == null) {
        break missingId;
      }

      // All twelve lookups succeeded to reach this line. Casting rootView requires the layout root
      // to be a ConstraintLayout.
      return new VhCommentHighlightBinding((ConstraintLayout) rootView, badgeWriter,
          imageViewReport, imageViewSticker, layoutHighlightReactions, layoutParagraph, line1,
          profileFrame, textViewDate, textViewMessage, textViewQuote, textViewReply, textViewUser);
    }
    // getResourceName turns the integer id into a readable package:type/name string, so the
    // exception identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
