/*
 * Gives typed access to the action button, picture and description of the empty-list layout. The
 * inflate overloads create the layout and hand its root to bind. bind looks each view up by id and
 * throws a NullPointerException naming the first one it cannot find. The constructor is public, so
 * an instance can also be built directly from views the caller supplies, and then none of these
 * checks run.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Binding of vh_empty_item_list: the empty-list row or panel with a picture, a description and an
 * action button.
 */
public final class VhEmptyItemListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textViewDescription;

  public VhEmptyItemListBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAction, @NonNull ImageView imageView5, @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.imageView5 = imageView5;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEmptyItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhEmptyItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; the view is added below when asked.
    View root = inflater.inflate(R.layout.vh_empty_item_list, parent, false);
    // A true attachToParent needs a non-null parent; addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEmptyItemListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order, starting with the button, and the first missing view stops
      // the search.
      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new VhEmptyItemListBinding((ConstraintLayout) rootView, buttonAction, imageView5, textViewDescription);
    }
    // Turns the int id into its resource name, one ending in id/buttonAction for example, for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
