/*
 * Binds the edit_story_end_status_itemview layout to typed references for two Material buttons and
 * a Material button toggle group. inflate builds the view tree and passes it to bind, which finds
 * the two buttons and then the group by id and throws on the first one missing. Each view is
 * looked up from the root on its own, so the binding holds separate references and keeps no other
 * state.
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
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.melnevex.tunwalai.android.R;

public final class EditStoryEndStatusItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonEnd;

  @NonNull
  public final MaterialButton buttonNotEnd;

  /**
   * Typed as MaterialButtonToggleGroup, so the element with the toggle_button id must be one for
   * the binding to build.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleButton;

  public EditStoryEndStatusItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonEnd, @NonNull MaterialButton buttonNotEnd,
      @NonNull MaterialButtonToggleGroup toggleButton) {
    this.rootView = rootView;
    this.buttonEnd = buttonEnd;
    this.buttonNotEnd = buttonNotEnd;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoryEndStatusItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done by addView below.
    View root = inflater.inflate(R.layout.edit_story_end_status_itemview, parent, false);
    // Passing true with a null parent fails at addView, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoryEndStatusItemviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_end;
      MaterialButton buttonEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnd == null) {
        break missingId;
      }

      id = R.id.button_not_end;
      MaterialButton buttonNotEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotEnd == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      MaterialButtonToggleGroup toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new EditStoryEndStatusItemviewBinding((ConstraintLayout) rootView, buttonEnd,
          buttonNotEnd, toggleButton);
    }
    // Example: if button_end and button_not_end are found but toggle_button is not, id holds
    // toggle_button and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
