/*
 * Binds a small ConstraintLayout-rooted layout that needs only two children, both looked up by id
 * in the static bind method. If either is absent, bind throws a NullPointerException naming the
 * first absent id, so a half-filled binding is never returned.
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

public final class FragmentConfigPromoteTemplateCustomMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView textViewHeader;

  /**
   * Each field is final and assigned once here, so a binding keeps pointing at the views it was
   * built with.
   */
  public FragmentConfigPromoteTemplateCustomMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigPromoteTemplateCustomMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentConfigPromoteTemplateCustomMessageBinding((ConstraintLayout) rootView,
          imageViewClose, textViewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
