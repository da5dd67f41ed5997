/*
 * Binds the vh_promote_template_badge_color layout to two image views and its ConstraintLayout
 * root. inflate creates and optionally attaches the tree, then bind finds iconChecked before
 * imageViewColor. If either is missing, bind throws NullPointerException naming it, so a returned
 * binding always has both fields set.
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

import com.melnevex.tunwalai.android.R;

public final class VhPromoteTemplateBadgeColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconChecked;

  @NonNull
  public final ImageView imageViewColor;

  public VhPromoteTemplateBadgeColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconChecked, @NonNull ImageView imageViewColor) {
    this.rootView = rootView;
    this.iconChecked = iconChecked;
    this.imageViewColor = imageViewColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPromoteTemplateBadgeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only sets the root's layout params; attaching happens below.
    View root = inflater.inflate(R.layout.vh_promote_template_badge_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPromoteTemplateBadgeColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iconChecked;
      // The generic lookup is cast to ImageView here, so a view of another class under this id
      // throws ClassCastException.
      ImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      id = R.id.imageViewColor;
      // Reached only after iconChecked was found; if both are missing, only iconChecked is named,
      // since the first break wins.
      ImageView imageViewColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewColor == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new VhPromoteTemplateBadgeColorBinding((ConstraintLayout) rootView, iconChecked,
          imageViewColor);
    }
    // id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
