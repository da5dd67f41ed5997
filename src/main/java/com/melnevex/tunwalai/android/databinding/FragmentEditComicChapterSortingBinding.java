/*
 * Binds the chapter-sorting screen's layout for code that needs its list and toolbar. Both inflate
 * paths end in bind. bind finds recycler_view, then toolbar, and throws naming the first one
 * absent. Otherwise it builds the binding through the private constructor, so bind is the only way
 * to get one.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Binds fragment_edit_comic_chapter_sorting: the toolbar with the confirm action and the grid of
 * chapter images to reorder.
 */
public final class FragmentEditComicChapterSortingBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the way to reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentEditComicChapterSortingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditComicChapterSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditComicChapterSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always detached at inflate time, so parent only supplies layout params. Attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_comic_chapter_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditComicChapterSortingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recycler_view is checked first, so a layout missing both views reports recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout gets past both lookups and then fails with
      // ClassCastException here.
      return new FragmentEditComicChapterSortingBinding((FrameLayout) rootView, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
