/*
 * Binds the vh_promote_template_stat_item layout to one image view, two text views and its
 * ConstraintLayout root. inflate builds the tree, optionally adds it to parent, and calls bind.
 * bind resolves imageViewIcon, textViewUnit and textViewValue in that order and returns a binding
 * only when all three exist; otherwise it throws NullPointerException naming the first id it could
 * not find.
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

public final class VhPromoteTemplateStatItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewUnit;

  @NonNull
  public final TextView textViewValue;

  /**
   * Only stores the given views and checks nothing, so every field is non-null only when callers
   * pass non-null views, as bind does.
   */
  public VhPromoteTemplateStatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull TextView textViewUnit,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewUnit = textViewUnit;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPromoteTemplateStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the root gets parent's layout params but stays detached until the
    // add below.
    View root = inflater.inflate(R.layout.vh_promote_template_stat_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPromoteTemplateStatItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // Example: if imageViewIcon is found but this returns null, id stays R.id.textViewUnit, the
      // message names it, and textViewValue is never looked up.
      id = R.id.textViewUnit;
      TextView textViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnit == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException here.
      return new VhPromoteTemplateStatItemBinding((ConstraintLayout) rootView, imageViewIcon,
          textViewUnit, textViewValue);
    }
    // id holds the id that failed, since each lookup sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
