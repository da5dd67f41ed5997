package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.R;

/**
 * Binding for R.layout.activity_comment, whose only bound view is its root.
 */
public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentMain;

  public ActivityCommentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentMain) {
    this.rootView = rootView;
    this.contentMain = contentMain;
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
    // No child lookup follows, so this explicit check is the only failure besides the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentMain is the root itself, so both fields hold the same FrameLayout. A root of another
    // type throws ClassCastException.
    FrameLayout contentMain = (FrameLayout) rootView;

    return new ActivityCommentBinding((FrameLayout) rootView, contentMain);
  }
}
