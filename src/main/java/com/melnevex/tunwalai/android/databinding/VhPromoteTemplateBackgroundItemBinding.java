/*
 * Binds the vh_promote_template_background_item layout to five child views and its root. inflate
 * creates the tree without attaching it, optionally adds it to parent, then calls bind. bind
 * resolves the ids in a fixed order and returns a binding with all fields set, or throws
 * NullPointerException naming the first id it cannot find.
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
import com.melnevex.tunwalai.android.view.CheckableImageView;

public final class VhPromoteTemplateBackgroundItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView foregroundLock;

  /**
   * iconChecked and imageViewBackground share the app's CheckableImageView type; the views under
   * both ids must be that class or a subclass, or bind throws ClassCastException at the
   * assignment.
   */
  @NonNull
  public final CheckableImageView iconChecked;

  @NonNull
  public final CheckableImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final TextView textViewBackground;

  public VhPromoteTemplateBackgroundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView foregroundLock, @NonNull CheckableImageView iconChecked,
      @NonNull CheckableImageView imageViewBackground, @NonNull ImageView imageViewItem,
      @NonNull TextView textViewBackground) {
    this.rootView = rootView;
    this.foregroundLock = foregroundLock;
    this.iconChecked = iconChecked;
    this.imageViewBackground = imageViewBackground;
    this.imageViewItem = imageViewItem;
    this.textViewBackground = textViewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPromoteTemplateBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the if below, while parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.vh_promote_template_background_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPromoteTemplateBackgroundItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The id is foreground_lock, in snake case, although the field is foregroundLock; this
      // lookup matches the layout's id, not the field name.
      id = R.id.foreground_lock;
      ImageView foregroundLock = ViewBindings.findChildViewById(rootView, id);
      if (foregroundLock == null) {
        break missingId;
      }

      id = R.id.iconChecked;
      CheckableImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      // Example: if foreground_lock and iconChecked are found but this returns null, the break
      // leaves id at R.id.imageViewBackground, so the message names it and imageViewItem and
      // textViewBackground are never looked up.
      id = R.id.imageViewBackground;
      CheckableImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewItem;
      ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.textViewBackground;
      TextView textViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackground == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must also be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new VhPromoteTemplateBackgroundItemBinding((ConstraintLayout) rootView, foregroundLock,
          iconChecked, imageViewBackground, imageViewItem, textViewBackground);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
