/*
 * Binds the vh_promote_template_badge_type layout to one CheckableDrawableTextView and its
 * ConstraintLayout root. inflate creates the tree, adds it to parent when asked, and calls bind,
 * which either returns a binding with both fields set or throws NullPointerException naming
 * textViewBadge's id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.CheckableDrawableTextView;

public final class VhPromoteTemplateBadgeTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckableDrawableTextView textViewBadge;

  public VhPromoteTemplateBadgeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableDrawableTextView textViewBadge) {
    this.rootView = rootView;
    this.textViewBadge = textViewBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPromoteTemplateBadgeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps parent only for layout params; the if below adds the root when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_promote_template_badge_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPromoteTemplateBadgeTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Holds a single lookup, so the only id the throw below can report is R.id.textViewBadge.
    missingId: {
      id = R.id.textViewBadge;
      // The view under this id must be the app's CheckableDrawableTextView or a subclass, or this
      // assignment throws ClassCastException.
      CheckableDrawableTextView textViewBadge = ViewBindings.findChildViewById(rootView, id);
      if (textViewBadge == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout.
      return new VhPromoteTemplateBadgeTypeBinding((ConstraintLayout) rootView, textViewBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
