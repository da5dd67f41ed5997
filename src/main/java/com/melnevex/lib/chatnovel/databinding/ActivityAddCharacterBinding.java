/*
 * A view binding for the add-character activity layout, whose root LinearLayout is also exposed as
 * layoutContrainer. Because the only bound view is the root itself, bind looks up no child IDs and
 * has no missing-view error path.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnevex.lib.chatnovel.R;

public final class ActivityAddCharacterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContrainer;

  public ActivityAddCharacterBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout layoutContrainer) {
    this.rootView = rootView;
    this.layoutContrainer = layoutContrainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCharacterBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCharacterBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates detached and adds the view afterwards; when attachToParent is true, parent
    // must be non-null or addView throws.
    final View root = inflater.inflate(R.layout.activity_add_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCharacterBinding bind(@NonNull final View rootView) {
    // Runtime check that backs up the @NonNull annotation, since Java callers can still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The same object as the root, cast to LinearLayout; a root of another type throws
    // ClassCastException here.
    final LinearLayout layoutContrainer = (LinearLayout) rootView;
    return new ActivityAddCharacterBinding((LinearLayout) rootView, layoutContrainer);
  }
}
