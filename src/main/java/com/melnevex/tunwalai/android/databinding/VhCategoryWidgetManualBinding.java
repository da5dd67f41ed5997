/*
 * Binds the vh_category_widget_manual layout, whose root is a ConstraintLayout, to three required
 * children: a FrameLayout, a RecyclerView and a TextView. inflate creates the tree and passes it
 * to bind. bind finds each child by ID in order and either builds the holder or throws an
 * exception naming the first absent ID. Layout and ID constants come from the imported R class.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class VhCategoryWidgetManualBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewHowTo;

  public VhCategoryWidgetManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewHowTo) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
    this.textViewHowTo = textViewHowTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryWidgetManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; it is attached below on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.vh_category_widget_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetManualBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failing lookup. For example, if text_view_how_to is missing, the
    // first two checks pass and the message names text_view_how_to.
    missingId: {
      id = R.id.layout_header;
      FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_how_to;
      TextView textViewHowTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewHowTo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new VhCategoryWidgetManualBinding((ConstraintLayout) rootView, layoutHeader,
          recyclerView, textViewHowTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
