/*
 * Gives typed access to a ConstraintLayout root with one ImageView and one TextView child. bind
 * looks up both children under a view the caller has already inflated, in a fixed order. It throws
 * a NullPointerException naming the first missing id, so it never returns a binding with a null
 * field.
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

public final class LayoutCoverImageClosingPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final TextView textViewCoverDetail;

  public LayoutCoverImageClosingPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCover, @NonNull TextView textViewCoverDetail) {
    this.rootView = rootView;
    this.imageViewCover = imageViewCover;
    this.textViewCoverDetail = textViewCoverDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverImageClosingPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Example: if the image child is absent, the break happens with id still set to
      // imageViewCover's id, the text child is never searched for, and the message names the image
      // view.
      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.textViewCoverDetail;
      TextView textViewCoverDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoverDetail == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; binding a view of another type throws a
      // ClassCastException even when both children exist.
      return new LayoutCoverImageClosingPurchaseBinding((ConstraintLayout) rootView, imageViewCover,
          textViewCoverDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
