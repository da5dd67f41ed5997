/*
 * Gives typed access to the views of a report sheet with three check boxes: the root
 * ConstraintLayout, cancel and send buttons, the inappropriate-word, nudity-graphic and others
 * boxes, a text field and a header. bind searches the given inflated root for the seven children
 * in constructor order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id. getRoot returns that
 * same root.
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

public final class BottomSheetReportTunlistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final CheckBox checkboxInappropriateWord;

  @NonNull
  public final CheckBox checkboxNudityGraphic;

  @NonNull
  public final CheckBox checkboxOthers;

  @NonNull
  public final EditText editTextOthers;

  @NonNull
  public final TextView textViewHeader;

  /**
   * Assigns each view with no checks, so every field holds exactly what the caller passed; bind is
   * the path that guarantees none is null.
   */
  public BottomSheetReportTunlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSend,
      @NonNull CheckBox checkboxInappropriateWord, @NonNull CheckBox checkboxNudityGraphic,
      @NonNull CheckBox checkboxOthers, @NonNull EditText editTextOthers,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSend = buttonSend;
    this.checkboxInappropriateWord = checkboxInappropriateWord;
    this.checkboxNudityGraphic = checkboxNudityGraphic;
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
  public static BottomSheetReportTunlistBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      // findChildViewById returns a generic type, so a child found under this id that is not a
      // Button fails with ClassCastException on this assignment rather than being treated as
      // missing.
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

      id = R.id.checkboxNudityGraphic;
      CheckBox checkboxNudityGraphic = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNudityGraphic == null) {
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

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new BottomSheetReportTunlistBinding((ConstraintLayout) rootView, buttonCancel,
          buttonSend, checkboxInappropriateWord, checkboxNudityGraphic, checkboxOthers,
          editTextOthers, textViewHeader);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName gives
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
