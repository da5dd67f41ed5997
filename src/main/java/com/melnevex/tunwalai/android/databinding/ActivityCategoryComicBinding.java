/*
 * Gives typed access to the toolbar and the category RecyclerView of the activity_category_comic
 * layout. Either inflate call builds the tree and passes the root to bind. bind finds the two
 * views by id in a fixed order and returns the binding, or throws naming the first id it could not
 * find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Holds typed references to the views of activity_category_comic: the toolbar and the category list.
 * The root must be a LinearLayout, or the cast in bind throws.
 */
public final class ActivityCategoryComicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final Toolbar toolbar;

  public ActivityCategoryComicBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewCategory, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerViewCategory = recyclerViewCategory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryComicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for the root's layout
    // parameters while still returning the root itself. If attachToParent is true and parent is
    // null, addView throws.
    View root = inflater.inflate(R.layout.activity_category_comic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryComicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.recycler_view_category;
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      // If the list is missing, id still holds recycler_view_category, so the toolbar is never
      // looked up and only the list is named, even when both views are absent.
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCategoryComicBinding((LinearLayout) rootView, recyclerViewCategory, toolbar);
    }
    // For a layout lacking the toolbar, this yields a message of the form "Missing required view
    // with ID: package:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
