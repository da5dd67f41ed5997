/*
 * Binds an item with a ConstraintLayout root holding a line view, a title TextView and an
 * update-date TextView. inflate creates it detached, attaches it if asked and hands it to bind.
 * bind finds the three children in order and throws with the first missing id's resource name.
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

import sg.bigo.ads.R;

public final class StoryDetailUpdateTimeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as View, so any widget with this id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUpdateDate;

  public StoryDetailUpdateTimeItemBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUpdateDate) {
    this.rootView = rootView;
    this.line = line;
    this.textViewTitle = textViewTitle;
    this.textViewUpdateDate = textViewUpdateDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryDetailUpdateTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id and every view id in bind are read from the R class imported here; attach
    // false returns the inflated root, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.story_detail_update_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryDetailUpdateTimeItemBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up so a missing one can be reported
    int id;
    // A break leaves id at the failing lookup: for a missing text_view_title, line has already
    // been found and text_view_update_date is never searched.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_update_date;
      TextView textViewUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateDate == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root must be a ConstraintLayout or the
      // cast throws.
      return new StoryDetailUpdateTimeItemBinding((ConstraintLayout) rootView, line, textViewTitle,
          textViewUpdateDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
