/*
 * Binds an inflated empty-inbox layout, rooted at a ConstraintLayout, to typed fields for its
 * placeholder image and text. bind looks up the image and then the text. It throws with the
 * resource name of the first child it cannot find, and otherwise returns a holder whose fields are
 * all non-null.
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

public final class LayoutInboxEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewEmptyList;

  @NonNull
  public final TextView textView11;

  public LayoutInboxEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewEmptyList, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.imageViewEmptyList = imageViewEmptyList;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInboxEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.imageViewEmptyList;
      ImageView imageViewEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmptyList == null) {
        break missingId;
      }

      // Reached only once the image was found, so a failure from here on always names textView11.
      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutInboxEmptyBinding((ConstraintLayout) rootView, imageViewEmptyList, textView11);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
