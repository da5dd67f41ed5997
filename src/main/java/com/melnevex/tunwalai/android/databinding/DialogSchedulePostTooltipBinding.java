/*
 * Wraps a layout whose root FrameLayout is its only bound view. bind casts the given view once and
 * stores it in both fields, so an instance built by bind has rootView_ and rootView referring to
 * the same object, which getRoot returns.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSchedulePostTooltipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  public DialogSchedulePostTooltipBinding(@NonNull FrameLayout rootView_,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogSchedulePostTooltipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout rootView2 = (FrameLayout) rootView;

    return new DialogSchedulePostTooltipBinding((FrameLayout) rootView, rootView2);
  }
}
