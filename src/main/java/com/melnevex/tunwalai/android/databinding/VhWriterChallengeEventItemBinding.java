/*
 * Binds vh_writer_challenge_event_item and holds the root plus nine views, each found by id under
 * it. inflate builds the view tree and passes it to bind. bind looks up the nine ids in a fixed
 * order and returns a binding only when all are present, otherwise throwing with the first missing
 * id. The root must be a ConstraintLayout, and each found view must match its field's declared
 * type, because the generic lookup casts to that type.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ConstraintRoundedLayout;

public final class VhWriterChallengeEventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewEvent;

  @NonNull
  public final AppCompatImageView ivEvent;

  @NonNull
  public final AppCompatImageView ivEvent2;

  /**
   * A project view class. The view under layout_event_image must be a ConstraintRoundedLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintRoundedLayout layoutEventImage;

  @NonNull
  public final LinearLayout layoutEventTv;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Declared as a plain View, so any view class carrying the id view satisfies the lookup.
   */
  @NonNull
  public final View view;

  public VhWriterChallengeEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewEvent, @NonNull AppCompatImageView ivEvent,
      @NonNull AppCompatImageView ivEvent2, @NonNull ConstraintRoundedLayout layoutEventImage,
      @NonNull LinearLayout layoutEventTv, @NonNull TextView textViewCountdown,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle, @NonNull View view) {
    this.rootView = rootView;
    this.imageViewEvent = imageViewEvent;
    this.ivEvent = ivEvent;
    this.ivEvent2 = ivEvent2;
    this.layoutEventImage = layoutEventImage;
    this.layoutEventTv = layoutEventTv;
    this.textViewCountdown = textViewCountdown;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhWriterChallengeEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_writer_challenge_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhWriterChallengeEventItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nine lookups run in field order. When several ids are absent, the earliest one in this
      // sequence is the one reported.
      id = R.id.imageViewEvent;
      ImageView imageViewEvent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEvent == null) {
        break missingId;
      }

      id = R.id.ivEvent;
      AppCompatImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.ivEvent2;
      AppCompatImageView ivEvent2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent2 == null) {
        break missingId;
      }

      id = R.id.layout_event_image;
      ConstraintRoundedLayout layoutEventImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventImage == null) {
        break missingId;
      }

      id = R.id.layout_event_tv;
      LinearLayout layoutEventTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventTv == null) {
        break missingId;
      }

      id = R.id.textViewCountdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // The lookup matches the exact id text_view_title, which is written in a different style
      // from the camel-case ids around it. The layout must define this spelling.
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new VhWriterChallengeEventItemBinding((ConstraintLayout) rootView, imageViewEvent,
          ivEvent, ivEvent2, layoutEventImage, layoutEventTv, textViewCountdown, textViewDescription,
          textViewTitle, view);
    }
    // id holds the id whose lookup returned null. For example, if only the view with id view is
    // absent, eight lookups pass and the message names view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
