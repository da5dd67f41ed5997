/*
 * Wraps a layout whose root is a FrameLayout and holds typed references to five of its child
 * views, so callers reach them without repeated lookups. bind searches for each child by resource
 * id in a fixed order and stops at the first one it cannot find. If all are found it builds a
 * holder; otherwise it throws an exception that names the missing id. getRoot hands back the root
 * view for the caller to attach or return.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentProfileMainNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView groupNoData;

  @NonNull
  public final ImageView imageViewNoData;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerViewMain;

  @NonNull
  public final TextView textViewNoData;

  /**
   * Stores each argument exactly as given and checks none of them, so the non-null promise depends
   * on callers such as bind.
   */
  public FragmentProfileMainNewBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView groupNoData, @NonNull ImageView imageViewNoData,
      @NonNull ProgressBar loading, @NonNull RecyclerView recyclerViewMain,
      @NonNull TextView textViewNoData) {
    this.rootView = rootView;
    this.groupNoData = groupNoData;
    this.imageViewNoData = imageViewNoData;
    this.loading = loading;
    this.recyclerViewMain = recyclerViewMain;
    this.textViewNoData = textViewNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileMainNewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.groupNoData;
      // findChildViewById is generic, so a view under this id that is not a NestedScrollView fails
      // with ClassCastException at this assignment and never reaches the null check.
      NestedScrollView groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.imageViewNoData;
      ImageView imageViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoData == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerViewMain;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      id = R.id.textViewNoData;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // root that is not a FrameLayout fails with ClassCastException.
      return new FragmentProfileMainNewBinding((FrameLayout) rootView, groupNoData, imageViewNoData,
          loading, recyclerViewMain, textViewNoData);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
