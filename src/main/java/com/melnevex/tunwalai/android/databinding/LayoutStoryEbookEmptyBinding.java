/*
 * Binds an empty-state layout with a ConstraintLayout root, three buttons, an image and three text
 * views to final typed fields. There is no inflate method: callers pass an inflated root to bind.
 * bind checks the seven children in a fixed order and either builds the binding or throws naming
 * the first absent one. After construction the binding only returns the stored views.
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

public final class LayoutStoryEbookEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three Button fields differ only by id, so each must be bound to its own id in bind.
   */
  @NonNull
  public final Button buttonAction;

  @NonNull
  public final Button buttonCreateEbook;

  @NonNull
  public final Button buttonImportEbook;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewGuide;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Takes the views unchecked; three Buttons and three TextViews share types, so argument order is
   * the only guard against mixing them up.
   */
  public LayoutStoryEbookEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAction, @NonNull Button buttonCreateEbook,
      @NonNull Button buttonImportEbook, @NonNull ImageView imageView,
      @NonNull TextView textViewGuide, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonCreateEbook = buttonCreateEbook;
    this.buttonImportEbook = buttonImportEbook;
    this.imageView = imageView;
    this.textViewGuide = textViewGuide;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryEbookEmptyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Every lookup first stores its id in id, so a break hands the failing id to the code after
    // the block. If all three buttons exist but imageView does not, the message names imageView.
    missingId: {
      id = R.id.button_action;
      // The generic lookup is cast on assignment; a view with this id that is not a Button throws
      // ClassCastException.
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_create_ebook;
      Button buttonCreateEbook = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateEbook == null) {
        break missingId;
      }

      id = R.id.button_import_ebook;
      Button buttonImportEbook = ViewBindings.findChildViewById(rootView, id);
      if (buttonImportEbook == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_guide;
      TextView textViewGuide = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuide == null) {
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

      // Reached only after all seven lookups; the root must be a ConstraintLayout for the cast.
      return new LayoutStoryEbookEmptyBinding((ConstraintLayout) rootView, buttonAction,
          buttonCreateEbook, buttonImportEbook, imageView, textViewGuide, textViewSubTitle,
          textViewTitle);
    }
    // getResourceName gives the package:type/entry name that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
