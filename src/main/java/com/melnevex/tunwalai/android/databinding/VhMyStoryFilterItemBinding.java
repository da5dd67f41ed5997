/*
 * Binds the vh_my_story_filter_item layout, whose only view is an AppCompatTextView serving as
 * both root and buttonEndFilter. The two fields therefore refer to one object. inflate builds the
 * view, with or without a parent, and bind wraps it after a null check.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.R;

public final class VhMyStoryFilterItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView buttonEndFilter;

  public VhMyStoryFilterItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView buttonEndFilter) {
    this.rootView = rootView;
    this.buttonEndFilter = buttonEndFilter;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyStoryFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhMyStoryFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the AppCompatTextView itself, which bind requires.
    View root = inflater.inflate(R.layout.vh_my_story_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMyStoryFilterItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The filter button is the root view; this cast fails if the layout root is any other class.
    AppCompatTextView buttonEndFilter = (AppCompatTextView) rootView;

    return new VhMyStoryFilterItemBinding((AppCompatTextView) rootView, buttonEndFilter);
  }
}
