/*
 * Binds a LinearLayout-rooted layout holding a ConstraintLayout used as an action area and two
 * text views. Callers pass an inflated root to bind, which finds the three children in field order
 * and throws with the resource name of the first absent one.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutPintoEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a ConstraintLayout, so the view found under button_action must be one; otherwise
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout buttonAction;

  @NonNull
  public final TextView textViewAddLink;

  @NonNull
  public final TextView textViewTitle;

  public LayoutPintoEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonAction, @NonNull TextView textViewAddLink,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.textViewAddLink = textViewAddLink;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPintoEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and lands on the throw with id set to the failed lookup.
    missingId: {
      id = R.id.button_action;
      ConstraintLayout buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.textView_add_link;
      TextView textViewAddLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddLink == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here,
      // after all lookups pass.
      return new LayoutPintoEmptyBinding((LinearLayout) rootView, buttonAction, textViewAddLink,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
