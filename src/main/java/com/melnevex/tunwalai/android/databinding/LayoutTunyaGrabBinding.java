package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_tunya_grab: the Tunya picture shown in place of a list (for example when the
 * writer editor is closed). It has no child with an id, so only the root is exposed.
 */
public final class LayoutTunyaGrabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutTunyaGrabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTunyaGrabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutTunyaGrabBinding((LinearLayout) rootView);
  }
}
