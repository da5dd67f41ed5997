/*
 * Collects the picture, message and progress spinner of the empty-text layout into typed fields.
 * Both inflate overloads lead into bind. bind finds each view by id in order and throws a
 * NullPointerException naming the first one that is absent. The constructor is public, so it can
 * also wrap views the caller found elsewhere, and then no such checks run.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Binding of vh_empty_text: the empty-list row with an optional picture, a message and a progress
 * spinner for the loading state.
 */
public final class VhEmptyTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final ProgressBar progressBar;

  public VhEmptyTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImageView, @NonNull TextView emptyTextView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyTextView = emptyTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEmptyTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhEmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; the view is added below when asked.
    View root = inflater.inflate(R.layout.vh_empty_text, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEmptyTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // If emptyImageView is missing the search stops here, and the later views are never looked
      // up.
      id = R.id.emptyImageView;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new VhEmptyTextBinding((LinearLayout) rootView, emptyImageView, emptyTextView, progressBar);
    }
    // Gives the full resource name, ending in id/progressBar for example, so the message points at
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
