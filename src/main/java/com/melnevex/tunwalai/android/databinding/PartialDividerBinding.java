/*
 * Wraps a partial_divider view whose root is the divider itself, so the binding holds that one
 * View and returns it as the root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of partial_divider, a one-line divider whose root is the divider view itself.
 */
public final class PartialDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PartialDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialDividerBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so this explicit check makes a null root fail
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PartialDividerBinding(rootView);
  }
}
