/*
 * Binds an inflated layout_video_detail_error view to typed fields for its retry Button, back and
 * error ImageViews and error-message TextView. Only bind exists, so the view must already be
 * inflated or included. bind resolves the four children under the root in the order buttonRetry,
 * imageViewBack, imageViewError, textViewErrorMessage, and stops at the first one missing. That
 * id's resource name goes into a NullPointerException, so with both buttonRetry and
 * textViewErrorMessage absent the message names buttonRetry.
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

import com.melnevex.tunwalai.android.R;

/**
 * Binding of layout_video_detail_error: the full-screen error of the video detail page, with a back
 * button, the error message and a retry button.
 */
public final class LayoutVideoDetailErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewError;

  @NonNull
  public final TextView textViewErrorMessage;

  public LayoutVideoDetailErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonRetry, @NonNull ImageView imageViewBack, @NonNull ImageView imageViewError, @NonNull TextView textViewErrorMessage) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.imageViewBack = imageViewBack;
    this.imageViewError = imageViewError;
    this.textViewErrorMessage = textViewErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoDetailErrorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labeled block lets each failed lookup leave with break and share the single throw below
    // instead of repeating it four times.
    missingId: {
      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewError;
      ImageView imageViewError = ViewBindings.findChildViewById(rootView, id);
      if (imageViewError == null) {
        break missingId;
      }

      id = R.id.textViewErrorMessage;
      TextView textViewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMessage == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new LayoutVideoDetailErrorBinding((ConstraintLayout) rootView, buttonRetry, imageViewBack, imageViewError, textViewErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
