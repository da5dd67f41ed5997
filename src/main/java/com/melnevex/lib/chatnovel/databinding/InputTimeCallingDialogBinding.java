/*
 * Gives typed access to the input_time_calling_dialog layout: a LinearLayout root with a send
 * button, a close icon and three AppCompatSpinner views named for hours, minutes and seconds.
 * inflate builds the tree and passes its root to bind. bind resolves the five children in a fixed
 * order and throws a NullPointerException naming the first absent id. The spinners are only held
 * here; filling them and reading their selections is left to the caller.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class InputTimeCallingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * Held without an adapter; this class puts no items into any of the three spinners.
   */
  @NonNull
  public final AppCompatSpinner spinnerHr;

  @NonNull
  public final AppCompatSpinner spinnerMin;

  @NonNull
  public final AppCompatSpinner spinnerSec;

  public InputTimeCallingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSend, @NonNull ImageView imageViewClose,
      @NonNull AppCompatSpinner spinnerHr, @NonNull AppCompatSpinner spinnerMin,
      @NonNull AppCompatSpinner spinnerSec) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.imageViewClose = imageViewClose;
    this.spinnerHr = spinnerHr;
    this.spinnerMin = spinnerMin;
    this.spinnerSec = spinnerSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTimeCallingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the returned root is the dialog layout itself; addView below
    // does the optional attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.input_time_calling_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTimeCallingDialogBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      // The three spinner lookups run hour, minute, second; if several are missing, only the first
      // of them in that order is named in the error.
      id = R.id.spinner_hr;
      AppCompatSpinner spinnerHr = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHr == null) {
        break missingId;
      }

      id = R.id.spinner_min;
      AppCompatSpinner spinnerMin = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMin == null) {
        break missingId;
      }

      id = R.id.spinner_sec;
      AppCompatSpinner spinnerSec = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSec == null) {
        break missingId;
      }

      // All five children were found; the root passed in must be a LinearLayout for this cast.
      return new InputTimeCallingDialogBinding((LinearLayout) rootView, buttonSend,
          imageViewClose, spinnerHr, spinnerMin, spinnerSec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
