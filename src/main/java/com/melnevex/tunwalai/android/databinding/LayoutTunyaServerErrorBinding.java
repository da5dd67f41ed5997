package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_tunya_server_error: the Tunya picture and the server-error message. Only the
 * root is exposed; callers show or hide it.
 */
public final class LayoutTunyaServerErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutTunyaServerErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTunyaServerErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutTunyaServerErrorBinding((LinearLayout) rootView);
  }
}
