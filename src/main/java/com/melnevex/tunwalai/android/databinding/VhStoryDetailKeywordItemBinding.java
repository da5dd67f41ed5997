/*
 * Binds a keyword chip whose entire layout is one TextView. The root is also the keyword field, so
 * both refer to the same object and no child search is made.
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

public final class VhStoryDetailKeywordItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewKeyword;

  public VhStoryDetailKeywordItemBinding(@NonNull TextView rootView,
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
  public static VhStoryDetailKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The addView call below runs only on request, and
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.vh_story_detail_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStoryDetailKeywordItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here, with a message naming the parameter, before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a TextView.
    TextView textViewKeyword = (TextView) rootView;

    return new VhStoryDetailKeywordItemBinding((TextView) rootView, textViewKeyword);
  }
}
