/*
 * Keeps typed references to the views of the widget_writers_note_reader layout: a ConstraintLayout
 * root, a LoadingButton, a ProfileFrameView and two TextViews. inflate creates the tree and passes
 * it to bind, and bind can also be used on a tree built elsewhere. bind resolves four children by
 * id and uses the root itself for layoutWritersNote. It fails with an exception naming the first
 * view it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;
import com.melnevex.tunwalai.android.widget.LoadingButton;

public final class WidgetWritersNoteReaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton buttonFollow;

  @NonNull
  public final ProfileFrameView imageViewWritersNote;

  @NonNull
  public final ConstraintLayout layoutWritersNote;

  @NonNull
  public final TextView textViewWriterNote;

  @NonNull
  public final TextView textViewWriterTitle;

  /**
   * Only assigns the fields; when called from bind, rootView and layoutWritersNote refer to one
   * view.
   */
  public WidgetWritersNoteReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton buttonFollow, @NonNull ProfileFrameView imageViewWritersNote,
      @NonNull ConstraintLayout layoutWritersNote, @NonNull TextView textViewWriterNote,
      @NonNull TextView textViewWriterTitle) {
    this.rootView = rootView;
    this.buttonFollow = buttonFollow;
    this.imageViewWritersNote = imageViewWritersNote;
    this.layoutWritersNote = layoutWritersNote;
    this.textViewWriterNote = textViewWriterNote;
    this.textViewWriterTitle = textViewWriterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWritersNoteReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the root gets layout params from parent but is not added; the branch
    // below adds it when requested.
    View root = inflater.inflate(R.layout.widget_writers_note_reader, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWritersNoteReaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, and the first null ends the block. Example: if buttonFollow is
    // absent, id stays R.id.buttonFollow, none of the other lookups run, and the message names
    // buttonFollow even if more views are also missing.
    missingId: {
      id = R.id.buttonFollow;
      LoadingButton buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.imageViewWritersNote;
      ProfileFrameView imageViewWritersNote = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWritersNote == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by a lookup, so a root that is not a
      // ConstraintLayout throws a ClassCastException here.
      ConstraintLayout layoutWritersNote = (ConstraintLayout) rootView;

      id = R.id.textViewWriterNote;
      TextView textViewWriterNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterNote == null) {
        break missingId;
      }

      id = R.id.textViewWriterTitle;
      TextView textViewWriterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterTitle == null) {
        break missingId;
      }

      return new WidgetWritersNoteReaderBinding((ConstraintLayout) rootView, buttonFollow,
          imageViewWritersNote, layoutWritersNote, textViewWriterNote, textViewWriterTitle);
    }
    // Converts the id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
