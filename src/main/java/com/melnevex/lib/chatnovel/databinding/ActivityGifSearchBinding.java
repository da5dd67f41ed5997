/*
 * A view binding for the GIF search layout, holding the ConstraintLayout root and eight child
 * views in final fields. Both inflate paths end in bind, which looks up each required ID in a
 * fixed order and returns a binding only when all eight are found. The first missing ID stops the
 * lookup and is reported by name in a NullPointerException.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class ActivityGifSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TextView textViewNoResult;

  @NonNull
  public final Toolbar toolbar;

  public ActivityGifSearchBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final EditText editTextSearch, @NonNull final ImageView imageViewBack,
      @NonNull final ImageView imageViewDelete, @NonNull final LinearLayout layoutSearch,
      @NonNull final RecyclerView recyclerView, @NonNull final LinearLayout searchBar,
      @NonNull final TextView textViewNoResult, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageViewBack = imageViewBack;
    this.imageViewDelete = imageViewDelete;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.textViewNoResult = textViewNoResult;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGifSearchBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGifSearchBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attachToParent false and added by hand, so a true flag with a null parent
    // fails in addView.
    final View root = inflater.inflate(R.layout.activity_gif_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGifSearchBinding bind(@NonNull final View rootView) {
    // Always holds the ID being looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any break leaves the block before the return and falls through to the exception below;
    // lookups after the first missing ID are skipped.
    missingId: {
      id = R.id.edit_text_search;
      // Searches the root's descendants for the ID; a view of another class under that ID fails
      // with ClassCastException at this assignment.
      final EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      final ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_delete;
      final ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.layout_search;
      final LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      final LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.text_view_no_result;
      final TextView textViewNoResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoResult == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new ActivityGifSearchBinding((ConstraintLayout) rootView, editTextSearch,
          imageViewBack, imageViewDelete, layoutSearch, recyclerView, searchBar, textViewNoResult,
          toolbar);
    }
    // getResourceName gives the full package:type/entry form; e.g. if the toolbar is missing, the
    // message ends with the toolbar ID's full name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
