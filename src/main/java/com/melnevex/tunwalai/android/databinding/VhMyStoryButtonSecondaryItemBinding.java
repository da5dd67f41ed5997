/*
 * Binds the vh_my_story_button_secondary_item layout, whose single view is a Button acting as both
 * root and buttonAction. The two fields are the same object. inflate creates the view and bind
 * wraps it after checking for null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.R;

public final class VhMyStoryButtonSecondaryItemBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  @NonNull
  public final Button buttonAction;

  public VhMyStoryButtonSecondaryItemBinding(@NonNull Button rootView,
      @NonNull Button buttonAction) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyStoryButtonSecondaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the Button itself; a given parent only
    // lends layout params until addView below.
    View root = inflater.inflate(R.layout.vh_my_story_button_secondary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMyStoryButtonSecondaryItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button, so a root that is not a Button fails here with a ClassCastException.
    Button buttonAction = (Button) rootView;

    return new VhMyStoryButtonSecondaryItemBinding((Button) rootView, buttonAction);
  }
}
