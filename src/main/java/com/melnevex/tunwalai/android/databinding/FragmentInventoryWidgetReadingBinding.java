/*
 * Binds the fragment_inventory_widget_reading layout: an image, title and rental-time text, a
 * LinearLayout, and a RecyclerView inside a ConstraintLayout root. Either inflate overload creates
 * the tree and passes it to bind. bind resolves the five ids in a fixed order and builds the
 * binding only when every one is present. The first absent id ends bind with a
 * NullPointerException carrying its resource name, so any binding returned has all fields set.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentInventoryWidgetReadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout lnContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewRentalTime;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Takes the views as given, with no null check. bind is what ensures each argument was found.
   */
  public FragmentInventoryWidgetReadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout lnContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewRentalTime,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.lnContent = lnContent;
    this.recyclerView = recyclerView;
    this.textViewRentalTime = textViewRentalTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventoryWidgetReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container is used for the root's layout params, and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryWidgetReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inventory_widget_reading, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    // Attaching comes before bind, so a bind failure leaves the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventoryWidgetReadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lnContent;
      LinearLayout lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      // recyclerView is the third lookup. If both it and textViewTitle are missing, the error
      // names recyclerView, because checks stop at the first failure.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewRentalTime;
      TextView textViewRentalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRentalTime == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException when the
      // root is not a ConstraintLayout.
      return new FragmentInventoryWidgetReadingBinding((ConstraintLayout) rootView, imageView,
          lnContent, recyclerView, textViewRentalTime, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
