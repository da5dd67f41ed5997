package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_tunya_content_not_found: the Tunya picture and the no-data message. Only the
 * root is exposed; callers show or hide it.
 */
public final class LayoutTunyaContentNotFoundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutTunyaContentNotFoundBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTunyaContentNotFoundBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutTunyaContentNotFoundBinding((LinearLayout) rootView);
  }
}
