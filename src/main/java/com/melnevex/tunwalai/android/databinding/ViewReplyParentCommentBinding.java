/*
 * Gives typed access to the children of the parent-comment layout. inflate builds the view tree
 * and hands its root to bind. bind fetches eight required children one after another and returns a
 * binding only when all are present; otherwise it throws with the resource name of the first
 * absent one. getRoot returns the root that bind was given.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

/**
 * All nine fields are final and filled once by the constructor, so a binding always reflects the
 * tree it was bound to.
 */
public final class ViewReplyParentCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeWriter;

  @NonNull
  public final Barrier barrierContent;

  @NonNull
  public final ImageView imageViewSticker;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final ProfileFrameView profileFrame;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewUser;

  /**
   * Takes the references without looking them up; bind is the path that ensures each one was
   * actually found under rootView.
   */
  public ViewReplyParentCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeWriter, @NonNull Barrier barrierContent,
      @NonNull ImageView imageViewSticker, @NonNull LinearLayout layoutUser,
      @NonNull ProfileFrameView profileFrame, @NonNull TextView textViewDate,
      @NonNull TextView textViewMessage, @NonNull TextView textViewUser) {
    this.rootView = rootView;
    this.badgeWriter = badgeWriter;
    this.barrierContent = barrierContent;
    this.imageViewSticker = imageViewSticker;
    this.layoutUser = layoutUser;
    this.profileFrame = profileFrame;
    this.textViewDate = textViewDate;
    this.textViewMessage = textViewMessage;
    this.textViewUser = textViewUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplyParentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself, not the parent;
    // the parent is still used for layout params.
    View root = inflater.inflate(R.layout.view_reply_parent_comment, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReplyParentCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from this block leaves id set to the lookup that failed, which the code after the
    // block reports.
    missingId: {
      id = R.id.badgeWriter;
      // findChildViewById searches the root's children and their subtrees rather than the root
      // itself, so each id may sit at any depth below the root.
      TextView badgeWriter = ViewBindings.findChildViewById(rootView, id);
      if (badgeWriter == null) {
        break missingId;
      }

      id = R.id.barrierContent;
      Barrier barrierContent = ViewBindings.findChildViewById(rootView, id);
      if (barrierContent == null) {
        break missingId;
      }

      id = R.id.imageViewSticker;
      ImageView imageViewSticker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSticker == null) {
        break missingId;
      }

      id = R.id.layoutUser;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.profileFrame;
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

      id = R.id.textViewUser;
      TextView textViewUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewUser == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is of
      // another type.
      return new ViewReplyParentCommentBinding((ConstraintLayout) rootView, badgeWriter,
          barrierContent, imageViewSticker, layoutUser, profileFrame, textViewDate, textViewMessage,
          textViewUser);
    }
    // The resource name gives a readable id in the message; an id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
