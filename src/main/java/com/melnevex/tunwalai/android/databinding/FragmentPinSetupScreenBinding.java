/*
 * Binds a PIN setup screen's views to typed fields: a SquarePinField named pinSetupEditText, an
 * error message text and a pass code label, under a LinearLayout root. The fields match
 * FragmentPinScreenBinding except for the name of the pin input. bind works the same way: three
 * child lookups in order, a throw naming the first missing id, and the root reused for rootLayout.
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

public final class FragmentPinSetupScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SquarePinField pinSetupEditText;

  /**
   * Set by bind to the same object as rootView, so changes made through either field affect one
   * view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textViewPinErrorMessage;

  @NonNull
  public final TextView textViewPinPassCodeLabel;

  public FragmentPinSetupScreenBinding(@NonNull LinearLayout rootView,
      @NonNull SquarePinField pinSetupEditText, @NonNull LinearLayout rootLayout,
      @NonNull TextView textViewPinErrorMessage, @NonNull TextView textViewPinPassCodeLabel) {
    this.rootView = rootView;
    this.pinSetupEditText = pinSetupEditText;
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
  public static FragmentPinSetupScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pinSetupEditText;
      SquarePinField pinSetupEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinSetupEditText == null) {
        break missingId;
      }

      // Cast without a lookup or null check; a root of another class throws ClassCastException
      // before the two text views are searched.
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

      // Only reached when all three lookups succeeded; the same root goes in twice, once as
      // rootView and once as rootLayout.
      return new FragmentPinSetupScreenBinding((LinearLayout) rootView, pinSetupEditText, rootLayout, textViewPinErrorMessage,
          textViewPinPassCodeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
