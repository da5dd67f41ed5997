/*
 * Wraps the vh_loading_item layout, whose entire tree is a single ProgressBar. inflate creates it
 * and calls bind, which has no children to find and simply exposes the root under two fields.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.R;

public final class VhLoadingItemBinding implements ViewBinding {
  @NonNull
  public final ProgressBar rootView;

  /**
   * Same object as rootView, because the progress bar is the layout's root.
   */
  @NonNull
  public final ProgressBar progressLoadingItem;

  public VhLoadingItemBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressLoadingItem) {
    this.rootView = rootView;
    this.progressLoadingItem = progressLoadingItem;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static VhLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.vh_loading_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhLoadingItemBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failure checked before building the binding is a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root throws ClassCastException if the layout's root is not a ProgressBar.
    ProgressBar progressLoadingItem = (ProgressBar) rootView;

    return new VhLoadingItemBinding((ProgressBar) rootView, progressLoadingItem);
  }
}
