/*
 * Binds a layout whose root is itself the only named view, a single TextView, so no child lookups
 * run. inflate creates the view from vh_novel_toc_item, and bind wraps that root and stores it in
 * both rootView and textViewName.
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

public final class VhNovelTocItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewName;

  public VhNovelTocItemBinding(@NonNull TextView rootView, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhNovelTocItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_novel_toc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhNovelTocItemBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast without error and yield a binding with both
    // fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView textViewName = (TextView) rootView;

    return new VhNovelTocItemBinding((TextView) rootView, textViewName);
  }
}
