/*
 * Wraps the single TextView that makes up the vh_publish_chapter_option_item layout. inflate
 * creates that view and passes it to bind, which casts it once and uses it for both fields.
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

public final class VhPublishChapterOptionItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewOption;

  public VhPublishChapterOptionItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewOption) {
    this.rootView = rootView;
    this.textViewOption = textViewOption;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPublishChapterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_publish_chapter_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPublishChapterOptionItemBinding bind(@NonNull View rootView) {
    // Checks the argument at runtime despite the annotation, throwing NullPointerException with
    // the message rootView. bind does no id lookup at all.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textViewOption is the root itself, so both fields refer to one object. The cast throws
    // ClassCastException if the root is not a TextView.
    TextView textViewOption = (TextView) rootView;

    return new VhPublishChapterOptionItemBinding((TextView) rootView, textViewOption);
  }
}
