/*
 * Binds a layout rooted in a ConstraintLayout to typed fields for its save button, text-entry
 * field and three text views. inflate builds the layout from its resource and passes the new root
 * to bind. bind looks up all five children by ID and either returns a complete binding or throws
 * naming the first one it could not find. Callers then reach the views through the fields, and
 * reach the root through getRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.BottomFocusedEditText;

public final class DialogSocialInputBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final BottomFocusedEditText editTextDesc;

  @NonNull
  public final TextView textViewDisplay;

  @NonNull
  public final TextView textViewSuspect;

  @NonNull
  public final TextView textViewTitle;

  public DialogSocialInputBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSave, @NonNull BottomFocusedEditText editTextDesc,
      @NonNull TextView textViewDisplay, @NonNull TextView textViewSuspect,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextDesc = editTextDesc;
    this.textViewDisplay = textViewDisplay;
    this.textViewSuspect = textViewSuspect;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSocialInputBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so parent only supplies layout parameters. Attaching happens
    // separately below, so inflate and addView never both attach the same view.
    View root = inflater.inflate(R.layout.dialog_social_input_bottom_sheet, parent, false);
    if (attachToParent) {
      // Runs only when the caller asked to attach, which puts the new root at the end of parent's
      // children.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout lacking any required ID throws
    // before a binding is returned.
    return bind(root);
  }

  @NonNull
  public static DialogSocialInputBottomSheetBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID of the lookup that failed, which the exception message
    // below relies on.
    int id;
    // Any null lookup breaks out of this block; the five lookups run in field order, so the first
    // absent view decides the reported ID.
    missingId: {
      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editTextDesc;
      BottomFocusedEditText editTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (editTextDesc == null) {
        break missingId;
      }

      id = R.id.textViewDisplay;
      TextView textViewDisplay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplay == null) {
        break missingId;
      }

      id = R.id.textViewSuspect;
      TextView textViewSuspect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuspect == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogSocialInputBottomSheetBinding((ConstraintLayout) rootView, buttonSave,
          editTextDesc, textViewDisplay, textViewSuspect, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
