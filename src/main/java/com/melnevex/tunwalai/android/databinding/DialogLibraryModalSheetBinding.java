/*
 * Gives typed references to the views of the library modal sheet dialog layout: cancel and confirm
 * buttons, an image, four guidelines and three text views. inflate builds the tree from the layout
 * resource and passes its root to bind. bind finds all ten children by id in a fixed order and
 * then calls the constructor. A missing child ends bind with a NullPointerException naming the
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogLibraryModalSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView imageViewTunya;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final AppCompatTextView titleModalHeader;

  /**
   * Uses the same id constant as the field of that name in the delete-confirmation binding. Ids
   * are app-wide, but each bind searches only under its own root, so the two lookups do not mix.
   */
  @NonNull
  public final AppCompatTextView txtDeleteDescription;

  /**
   * Assigns the views as given; bind does the null checks before calling this.
   */
  public DialogLibraryModalSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull AppCompatImageView imageViewTunya,
      @NonNull TextView textView1, @NonNull AppCompatTextView titleModalHeader,
      @NonNull AppCompatTextView txtDeleteDescription) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.imageViewTunya = imageViewTunya;
    this.textView1 = textView1;
    this.titleModalHeader = titleModalHeader;
    this.txtDeleteDescription = txtDeleteDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLibraryModalSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind casts, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_library_modal_sheet, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibraryModalSheetBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Checked in this order: if image_view_tunya and titleModalHeader are both missing, the
      // message names image_view_tunya.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.image_view_tunya;
      AppCompatImageView imageViewTunya = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTunya == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.titleModalHeader;
      AppCompatTextView titleModalHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleModalHeader == null) {
        break missingId;
      }

      id = R.id.txt_delete_description;
      AppCompatTextView txtDeleteDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteDescription == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root must itself be a ConstraintLayout or
      // this cast throws.
      return new DialogLibraryModalSheetBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, imageViewTunya, textView1,
          titleModalHeader, txtDeleteDescription);
    }
    // id keeps the failing lookup's value; getResourceName gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so from inflate it escapes with the root already added to the parent when
    // attachToParent was true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
