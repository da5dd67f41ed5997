/*
 * Binds an error layout with a ConstraintLayout root, two images and an error message text to
 * final typed fields. Callers pass an inflated root to bind, which looks up the three children in
 * order and either builds the binding or throws naming the first one not found. No inflate method
 * is offered.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutStoryNotFoundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView textViewErrorMessage;

  /**
   * Stores the views as given; bind is the path that supplies them after the null checks.
   */
  public LayoutStoryNotFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageViewBack,
      @NonNull TextView textViewErrorMessage) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageViewBack = imageViewBack;
    this.textViewErrorMessage = textViewErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryNotFoundBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is set before each search, so leaving by break leaves the failing id for the error
    // message.
    missingId: {
      id = R.id.image_view1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // This lookup uses an integer literal instead of an R field; it must match an id in the
      // layout, and getResourceName still resolves it if it is absent.
      id = 2131363196;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.textViewErrorMessage;
      TextView textViewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMessage == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, which throws ClassCastException for any other
      // root type.
      return new LayoutStoryNotFoundBinding((ConstraintLayout) rootView, imageView1, imageViewBack,
          textViewErrorMessage);
    }
    // The failing id becomes a package:type/entry name in the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
