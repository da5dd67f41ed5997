/*
 * Gives typed references to the views of the library delete-confirmation dialog layout: the cancel
 * and delete buttons, four guidelines and three text views. inflate builds the tree from the
 * layout resource and passes its root to bind. bind finds all nine children by id in a fixed order
 * before calling the constructor. A missing child ends bind with a NullPointerException naming the
 * first absent id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogLibraryConfirmDeleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  /**
   * The four guidelines only position other views, yet bind treats them as required, so removing
   * one from the layout makes every bind of it fail.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final AppCompatTextView textViewEndStatus;

  @NonNull
  public final AppCompatTextView txtDeleteDescription;

  /**
   * Assigns the views as given, unchecked; bind verifies them first.
   */
  public DialogLibraryConfirmDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDelete, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull TextView textView1,
      @NonNull AppCompatTextView textViewEndStatus,
      @NonNull AppCompatTextView txtDeleteDescription) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.textView1 = textView1;
    this.textViewEndStatus = textViewEndStatus;
    this.txtDeleteDescription = txtDeleteDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLibraryConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view, which bind casts to ConstraintLayout; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_library_confirm_delete, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibraryConfirmDeleteBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Checked in this order; with btn_delete and textView1 both missing, the error names
      // btn_delete.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewEndStatus;
      AppCompatTextView textViewEndStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndStatus == null) {
        break missingId;
      }

      id = R.id.txt_delete_description;
      AppCompatTextView txtDeleteDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteDescription == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the root must itself be a ConstraintLayout or
      // this cast throws.
      return new DialogLibraryConfirmDeleteBinding((ConstraintLayout) rootView, btnCancel,
          btnDelete, guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, textView1,
          textViewEndStatus, txtDeleteDescription);
    }
    // id keeps the value of the failing lookup, and getResourceName gives its package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes straight out of inflate as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
