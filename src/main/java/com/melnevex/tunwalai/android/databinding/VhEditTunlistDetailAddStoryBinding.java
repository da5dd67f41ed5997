/*
 * Wraps the vh_edit_tunlist_detail_add_story layout, whose only required child is the
 * buttonAddStory MaterialButton. inflate creates the layout and passes it to bind, which either
 * returns the binding or throws, naming the button's id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melnevex.tunwalai.android.R;

/**
 * A {@link ViewBinding} for {@code R.layout.vh_edit_tunlist_detail_add_story}.
 */
public final class VhEditTunlistDetailAddStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAddStory;

  public VhEditTunlistDetailAddStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAddStory) {
    this.rootView = rootView;
    this.buttonAddStory = buttonAddStory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEditTunlistDetailAddStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the optional addView that follows is the only attachment;
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_edit_tunlist_detail_add_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEditTunlistDetailAddStoryBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be R.id.buttonAddStory when the error path runs.
    int id;
    missingId: {
      id = R.id.buttonAddStory;
      MaterialButton buttonAddStory = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddStory == null) {
        break missingId;
      }

      // Reached only when the button was found; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new VhEditTunlistDetailAddStoryBinding((ConstraintLayout) rootView, buttonAddStory);
    }
    // Resolves the id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
