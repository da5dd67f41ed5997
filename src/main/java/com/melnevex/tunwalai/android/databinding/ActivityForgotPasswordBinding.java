/*
 * Gives typed access to the email field and the reset button of activity_forgot_password. inflate
 * creates the tree from the layout, adds it to a parent when asked, and passes the root to bind,
 * which finds both views by id or throws.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of activity_forgot_password: the email field and the reset button. bind either
 * finds both views or throws, so no field is ever null.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonResetPassword;

  @NonNull
  public final EditText editTextEmail;

  /**
   * The constructor is public, so a binding can be made from views found elsewhere. Nothing here
   * checks that those views belong to this layout or are non-null.
   */
  public ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonResetPassword, @NonNull EditText editTextEmail) {
    this.rootView = rootView;
    this.buttonResetPassword = buttonResetPassword;
    this.editTextEmail = editTextEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root itself. Attaching happens on the
    // next line, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup so the message after the block names the view that was not
    // found.
    missingId: {
      id = R.id.button_reset_password;
      Button buttonResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetPassword == null) {
        // The button is looked up first, so when both views are missing the error names
        // button_reset_password, not edit_text_email.
        break missingId;
      }

      id = R.id.edit_text_email;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, and a root other than LinearLayout
      // throws ClassCastException here.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, buttonResetPassword,
          editTextEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
