/*
 * Gives typed access to the views of the activity_select_existing_ebook layout, so callers do not
 * have to look up ids themselves. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * finds each required child by id and wraps the included empty-state view in its own binding. If
 * any child is missing it throws, so every constructed instance has all six fields set.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ActivitySelectExistingEbookBinding implements ViewBinding {
  /**
   * The layout root, cast from the view passed to bind; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding for the included empty-state layout, built from the view found under R.id.layout_empty
   * rather than stored as a raw view.
   */
  @NonNull
  public final LayoutSelectFromNovelEmptyBinding layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewEbook;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vLineToolbar;

  public ActivitySelectExistingEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSelectFromNovelEmptyBinding layoutEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewEbook, @NonNull Toolbar toolbar,
      @NonNull View vLineToolbar) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerViewEbook = recyclerViewEbook;
    this.toolbar = toolbar;
    this.vLineToolbar = vLineToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectExistingEbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectExistingEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without adding the view; the add happens below only on request, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_select_existing_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectExistingEbookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block to the throw below, so only a full run of lookups
    // reaches the constructor.
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Runs the included layout's own bind, which does its own checks for that layout's children.
      LayoutSelectFromNovelEmptyBinding binding_layoutEmpty = LayoutSelectFromNovelEmptyBinding.bind(layoutEmpty);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView_ebook;
      RecyclerView recyclerViewEbook = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEbook == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vLine_toolbar;
      View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vLineToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivitySelectExistingEbookBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          progressBar, recyclerViewEbook, toolbar, vLineToolbar);
    }
    // id still holds the last id tried, which is the first missing one; getResourceName turns it
    // into a full resource name so the message names the view, for example one ending in
    // id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
