/*
 * Binds the vh_chip_keyword_item layout, whose root is itself the only view: a single TextView.
 * There is no child lookup, so bind cannot fail on a missing id, only on a null or non-TextView
 * root.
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

public final class VhChipKeywordItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewKeyword;

  public VhChipKeywordItemBinding(@NonNull TextView rootView, @NonNull TextView textViewKeyword) {
    this.rootView = rootView;
    this.textViewKeyword = textViewKeyword;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhChipKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_chip_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhChipKeywordItemBinding bind(@NonNull View rootView) {
    // With no id lookup to catch a null root, this gives one a NullPointerException with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textViewKeyword and rootView hold the same object, so changes made through either field
    // affect one view.
    TextView textViewKeyword = (TextView) rootView;

    return new VhChipKeywordItemBinding((TextView) rootView, textViewKeyword);
  }
}
