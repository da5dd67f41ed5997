/*
 * Holds typed references to four child views of a layout whose root is a ConstraintLayout. bind
 * looks up a Group, an ImageView, a RecyclerView and a TextView by id, in that order. A missing
 * view ends the search and raises a NullPointerException naming its id; if all four are found,
 * bind wraps them with the cast root in a new instance that getRoot can expose.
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

public final class FragmentProfileTunlistBinding implements ViewBinding {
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

  /**
   * Assigns the arguments unchecked; bind is the path that guarantees each one was found before
   * the constructor runs.
   */
  public FragmentProfileTunlistBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentProfileTunlistBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.groupNoData;
      // The generic return type means that if a non-Group view carries this id, a
      // ClassCastException is thrown here rather than the missing-view exception.
      Group groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.imageViewNoData;
      ImageView imageViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoData == null) {
        break missingId;
      }

      // This lookup uses the id recycler_view while the field is named recyclerView, so only a
      // layout child with the underscore id satisfies it.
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

      // The cast to ConstraintLayout is the last step; a root of another type fails with
      // ClassCastException only after all four children are found.
      return new FragmentProfileTunlistBinding((ConstraintLayout) rootView, groupNoData,
          imageViewNoData, recyclerView, textViewNoData);
    }
    // Only a break leads here, so id is always the lookup that returned null; for example, a
    // missing textViewNoData is the only case that names textViewNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
