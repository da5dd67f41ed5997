/*
 * Gives typed access to a ConstraintLayout root with one ImageView and one TextView child. bind
 * finds both children under an already inflated view and builds the binding. If either child is
 * absent, it throws a NullPointerException naming the first missing id.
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

public final class LayoutCoverImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final TextView textViewCoverDetail;

  public LayoutCoverImgBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutCoverImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      // Reached only after the image child was found, so a failure here reports
      // textViewCoverDetail's id rather than the image's.
      id = R.id.textViewCoverDetail;
      TextView textViewCoverDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoverDetail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of another type throws a ClassCastException
      // here instead of the missing-view error.
      return new LayoutCoverImgBinding((ConstraintLayout) rootView, imageViewCover,
          textViewCoverDetail);
    }
    // getResourceName turns the id left by the break into a package:type/entry name so the message
    // shows which child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
