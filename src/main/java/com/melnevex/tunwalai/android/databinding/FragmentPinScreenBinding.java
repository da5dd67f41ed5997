/*
 * Binds a PIN entry screen: a SquarePinField, an error message text and a pass code label, under a
 * LinearLayout root. bind looks up the three child ids in order and throws naming the first one
 * missing. The root itself fills both rootView and rootLayout, so those two fields refer to the
 * same object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.poovam.pinedittextfield.SquarePinField;

public final class FragmentPinScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SquarePinField pinEditText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textViewPinErrorMessage;

  @NonNull
  public final TextView textViewPinPassCodeLabel;

  public FragmentPinScreenBinding(@NonNull LinearLayout rootView,
      @NonNull SquarePinField pinEditText, @NonNull LinearLayout rootLayout,
      @NonNull TextView textViewPinErrorMessage, @NonNull TextView textViewPinPassCodeLabel) {
    this.rootView = rootView;
    this.pinEditText = pinEditText;
    this.rootLayout = rootLayout;
    this.textViewPinErrorMessage = textViewPinErrorMessage;
    this.textViewPinPassCodeLabel = textViewPinPassCodeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pinEditText;
      SquarePinField pinEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      // rootLayout has no lookup because the root view is reused, so there is no null check. A
      // root that is not a LinearLayout throws ClassCastException here, before the remaining
      // lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.textViewPinErrorMessage;
      TextView textViewPinErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPinErrorMessage == null) {
        break missingId;
      }

      id = R.id.textViewPinPassCodeLabel;
      TextView textViewPinPassCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPinPassCodeLabel == null) {
        break missingId;
      }

      return new FragmentPinScreenBinding((LinearLayout) rootView, pinEditText, rootLayout,
          textViewPinErrorMessage, textViewPinPassCodeLabel);
    }
    // Reached only by a break, with id equal to whichever of pinEditText, textViewPinErrorMessage
    // or textViewPinPassCodeLabel was looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
