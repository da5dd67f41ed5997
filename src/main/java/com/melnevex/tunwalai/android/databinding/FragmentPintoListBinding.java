/*
 * Binds the fragment_pinto_list layout: a progress bar and a recycler view found by id, plus the
 * root cast to ConstraintLayout. inflate creates the layout and delegates to bind, which returns a
 * populated binding or throws naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentPintoListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the one root view for both this field and rootView, so they
   * hold the same object.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView_, so either field reaches the root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentPintoListBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentPintoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPintoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pinto_list, parent, false);
    // attachToParent true requires a non-null parent, since the view is added to it here rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPintoListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself, not a looked-up child, so no id check applies; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new FragmentPintoListBinding((ConstraintLayout) rootView, progressBar, recyclerView,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
