/*
 * Wraps a snackbar layout whose root is a ConstraintLayout holding a close image, an icon and a
 * message text, and gives callers typed references to those views. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. Both paths end in
 * bind, which looks up each child once, fails on the first one it cannot find, and stores all of
 * them in final fields.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutSnackbarCompleteThreadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvCloseSnack;

  @NonNull
  public final AppCompatImageView imvIcon;

  @NonNull
  public final TextView textViewMessageSnack;

  public LayoutSnackbarCompleteThreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvCloseSnack, @NonNull AppCompatImageView imvIcon,
      @NonNull TextView textViewMessageSnack) {
    this.rootView = rootView;
    this.imvCloseSnack = imvCloseSnack;
    this.imvIcon = imvIcon;
    this.textViewMessageSnack = textViewMessageSnack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarCompleteThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's XML layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarCompleteThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root rather than
    // the parent, which bind needs. A non-null parent still supplies layout params. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_snackbar_complete_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarCompleteThreadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first view not found.
    // The checks run in this order: with imv_close_snack present and imv_icon absent, the error
    // names imv_icon.
    missingId: {
      id = R.id.imv_close_snack;
      ImageView imvCloseSnack = ViewBindings.findChildViewById(rootView, id);
      if (imvCloseSnack == null) {
        break missingId;
      }

      id = R.id.imv_icon;
      AppCompatImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.text_view_message_snack;
      TextView textViewMessageSnack = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageSnack == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutSnackbarCompleteThreadBinding((ConstraintLayout) rootView, imvCloseSnack,
          imvIcon, textViewMessageSnack);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
