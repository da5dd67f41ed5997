/*
 * Binds the vh_content_warning_list_item layout, whose root view is itself the only TextView. No
 * child lookup is done, so bind cannot fail on a missing id.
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

public final class VhContentWarningListItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewContentWarning;

  public VhContentWarningListItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewContentWarning) {
    this.rootView = rootView;
    this.textViewContentWarning = textViewContentWarning;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhContentWarningListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_content_warning_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhContentWarningListItemBinding bind(@NonNull View rootView) {
    // With no id lookups to expose a bad argument, this check turns a null root into an early
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView, so both fields refer to one TextView; the cast throws
    // ClassCastException for any other view type.
    TextView textViewContentWarning = (TextView) rootView;

    return new VhContentWarningListItemBinding((TextView) rootView, textViewContentWarning);
  }
}
