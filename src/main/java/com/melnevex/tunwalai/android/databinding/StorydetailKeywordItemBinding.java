/*
 * Binds a layout that is a single TextView, exposed as both rootView and textViewKeyword. inflate
 * creates it detached, attaches it on request and passes it to bind, which only null-checks and
 * casts.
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

public final class StorydetailKeywordItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewKeyword;

  public StorydetailKeywordItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewKeyword) {
    this.rootView = rootView;
    this.textViewKeyword = textViewKeyword;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StorydetailKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the result is the inflated TextView, which bind casts; attachToParent true
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.storydetail_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorydetailKeywordItemBinding bind(@NonNull View rootView) {
    // Annotations don't stop a null at runtime, so it is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textViewKeyword = (TextView) rootView;

    return new StorydetailKeywordItemBinding((TextView) rootView, textViewKeyword);
  }
}
