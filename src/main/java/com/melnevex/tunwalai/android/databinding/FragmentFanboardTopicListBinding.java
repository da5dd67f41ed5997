/*
 * Binds a topic-list screen under a ConstraintLayout root: a list plus a ConstraintLayout Group,
 * an image view and a text view for the no-data state. bind takes an already-inflated root and
 * finds the four required descendants in order. It returns an instance, or throws an exception
 * naming the first id it could not find.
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

public final class FragmentFanboardTopicListBinding implements ViewBinding {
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

  public FragmentFanboardTopicListBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static FragmentFanboardTopicListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.groupNoData;
      // A Group changes the visibility of the views it references. It is still looked up like any
      // other child, and if it is absent the whole bind fails.
      Group groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.imageViewNoData;
      ImageView imageViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoData == null) {
        break missingId;
      }

      // If groupNoData and recycler_view are both absent, the block exits at groupNoData, so only
      // that id is reported.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewNoData;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentFanboardTopicListBinding((ConstraintLayout) rootView, groupNoData,
          imageViewNoData, recyclerView, textViewNoData);
    }
    // getResourceName turns the failing id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
