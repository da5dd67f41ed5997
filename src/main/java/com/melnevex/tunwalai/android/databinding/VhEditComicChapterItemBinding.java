/*
 * Gives typed access to the four child views of the vh_edit_comic_chapter_item layout, whose root
 * is the app's ConstraintRoundedLayout. inflate creates the layout and delegates to bind, which
 * looks up each child by id and throws, naming the first one it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ConstraintRoundedLayout;

/**
 * A {@link ViewBinding} for {@code R.layout.vh_edit_comic_chapter_item}.
 */
public final class VhEditComicChapterItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintRoundedLayout, so the layout's root must be of that class for bind's final
   * cast to succeed.
   */
  @NonNull
  public final ConstraintRoundedLayout rootView;

  @NonNull
  public final ImageView imageViewChecked;

  @NonNull
  public final ImageView imageViewComicPage;

  @NonNull
  public final TextView textViewPageIndex;

  @NonNull
  public final TextView textViewProcessing;

  /**
   * Stores the views as given; bind calls it only after all four lookups have found their views.
   */
  public VhEditComicChapterItemBinding(@NonNull ConstraintRoundedLayout rootView,
      @NonNull ImageView imageViewChecked, @NonNull ImageView imageViewComicPage,
      @NonNull TextView textViewPageIndex, @NonNull TextView textViewProcessing) {
    this.rootView = rootView;
    this.imageViewChecked = imageViewChecked;
    this.imageViewComicPage = imageViewComicPage;
    this.textViewPageIndex = textViewPageIndex;
    this.textViewProcessing = textViewProcessing;
  }

  @Override
  @NonNull
  public ConstraintRoundedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEditComicChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and then adds the root to parent only if asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_edit_comic_chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEditComicChapterItemBinding bind(@NonNull View rootView) {
    // Holds the last id tried; a break leaves it on the view that was not found.
    int id;
    missingId: {
      id = R.id.imageViewChecked;
      ImageView imageViewChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChecked == null) {
        break missingId;
      }

      id = R.id.imageViewComicPage;
      ImageView imageViewComicPage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewComicPage == null) {
        break missingId;
      }

      id = R.id.textViewPageIndex;
      TextView textViewPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewPageIndex == null) {
        break missingId;
      }

      id = R.id.textViewProcessing;
      TextView textViewProcessing = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcessing == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of the wrong type fails
      // with ClassCastException here, after the lookups.
      return new VhEditComicChapterItemBinding((ConstraintRoundedLayout) rootView, imageViewChecked,
          imageViewComicPage, textViewPageIndex, textViewProcessing);
    }
    // For example, if imageViewChecked is present but imageViewComicPage is absent, id still holds
    // R.id.imageViewComicPage, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
