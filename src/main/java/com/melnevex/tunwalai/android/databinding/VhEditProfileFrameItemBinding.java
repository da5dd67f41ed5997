/*
 * Binds the vh_edit_profile_frame_item layout to its root and its two children, imageViewItem and
 * textViewItem. inflate creates the layout and delegates to bind, which fails with a
 * NullPointerException naming the first child it cannot find.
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

/**
 * A {@link ViewBinding} for {@code R.layout.vh_edit_profile_frame_item}.
 */
public final class VhEditProfileFrameItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final TextView textViewItem;

  /**
   * Stores the three views as given; bind calls it only once both children have been found.
   */
  public VhEditProfileFrameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewItem, @NonNull TextView textViewItem) {
    this.rootView = rootView;
    this.imageViewItem = imageViewItem;
    this.textViewItem = textViewItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEditProfileFrameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step, so the view joins parent at most once, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.vh_edit_profile_frame_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEditProfileFrameItemBinding bind(@NonNull View rootView) {
    // Updated before each of the two lookups, so a break leaves it on the view that was not found.
    int id;
    missingId: {
      id = R.id.imageViewItem;
      ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.textViewItem;
      TextView textViewItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewItem == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast here, and a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new VhEditProfileFrameItemBinding((ConstraintLayout) rootView, imageViewItem,
          textViewItem);
    }
    // If imageViewItem is absent, textViewItem is never looked up, and the message names
    // imageViewItem's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
