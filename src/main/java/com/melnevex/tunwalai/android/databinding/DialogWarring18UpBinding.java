/*
 * Binds the six id-carrying views of the dialog_warring_18_up layout to typed final fields in one
 * pass: two buttons, a checkbox, two text views and an image. Both inflate overloads inflate the
 * layout and call bind. bind looks up each id in order, then either builds the object or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogWarring18UpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox chk18Up;

  @NonNull
  public final TextView descriptionWarning;

  @NonNull
  public final ImageView logoWarning;

  @NonNull
  public final TextView titleWarning;

  public DialogWarring18UpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull CheckBox chk18Up, @NonNull TextView descriptionWarning,
      @NonNull ImageView logoWarning, @NonNull TextView titleWarning) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.chk18Up = chk18Up;
    this.descriptionWarning = descriptionWarning;
    this.logoWarning = logoWarning;
    this.titleWarning = titleWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarring18UpBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the layout is inflated without parent layout params and is
    // never attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarring18UpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only as the source of layout params here. It must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_warring_18_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarring18UpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // This uses the same labeled-block scheme, where a failed lookup breaks out with id naming the
    // missing view. For example, a layout without chk18Up passes btnCancel and btnConfirm, then
    // stops with id = R.id.chk18Up.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.chk18Up;
      CheckBox chk18Up = ViewBindings.findChildViewById(rootView, id);
      if (chk18Up == null) {
        break missingId;
      }

      id = R.id.descriptionWarning;
      TextView descriptionWarning = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWarning == null) {
        break missingId;
      }

      id = R.id.logoWarning;
      ImageView logoWarning = ViewBindings.findChildViewById(rootView, id);
      if (logoWarning == null) {
        break missingId;
      }

      id = R.id.titleWarning;
      TextView titleWarning = ViewBindings.findChildViewById(rootView, id);
      if (titleWarning == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Otherwise ClassCastException is
      // thrown, even though all six lookups succeeded.
      return new DialogWarring18UpBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          chk18Up, descriptionWarning, logoWarning, titleWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
