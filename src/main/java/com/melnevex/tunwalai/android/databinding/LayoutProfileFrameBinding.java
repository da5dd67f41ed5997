/*
 * Binds a small ConstraintLayout whose children are a badge image, a frame image and an image of
 * type ForegroundIconImageView. inflate creates the layout and passes its root to bind. bind finds
 * the three children in order and returns the binding, or throws naming the first id that is
 * missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;
import com.melnevex.tunwalai.android.view.ForegroundIconImageView;

public final class LayoutProfileFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView frame;

  /**
   * Typed as ForegroundIconImageView, so the view under the image id must be that class or a
   * subclass, else the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ForegroundIconImageView image;

  public LayoutProfileFrameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badge,
      @NonNull ImageView frame, @NonNull ForegroundIconImageView image) {
    this.rootView = rootView;
    this.badge = badge;
    this.frame = frame;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off and adds the view afterwards, so the root passed to bind is always
    // the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.layout_profile_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileFrameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id tracks the current lookup so the throw after the block can name it.
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      ForegroundIconImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new LayoutProfileFrameBinding((ConstraintLayout) rootView, badge, frame, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
