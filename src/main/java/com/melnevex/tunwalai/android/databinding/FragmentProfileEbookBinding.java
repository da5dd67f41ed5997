/*
 * Binds a recycler view and a no-data Group with its image and text under a ConstraintLayout root.
 * Only bind is offered, so the view is inflated elsewhere. bind either returns a binding with all
 * four children set or throws, naming the first id it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * All fields are final and set once by the constructor; the binding keeps no other state.
 */
public final class FragmentProfileEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupNoData;

  @NonNull
  public final ImageView imageViewNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewNoData;

  public FragmentProfileEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNoData, @NonNull ImageView imageViewNoData,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewNoData) {
    this.rootView = rootView;
    this.groupNoData = groupNoData;
    this.imageViewNoData = imageViewNoData;
    this.recyclerView = recyclerView;
    this.textViewNoData = textViewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run group, image, recycler, text; if both the group and the text are absent, only
   * R.id.group_no_data is reported, because the first failure ends the block.
   */
  @NonNull
  public static FragmentProfileEbookBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.group_no_data;
      Group groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.imageView_no_data;
      ImageView imageViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_no_data;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      // The cast of the root comes after every child lookup, so a wrong root type surfaces only
      // when all children were found.
      return new FragmentProfileEbookBinding((ConstraintLayout) rootView, groupNoData, imageViewNoData,
          recyclerView, textViewNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
