/*
 * Wraps an already-inflated report sheet so callers reach its root ConstraintLayout, two buttons,
 * two check boxes, text field and header through typed fields instead of repeated id lookups. The
 * static bind method looks up the six children under the given root and builds the binding only
 * when every one is found; otherwise it throws, naming the first id that failed. getRoot returns
 * the root bind was given.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class BottomSheetReportReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final CheckBox checkboxInappropriateWord;

  @NonNull
  public final CheckBox checkboxOthers;

  @NonNull
  public final EditText editTextOthers;

  @NonNull
  public final TextView textViewHeader;

  public BottomSheetReportReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSend,
      @NonNull CheckBox checkboxInappropriateWord, @NonNull CheckBox checkboxOthers,
      @NonNull EditText editTextOthers, @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSend = buttonSend;
    this.checkboxInappropriateWord = checkboxInappropriateWord;
    this.checkboxOthers = checkboxOthers;
    this.editTextOthers = editTextOthers;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReportReviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, with id still set
    // to that lookup; if checkboxOthers and editTextOthers were both absent, the break at
    // checkboxOthers fires first and only its name reaches the message.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.checkboxInappropriateWord;
      CheckBox checkboxInappropriateWord = ViewBindings.findChildViewById(rootView, id);
      if (checkboxInappropriateWord == null) {
        break missingId;
      }

      id = R.id.checkboxOthers;
      CheckBox checkboxOthers = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOthers == null) {
        break missingId;
      }

      id = R.id.editTextOthers;
      EditText editTextOthers = ViewBindings.findChildViewById(rootView, id);
      if (editTextOthers == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // six children were found.
      return new BottomSheetReportReviewBinding((ConstraintLayout) rootView, buttonCancel,
          buttonSend, checkboxInappropriateWord, checkboxOthers, editTextOthers, textViewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
