/*
 * Binds the vh_my_story_count_item layout, a lone TextView that serves as both root and
 * textViewCount, so both fields are the same object. inflate creates the view, optionally with a
 * parent, and bind wraps it after a null check.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.R;

public final class VhMyStoryCountItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewCount;

  public VhMyStoryCountItemBinding(@NonNull TextView rootView, @NonNull TextView textViewCount) {
    this.rootView = rootView;
    this.textViewCount = textViewCount;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyStoryCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached; the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhMyStoryCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the new TextView, which bind expects, rather than the
    // parent.
    View root = inflater.inflate(R.layout.vh_my_story_count_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMyStoryCountItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made: the count text is the root view, and this cast fails if the layout root
    // is not a TextView.
    TextView textViewCount = (TextView) rootView;

    return new VhMyStoryCountItemBinding((TextView) rootView, textViewCount);
  }
}
