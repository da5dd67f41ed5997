/*
 * Keeps typed references to the views of the widget_writers_note_collapsed layout: a
 * ConstraintLayout root, a ProfileFrameView and four TextViews. inflate builds the tree from the
 * layout and hands it to bind, and bind may also be called on a tree that already exists. bind
 * looks up five children by id and reuses the root itself as layoutWritersNote. It throws if any
 * child is absent, so a returned instance has every field set.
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

public final class WidgetWritersNoteCollapsedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonEditWriterNote;

  @NonNull
  public final ProfileFrameView imageViewWritersNote;

  @NonNull
  public final ConstraintLayout layoutWritersNote;

  @NonNull
  public final TextView textViewSeeMore;

  @NonNull
  public final TextView textViewWriterNote;

  @NonNull
  public final TextView textViewWriterNoteTitle;

  /**
   * Stores references only; when built by bind, rootView and layoutWritersNote are the same
   * object.
   */
  public WidgetWritersNoteCollapsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonEditWriterNote, @NonNull ProfileFrameView imageViewWritersNote,
      @NonNull ConstraintLayout layoutWritersNote, @NonNull TextView textViewSeeMore,
      @NonNull TextView textViewWriterNote, @NonNull TextView textViewWriterNoteTitle) {
    this.rootView = rootView;
    this.buttonEditWriterNote = buttonEditWriterNote;
    this.imageViewWritersNote = imageViewWritersNote;
    this.layoutWritersNote = layoutWritersNote;
    this.textViewSeeMore = textViewSeeMore;
    this.textViewWriterNote = textViewWriterNote;
    this.textViewWriterNoteTitle = textViewWriterNoteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWritersNoteCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent but does not attach the view; attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.widget_writers_note_collapsed, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWritersNoteCollapsedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A lookup that returns null breaks out with id naming that view, and the lookups after it are
    // skipped. Example: if buttonEditWriterNote and imageViewWritersNote are found but
    // textViewSeeMore is not, the exception names textViewSeeMore.
    missingId: {
      id = R.id.buttonEditWriterNote;
      TextView buttonEditWriterNote = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditWriterNote == null) {
        break missingId;
      }

      id = R.id.imageViewWritersNote;
      ProfileFrameView imageViewWritersNote = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWritersNote == null) {
        break missingId;
      }

      // This view is not looked up, since it is the root itself. So it can never be the id that
      // gets reported, and the cast throws a ClassCastException when the root is not a
      // ConstraintLayout.
      ConstraintLayout layoutWritersNote = (ConstraintLayout) rootView;

      id = R.id.textViewSeeMore;
      TextView textViewSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeMore == null) {
        break missingId;
      }

      id = R.id.textViewWriterNote;
      TextView textViewWriterNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterNote == null) {
        break missingId;
      }

      id = R.id.textViewWriterNoteTitle;
      TextView textViewWriterNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterNoteTitle == null) {
        break missingId;
      }

      // The same root object fills both rootView and layoutWritersNote.
      return new WidgetWritersNoteCollapsedBinding((ConstraintLayout) rootView,
          buttonEditWriterNote, imageViewWritersNote, layoutWritersNote, textViewSeeMore,
          textViewWriterNote, textViewWriterNoteTitle);
    }
    // Only reached through a break, so id is always the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
