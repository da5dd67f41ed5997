/*
 * Holds typed references to the views of the activity_offline_story_detail layout, including a
 * nested binding for its chapter header. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or call bind on a view tree they already hold. bind
 * looks up each required view by id and either builds the binding or throws, naming the first id
 * it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * When built through bind, every field refers to a view that was actually found, because
 * construction happens only after all six lookups succeed.
 */
public final class ActivityOfflineStoryDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * Refers to the binding of the included header layout rather than a plain View, so the header's
   * own views are reached through this field.
   */
  @NonNull
  public final LayoutStoryDetailChapterHeaderBinding layoutChapterHeader;

  @NonNull
  public final CircularProgressBar progressAllDownload;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  public ActivityOfflineStoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull LayoutStoryDetailChapterHeaderBinding layoutChapterHeader,
      @NonNull CircularProgressBar progressAllDownload, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.layoutChapterHeader = layoutChapterHeader;
    this.progressAllDownload = progressAllDownload;
    this.recyclerView = recyclerView;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes get no container to build LayoutParams from,
   * and nothing is attached.
   */
  @NonNull
  public static ActivityOfflineStoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineStoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become matching LayoutParams. Passing
    // false keeps the return value as the new root itself rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_offline_story_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineStoryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layout_chapter_header;
      View layoutChapterHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterHeader == null) {
        break missingId;
      }
      // The header is found as a plain View and handed to its own binding before the lookups below
      // run, so the later views are looked up only after the header has been bound.
      LayoutStoryDetailChapterHeaderBinding bindingLayoutChapterHeader = LayoutStoryDetailChapterHeaderBinding.bind(layoutChapterHeader);

      id = R.id.progress_all_download;
      CircularProgressBar progressAllDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressAllDownload == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException, even after every lookup has succeeded.
      return new ActivityOfflineStoryDetailBinding((ConstraintLayout) rootView, imageViewBack,
          bindingLayoutChapterHeader, progressAllDownload, recyclerView, textViewToolbarTitle,
          toolbar);
    }
    // This line is reached only by a break, so id holds the first lookup that failed. For example,
    // if only the toolbar is absent, id is R.id.toolbar and getResourceName returns a name of the
    // form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
