/*
 * Binds the vh_promote_template_info_item layout to a CheckableImageView, a CheckedTextView and
 * the ConstraintLayout root. inflate creates the tree and passes its root to bind, which looks up
 * imageView and then textView. A returned binding always has both fields set; otherwise bind
 * throws NullPointerException naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.CheckableImageView;

public final class VhPromoteTemplateInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView imageView;

  /**
   * CheckedTextView is the platform widget; the view under R.id.textView must be one or a
   * subclass.
   */
  @NonNull
  public final CheckedTextView textView;

  public VhPromoteTemplateInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView imageView, @NonNull CheckedTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPromoteTemplateInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with parent's layout params but not attached; the if below attaches it on
    // request.
    View root = inflater.inflate(R.layout.vh_promote_template_info_item, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPromoteTemplateInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      // The generic result is cast to the app's CheckableImageView here, so a view of another
      // class throws ClassCastException instead of breaking out.
      CheckableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      // If imageView was found and this returns null, id is R.id.textView at the break, and that
      // is the name reported.
      CheckedTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new VhPromoteTemplateInfoItemBinding((ConstraintLayout) rootView, imageView, textView);
    }
    // getResourceName expands the int id to package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
