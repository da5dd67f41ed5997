/*
 * Binds the eight child views of one paragraph comment row: writer badge, report icon, sticker
 * image, profile frame, date, message, reply and user name. Both inflate overloads end in bind.
 * bind finds each view by id in a fixed order and throws a NullPointerException naming the first
 * missing one, so bind builds a row only when all eight views exist. The constructor is public and
 * skips those checks.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

/**
 * Holds the views of layout vh_paragraph_comment, one comment on a paragraph: avatar, name, writer badge, date, message or sticker, report icon and reply link.
 */
public final class VhParagraphCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeWriter;

  @NonNull
  public final ImageView imageViewReport;

  @NonNull
  public final ImageView imageViewSticker;

  @NonNull
  public final ProfileFrameView profileFrame;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewReply;

  @NonNull
  public final TextView textViewUser;

  public VhParagraphCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeWriter, @NonNull ImageView imageViewReport, @NonNull ImageView imageViewSticker, @NonNull ProfileFrameView profileFrame, @NonNull TextView textViewDate, @NonNull TextView textViewMessage, @NonNull TextView textViewReply, @NonNull TextView textViewUser) {
    this.rootView = rootView;
    this.badgeWriter = badgeWriter;
    this.imageViewReport = imageViewReport;
    this.imageViewSticker = imageViewSticker;
    this.profileFrame = profileFrame;
    this.textViewDate = textViewDate;
    this.textViewMessage = textViewMessage;
    this.textViewReply = textViewReply;
    this.textViewUser = textViewUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhParagraphCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the root is attached below, and only
    // when asked.
    View root = inflater.inflate(R.layout.vh_paragraph_comment, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhParagraphCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhParagraphCommentBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Views are checked in this order; if both imageViewSticker and textViewUser were absent,
      // only imageViewSticker would be named.
      id = R.id.badgeWriter;
      // badgeWriter is bound as a TextView, so a layout giving this id to a view that is not a
      // TextView would throw ClassCastException here.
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

      id = R.id.profileFrame;
      // Must resolve to a ProfileFrameView, or this assignment throws ClassCastException.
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

      id = R.id.textViewReply;
      TextView textViewReply = ViewBindings.findChildViewById(rootView, id);
      if (textViewReply == null) {
        break missingId;
      }

      id = R.id.textViewUser;
      TextView textViewUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewUser == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new VhParagraphCommentBinding((ConstraintLayout) rootView, badgeWriter, imageViewReport, imageViewSticker, profileFrame, textViewDate, textViewMessage, textViewReply, textViewUser);
    }
    // Converts the id to a name such as one ending in id/textViewReply, so the error identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
