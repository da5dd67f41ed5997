/*
 * Keeps typed references to the views of the widget_writer_pricing layout, so callers reach its
 * ConstraintLayout root, a Group, three ImageViews and three TextViews without doing their own id
 * lookups. Callers either let inflate create the view tree, or call bind on a tree that already
 * exists. Both paths end in bind, which finds each child by id and builds one instance. All fields
 * are final and set once in the constructor, so an instance stays tied to the one tree it was
 * bound from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class WidgetWriterPricingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupKey;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ImageView imageViewFree;

  @NonNull
  public final ImageView imageViewKey;

  @NonNull
  public final TextView textViewCoin;

  @NonNull
  public final TextView textViewKey;

  @NonNull
  public final TextView textViewOr;

  public WidgetWriterPricingBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupKey,
      @NonNull ImageView imageViewCoin, @NonNull ImageView imageViewFree,
      @NonNull ImageView imageViewKey, @NonNull TextView textViewCoin,
      @NonNull TextView textViewKey, @NonNull TextView textViewOr) {
    this.rootView = rootView;
    this.groupKey = groupKey;
    this.imageViewCoin = imageViewCoin;
    this.imageViewFree = imageViewFree;
    this.imageViewKey = imageViewKey;
    this.textViewCoin = textViewCoin;
    this.textViewKey = textViewKey;
    this.textViewOr = textViewOr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWriterPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater take the root's layout params
    // from parent without adding the view to it; the add happens just below, only when asked for.
    View root = inflater.inflate(R.layout.widget_writer_pricing, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWriterPricingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // not found; reaching the return means all seven lookups succeeded. Example: if groupKey and
    // imageViewCoin are found but imageViewFree is not, id is R.id.imageViewFree, the later
    // lookups never run, and that id is the one reported.
    missingId: {
      id = R.id.groupKey;
      Group groupKey = ViewBindings.findChildViewById(rootView, id);
      if (groupKey == null) {
        break missingId;
      }

      id = R.id.imageViewCoin;
      ImageView imageViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoin == null) {
        break missingId;
      }

      id = R.id.imageViewFree;
      ImageView imageViewFree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFree == null) {
        break missingId;
      }

      id = R.id.imageViewKey;
      ImageView imageViewKey = ViewBindings.findChildViewById(rootView, id);
      if (imageViewKey == null) {
        break missingId;
      }

      id = R.id.textViewCoin;
      TextView textViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoin == null) {
        break missingId;
      }

      id = R.id.textViewKey;
      TextView textViewKey = ViewBindings.findChildViewById(rootView, id);
      if (textViewKey == null) {
        break missingId;
      }

      id = R.id.textViewOr;
      TextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose root is some other view type
      // throws a ClassCastException here.
      return new WidgetWriterPricingBinding((ConstraintLayout) rootView, groupKey, imageViewCoin,
          imageViewFree, imageViewKey, textViewCoin, textViewKey, textViewOr);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing view
    // instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
