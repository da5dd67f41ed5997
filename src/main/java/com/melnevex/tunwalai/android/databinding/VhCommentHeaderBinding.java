/*
 * Binds the vh_comment_header layout, whose only view is a TextView root, so inflate and bind need
 * no child lookups and bind just casts the view it is given.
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

public final class VhCommentHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewHeader;

  public VhCommentHeaderBinding(@NonNull TextView rootView, @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCommentHeaderBinding bind(@NonNull View rootView) {
    // The explicit check gives a named error even though the parameter is annotated as non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the header text view, so both fields point to the same object. A root of
    // any other type fails this cast.
    TextView textViewHeader = (TextView) rootView;

    return new VhCommentHeaderBinding((TextView) rootView, textViewHeader);
  }
}
