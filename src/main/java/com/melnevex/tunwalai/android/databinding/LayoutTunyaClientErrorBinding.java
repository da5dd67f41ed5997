package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_tunya_client_error: the Tunya picture and the cannot-connect message. Only the
 * root is exposed; callers show or hide it.
 */
public final class LayoutTunyaClientErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutTunyaClientErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTunyaClientErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutTunyaClientErrorBinding((LinearLayout) rootView);
  }
}
