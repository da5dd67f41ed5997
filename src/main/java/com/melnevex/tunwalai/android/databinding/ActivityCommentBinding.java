/*
 * Binds R.layout.activity_comment and checks for its single required child, the loading
 * ProgressBar, with the root FrameLayout serving as both rootView and contentMain. inflate creates
 * the layout and hands its root to bind, which fails with a named NullPointerException if the
 * spinner is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Binding for R.layout.activity_comment: its root (the comment fragment's container) and the
 * spinner shown while a chapter's paragraph-comment support is resolved.
 */
public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentMain;

  @NonNull
  public final ProgressBar progressbarLoading;

  public ActivityCommentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentMain,
      @NonNull ProgressBar progressbarLoading) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.progressbarLoading = progressbarLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // Checked explicitly, so a null root fails at once with the message rootView, before the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentMain is the root itself, not a child found by id, so it and rootView are the same
    // FrameLayout. A root of any other class fails here with a ClassCastException.
    FrameLayout contentMain = (FrameLayout) rootView;

    // This is the only lookup, so no labeled block is needed. When the spinner is missing, the
    // message carries its full resource name.
    int id = R.id.progressbarLoading;
    ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
    if (progressbarLoading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityCommentBinding((FrameLayout) rootView, contentMain, progressbarLoading);
  }
}
