/*
 * Binds a LinearLayout-rooted layout to typed fields for accept and cancel buttons, a text-entry
 * field, and error and header text views. inflate builds the layout from its resource and passes
 * its root to bind. bind looks up all five children by ID in field order and returns a binding
 * only if each one is found. Otherwise it throws, naming the first ID it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogTextfieldDaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final EditText edittextConfirm;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewHeader;

  public DialogTextfieldDaBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnCancel, @NonNull EditText edittextConfirm, @NonNull TextView textViewError,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.edittextConfirm = edittextConfirm;
    this.textViewError = textViewError;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextfieldDaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here so parent only contributes layout parameters; the explicit addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.dialog_textfield_da, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attaching, so a missing required view throws even though the
    // view may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static DialogTextfieldDaBinding bind(@NonNull View rootView) {
    // Still set to the failing lookup's ID after a break, which lets the code after the block name
    // that view.
    int id;
    // Each null lookup breaks out of this block and skips the constructor, so a binding exists
    // only when all five views were found.
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.edittextConfirm;
      EditText edittextConfirm = ViewBindings.findChildViewById(rootView, id);
      if (edittextConfirm == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // Casting the root requires the layout's root element to be a LinearLayout.
      return new DialogTextfieldDaBinding((LinearLayout) rootView, btnAccept, btnCancel,
          edittextConfirm, textViewError, textViewHeader);
    }
    // getResourceName converts the numeric ID into its full resource name, so the exception
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
