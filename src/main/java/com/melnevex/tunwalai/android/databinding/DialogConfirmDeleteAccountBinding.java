/*
 * Gives account-deletion dialog code typed access to its four child views without repeated
 * searches of the tree. inflate creates the view tree and defers to bind. bind checks the four ids
 * in order and throws naming the first absent one, so every field of a returned binding is
 * non-null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of dialog_confirm_delete_account. Each is found once in bind and kept in a final field.
 */
public final class DialogConfirmDeleteAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnAccept;

  /**
   * Public and unchecked: building a binding directly skips bind's lookups, so the non-null
   * contract then rests on the caller.
   */
  public DialogConfirmDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewClose, @NonNull CheckBox checkbox, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnAccept) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.checkbox = checkbox;
    this.btnCancel = btnCancel;
    this.btnAccept = btnAccept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes layout params. attachToParent then
    // decides whether addView runs, and when it is true parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_confirm_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static DialogConfirmDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in the order close icon, checkbox, cancel, accept. For example, a layout
      // missing both buttons reports btnCancel, since the first failure ends the search.
      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      // Reached only with all four views found; a root other than LinearLayout throws
      // ClassCastException on this cast.
      return new DialogConfirmDeleteAccountBinding((LinearLayout) rootView, imageViewClose, checkbox, btnCancel, btnAccept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
