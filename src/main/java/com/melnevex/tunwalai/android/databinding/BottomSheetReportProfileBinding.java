/*
 * Binds the profile report bottom sheet, with cancel and send buttons, a text input and two
 * labels, to typed fields. bind searches a root view the caller has already built for each
 * required child by id. It returns a binding only when all five are found; otherwise it throws
 * with the resource name of the first missing one.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class BottomSheetReportProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final EditText editTextReport;

  @NonNull
  public final TextView labelReportHeader;

  @NonNull
  public final TextView labelSpecifyCause;

  public BottomSheetReportProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSend, @NonNull EditText editTextReport,
      @NonNull TextView labelReportHeader, @NonNull TextView labelSpecifyCause) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSend = buttonSend;
    this.editTextReport = editTextReport;
    this.labelReportHeader = labelReportHeader;
    this.labelSpecifyCause = labelSpecifyCause;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReportProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the search, so breaking out leaves id on the view that was
    // not found; the search order is cancel, send, input, header label, cause label.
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

      id = R.id.editTextReport;
      EditText editTextReport = ViewBindings.findChildViewById(rootView, id);
      if (editTextReport == null) {
        break missingId;
      }

      id = R.id.labelReportHeader;
      TextView labelReportHeader = ViewBindings.findChildViewById(rootView, id);
      if (labelReportHeader == null) {
        break missingId;
      }

      id = R.id.labelSpecifyCause;
      TextView labelSpecifyCause = ViewBindings.findChildViewById(rootView, id);
      if (labelSpecifyCause == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so passing any other view type fails with
      // ClassCastException even when every child is present.
      return new BottomSheetReportProfileBinding((ConstraintLayout) rootView, buttonCancel,
          buttonSend, editTextReport, labelReportHeader, labelSpecifyCause);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; for
    // example, a missing input yields the name ending in editTextReport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
