/*
 * Binds the reply-comment layout to typed references for each of its named child views. inflate
 * builds the layout's view tree and passes its root to bind. bind looks up every required child in
 * a fixed order and either builds a binding that holds all of them, or throws naming the first id
 * it could not find. The resulting object cannot change: its fields are final, set only by the
 * constructor, and getRoot returns the same root that was bound.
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
import com.melnevex.tunwalai.android.view.ProfileFrameView;

/**
 * Holds one reference per required child so callers skip repeated lookups; when built through
 * bind, every field is non-null.
 */
public final class ViewReplyCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeWriter;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageViewReport;

  @NonNull
  public final ImageView imageViewSticker;

  @NonNull
  public final View line1;

  @NonNull
  public final ProfileFrameView profileFrame;

  @NonNull
  public final TextView textViewVhCommentReplyDate;

  @NonNull
  public final TextView textViewVhCommentReplyMessage;

  @NonNull
  public final TextView textViewVhCommentReplyUser;

  /**
   * Stores the given references as they are; the non-null guarantee comes from bind, which calls
   * this only after every lookup has succeeded.
   */
  public ViewReplyCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeWriter,
      @NonNull Barrier barrier, @NonNull ImageView imageViewReport,
      @NonNull ImageView imageViewSticker, @NonNull View line1,
      @NonNull ProfileFrameView profileFrame, @NonNull TextView textViewVhCommentReplyDate,
      @NonNull TextView textViewVhCommentReplyMessage,
      @NonNull TextView textViewVhCommentReplyUser) {
    this.rootView = rootView;
    this.badgeWriter = badgeWriter;
    this.barrier = barrier;
    this.imageViewReport = imageViewReport;
    this.imageViewSticker = imageViewSticker;
    this.line1 = line1;
    this.profileFrame = profileFrame;
    this.textViewVhCommentReplyDate = textViewVhCommentReplyDate;
    this.textViewVhCommentReplyMessage = textViewVhCommentReplyMessage;
    this.textViewVhCommentReplyUser = textViewVhCommentReplyUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; passing parent still lets the inflater derive layout params from
    // it.
    View root = inflater.inflate(R.layout.view_reply_comment, parent, false);
    // Attaching is done by hand afterwards, so when attachToParent is true the parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReplyCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path
    // with id still holding the failed lookup; e.g. if badgeWriter is found but the barrier is
    // not, the exception names the barrier's id.
    missingId: {
      id = R.id.badgeWriter;
      TextView badgeWriter = ViewBindings.findChildViewById(rootView, id);
      if (badgeWriter == null) {
        break missingId;
      }

      // This id constant is read from another package's R class; findChildViewById uses only its
      // integer value.
      id = com.appsflyer.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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

      // As with the barrier, this id comes from a different R class than the rest.
      id = sg.bigo.ads.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.profileFrame;
      ProfileFrameView profileFrame = ViewBindings.findChildViewById(rootView, id);
      if (profileFrame == null) {
        break missingId;
      }

      id = R.id.textViewVhCommentReplyDate;
      TextView textViewVhCommentReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentReplyDate == null) {
        break missingId;
      }

      id = R.id.textViewVhCommentReplyMessage;
      TextView textViewVhCommentReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentReplyMessage == null) {
        break missingId;
      }

      id = R.id.textViewVhCommentReplyUser;
      TextView textViewVhCommentReplyUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentReplyUser == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new ViewReplyCommentBinding((ConstraintLayout) rootView, badgeWriter, barrier,
          imageViewReport, imageViewSticker, line1, profileFrame, textViewVhCommentReplyDate,
          textViewVhCommentReplyMessage, textViewVhCommentReplyUser);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
