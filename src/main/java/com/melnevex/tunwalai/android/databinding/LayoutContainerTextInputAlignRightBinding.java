/*
 * Binds a layout with a ConstraintLayout root, three ImageView children and two TextView children.
 * inflate builds the view tree from the layout resource, optionally attaches it and passes the
 * root to bind. bind searches the root's descendants for each child by id, in a fixed order. It
 * returns a binding with all five only when every lookup succeeds, and otherwise throws a
 * NullPointerException that names the missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutContainerTextInputAlignRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewNavigate;

  @NonNull
  public final ImageView imageViewSocial;

  @NonNull
  public final ImageView imageViewVerify;

  @NonNull
  public final TextView textViewInput;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Keeps the references exactly as passed; nothing here checks that they belong to rootView,
   * which bind guarantees for its own calls.
   */
  public LayoutContainerTextInputAlignRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewNavigate, @NonNull ImageView imageViewSocial,
      @NonNull ImageView imageViewVerify, @NonNull TextView textViewInput,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewNavigate = imageViewNavigate;
    this.imageViewSocial = imageViewSocial;
    this.imageViewVerify = imageViewVerify;
    this.textViewInput = textViewInput;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContainerTextInputAlignRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent, and attaching is done once, below, only when requested.
    View root = inflater.inflate(R.layout.layout_container_text_input_align_right, parent, false);
    // When this is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContainerTextInputAlignRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Example: if imageViewNavigate and imageViewSocial are found but imageViewVerify is not, id
      // holds the imageViewVerify id at the break, and the message names that view.
      id = R.id.imageViewNavigate;
      ImageView imageViewNavigate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNavigate == null) {
        break missingId;
      }

      id = R.id.imageViewSocial;
      ImageView imageViewSocial = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSocial == null) {
        break missingId;
      }

      id = R.id.imageViewVerify;
      ImageView imageViewVerify = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVerify == null) {
        break missingId;
      }

      id = R.id.textViewInput;
      TextView textViewInput = ViewBindings.findChildViewById(rootView, id);
      if (textViewInput == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; another view type throws a
      // ClassCastException instead of the missing-view error.
      return new LayoutContainerTextInputAlignRightBinding((ConstraintLayout) rootView,
          imageViewNavigate, imageViewSocial, imageViewVerify, textViewInput, textViewTitle);
    }
    // Reached only through a break, so id holds the id of the first child that was not found, and
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
