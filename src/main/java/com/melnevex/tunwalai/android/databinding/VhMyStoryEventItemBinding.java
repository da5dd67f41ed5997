/*
 * Holds the four child views of the vh_my_story_event_item row along with its ConstraintLayout
 * root. inflate builds the view tree and passes the root to bind. bind finds backgroudeView,
 * imageViewArrow, imageViewTunya and textViewTitle by ID, in that order, before constructing the
 * binding. A missing ID stops bind with a NullPointerException that carries the ID's resource
 * name.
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

public final class VhMyStoryEventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget class under R.id.backgroudeView satisfies the lookup.
   */
  @NonNull
  public final View backgroudeView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewTunya;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Assigns the views unchecked; bind is what guarantees each one was found.
   */
  public VhMyStoryEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroudeView, @NonNull ImageView imageViewArrow,
      @NonNull ImageView imageViewTunya, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.backgroudeView = backgroudeView;
    this.imageViewArrow = imageViewArrow;
    this.imageViewTunya = imageViewTunya;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyStoryEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root, not the parent; attachment is then
    // left to attachToParent.
    View root = inflater.inflate(R.layout.vh_my_story_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMyStoryEventItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the ID just tried, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.backgroudeView;
      View backgroudeView = ViewBindings.findChildViewById(rootView, id);
      if (backgroudeView == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageViewTunya;
      ImageView imageViewTunya = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTunya == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new VhMyStoryEventItemBinding((ConstraintLayout) rootView, backgroudeView,
          imageViewArrow, imageViewTunya, textViewTitle);
    }
    // Resolves the failing ID to its package:id/name form so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
