/*
 * Binds the activity_sort_ebook_chapter layout, whose ConstraintLayout root holds a chapter
 * RecyclerView, a progress bar and an AndroidX Toolbar. inflate hands the new root to bind, which
 * checks the three ids in order and throws for the first one it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of the e-book chapter sorting screen: the toolbar, the chapter list and the
 * progress bar shown while the new order is saved.
 */
public final class ActivitySortEbookChapterBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chapterlist;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Does no lookups of its own; bind supplies views it has already found.
   */
  public ActivitySortEbookChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chapterlist, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chapterlist = chapterlist;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortEbookChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortEbookChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's top view; parent only lends layout params, and
    // a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_sort_ebook_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortEbookChapterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it identifies the missing view, e.g.
    // R.id.toolbar when the list and progress bar exist but the toolbar does not.
    int id;
    missingId: {
      id = R.id.chapterlist;
      RecyclerView chapterlist = ViewBindings.findChildViewById(rootView, id);
      if (chapterlist == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The Toolbar type here is the AndroidX one, so a platform android.widget.Toolbar with this
      // id fails the assignment with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySortEbookChapterBinding((ConstraintLayout) rootView, chapterlist,
          progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
