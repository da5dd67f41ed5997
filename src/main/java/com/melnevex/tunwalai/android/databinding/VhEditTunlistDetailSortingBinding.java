/*
 * Wraps one inflated sorting row so callers reach its five child views through typed fields
 * instead of repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind finds each child by id in a fixed order and throws on the first one that is absent.
 * The constructor is private, so bind is the only way to get an instance, and every instance
 * therefore holds all five views.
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

/**
 * A {@link ViewBinding} for {@code R.layout.vh_edit_tunlist_detail_sorting}: one story row of the
 * tunlist sorting screen, with its cover, title, writer, end badge and drag handle.
 */
public final class VhEditTunlistDetailSortingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final ImageView iconSortChapter;

  @NonNull
  public final ImageView imageViewStory;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  /**
   * Private, so instances come only from bind, which passes views it has already found.
   */
  private VhEditTunlistDetailSortingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeEnd, @NonNull ImageView iconSortChapter,
      @NonNull ImageView imageViewStory, @NonNull TextView textViewTitle,
      @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.iconSortChapter = iconSortChapter;
    this.imageViewStory = imageViewStory;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEditTunlistDetailSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhEditTunlistDetailSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater give the root layout params for that parent
    // without adding it; adding is done below, and only when asked.
    View root = inflater.inflate(R.layout.vh_edit_tunlist_detail_sorting, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEditTunlistDetailSortingBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Views are checked in this order and only the first missing one is reported; if badgeEnd
      // and textViewTitle were both absent, the message would name only badgeEnd.
      id = R.id.badgeEnd;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.icon_sort_chapter;
      ImageView iconSortChapter = ViewBindings.findChildViewById(rootView, id);
      if (iconSortChapter == null) {
        break missingId;
      }

      id = R.id.imageViewStory;
      ImageView imageViewStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStory == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewWriterName;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new VhEditTunlistDetailSortingBinding((ConstraintLayout) rootView, badgeEnd,
          iconSortChapter, imageViewStory, textViewTitle, textViewWriterName);
    }
    // getResourceName turns the int into the full resource name, ending in id/badgeEnd for
    // example, so the error names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
