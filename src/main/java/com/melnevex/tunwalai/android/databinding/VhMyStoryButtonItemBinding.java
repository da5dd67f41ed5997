/*
 * Binds the vh_my_story_button_item layout, whose root view is itself a Button. Because of that,
 * rootView and buttonAction hold the same object. inflate builds the view tree, and bind wraps the
 * root after a null check.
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

public final class VhMyStoryButtonItemBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  @NonNull
  public final Button buttonAction;

  public VhMyStoryButtonItemBinding(@NonNull Button rootView, @NonNull Button buttonAction) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyStoryButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated Button rather than the parent; attachment
    // follows only if attachToParent is true.
    View root = inflater.inflate(R.layout.vh_my_story_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMyStoryButtonItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the root is the action button, and a root of another class fails
    // this cast.
    Button buttonAction = (Button) rootView;

    return new VhMyStoryButtonItemBinding((Button) rootView, buttonAction);
  }
}
