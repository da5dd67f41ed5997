/*
 * Wraps the views of the dialog_input_bottom_sheet layout: a save button, a BottomFocusedEditText,
 * and title, length and error-message text views under a ConstraintLayout root. inflate builds the
 * view tree and hands its root to bind, which resolves every child by id and either returns a
 * fully populated binding or throws. Fields are final and set once, so a binding stays tied to the
 * tree it was built from.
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

public final class DialogInputBottomSheetBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final BottomFocusedEditText editTextDesc;

  @NonNull
  public final TextView textViewErrorMsg;

  @NonNull
  public final TextView textViewLength;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores the views as given without looking anything up; bind is the path that guarantees each
   * one was found.
   */
  public DialogInputBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSave, @NonNull BottomFocusedEditText editTextDesc,
      @NonNull TextView textViewErrorMsg, @NonNull TextView textViewLength,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextDesc = editTextDesc;
    this.textViewErrorMsg = textViewErrorMsg;
    this.textViewLength = textViewLength;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static DialogInputBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the parent supply layout params for
    // root, and the returned view is the layout's own root rather than the parent; attaching is
    // done separately by addView.
    View root = inflater.inflate(R.layout.dialog_input_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Five lookups run in field order, and the first one that returns null decides which id the
    // exception reports; e.g. a layout lacking both text_view_error_msg and text_view_title
    // reports text_view_error_msg.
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

      id = R.id.text_view_error_msg;
      TextView textViewErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMsg == null) {
        break missingId;
      }

      id = R.id.text_view_length;
      TextView textViewLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewLength == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogInputBottomSheetBinding((ConstraintLayout) rootView, buttonSave,
          editTextDesc, textViewErrorMsg, textViewLength, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
