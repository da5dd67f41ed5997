/*
 * Binds a bottom-sheet layout with a top-up button, a title and a description to typed fields
 * under a constraint-layout root. The inflate method creates the view and passes it to bind. Bind
 * finds the three children in order and throws, naming the first that is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetAlertCoinInsufficientBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonTopup;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  public BottomSheetAlertCoinInsufficientBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonTopup, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonTopup = buttonTopup;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAlertCoinInsufficientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is referenced by an int literal rather than an R field. The binding therefore
    // works only while that number matches the id the resource build assigns to this layout.
    View root = inflater.inflate(2131558790, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAlertCoinInsufficientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Like the layout, these view ids are int literals, and each must match the compiled id of
      // the view it is meant to find.
      id = 2131362390;
      Button buttonTopup = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopup == null) {
        break missingId;
      }

      id = 2131365715;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = 2131365953;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and all three children are non-null by this point.
      return new BottomSheetAlertCoinInsufficientBinding((ConstraintLayout) rootView, buttonTopup,
          textViewDescription, textViewTitle);
    }
    // id still holds the literal whose lookup failed, and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
