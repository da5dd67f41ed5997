/*
 * Gives typed access to a layout_tags_item row. inflate creates the view under an optional parent
 * and passes it to bind, which resolves the percent and description TextViews below the root. bind
 * checks textView_percent before textView_desc, so when both are absent the exception names
 * textView_percent. The result keeps the root ConstraintLayout and both views in final fields for
 * as long as the binding is held.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Binding for one review-tag row of layout layout_tags_item: the tag's percentage and its
 * description. Both must exist for bind to return.
 */
public final class LayoutTagsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewPercent;

  @NonNull
  public final TextView textViewDesc;

  public LayoutTagsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewPercent, @NonNull TextView textViewDesc) {
    this.rootView = rootView;
    this.textViewPercent = textViewPercent;
    this.textViewDesc = textViewDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use the parent to build the
    // root's layout params without adding the view yet.
    View root = inflater.inflate(R.layout.layout_tags_item, parent, false);
    // An attachToParent of true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagsItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.textView_percent;
      TextView textViewPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewPercent == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; binding some other view type throws
      // ClassCastException.
      return new LayoutTagsItemBinding((ConstraintLayout) rootView, textViewPercent, textViewDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
