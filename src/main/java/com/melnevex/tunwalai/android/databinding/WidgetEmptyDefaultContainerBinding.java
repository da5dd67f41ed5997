/*
 * Inflates or binds the widget_empty_default_container layout and keeps typed references to a
 * plain Button, an AppCompatImageView and an AppCompatTextView under a ConstraintLayout root.
 * inflate builds the view unattached, optionally adds it to the parent, and then calls bind. bind
 * finds the three children by ID in order, throws naming the first absent one, and otherwise casts
 * the root and builds the binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class WidgetEmptyDefaultContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as android.widget.Button, so any Button subclass placed under this ID in the layout
   * can be assigned here.
   */
  @NonNull
  public final Button button1;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatTextView textView1;

  public WidgetEmptyDefaultContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button1, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatTextView textView1) {
    this.rootView = rootView;
    this.button1 = button1;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEmptyDefaultContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_empty_default_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEmptyDefaultContainerBinding bind(@NonNull View rootView) {
    // Each required direct child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // The order here sets the error message: if button1 and imageView1 are both missing, button1
      // is reported.
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new WidgetEmptyDefaultContainerBinding((ConstraintLayout) rootView, button1, imageView1,
          textView1);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
