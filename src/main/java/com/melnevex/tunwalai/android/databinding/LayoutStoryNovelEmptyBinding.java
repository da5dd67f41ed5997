/*
 * Binds an empty-state layout with a ConstraintLayout root, a button, an image and two text views
 * to final typed fields. Callers pass an already inflated root to bind; there is no inflate method
 * here. bind resolves the four children in a fixed order, throwing and naming the first missing
 * one, and otherwise builds the binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class LayoutStoryNovelEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Assigns the views without checks; the two TextView parameters can be swapped without a compile
   * error, so bind must keep this order.
   */
  public LayoutStoryNovelEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAction, @NonNull ImageView imageView,
      @NonNull TextView textViewSubTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.imageView = imageView;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryNovelEmptyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Because id is reassigned before each lookup, a break carries the id of the failed search out
    // of the block. With the button and image present but textViewSubTitle absent, the error names
    // textViewSubTitle.
    missingId: {
      id = R.id.button_action;
      // The result is cast to Button on assignment, so a view of another class under this id
      // throws ClassCastException.
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // All four children were found; the root itself must be a ConstraintLayout or the cast
      // fails.
      return new LayoutStoryNovelEmptyBinding((ConstraintLayout) rootView, buttonAction, imageView,
          textViewSubTitle, textViewTitle);
    }
    // getResourceName converts the failing id to package:type/entry so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
