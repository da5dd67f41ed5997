/*
 * Inflates or binds a layout whose ConstraintLayout root holds a ProgressBar and a RecyclerView,
 * and exposes them as final fields. Both inflate overloads end in bind, which looks up the two
 * children by ID and fails on the first one missing. The root is stored twice, in rootView_ and
 * rootView, and getRoot returns rootView_. Both fields point to the same object when the binding
 * comes from bind.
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

public final class FragmentRecommendListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  @NonNull
  public final ConstraintLayout rootView;

  public FragmentRecommendListBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewRecommend,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.progressBar = progressBar;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and the attach
    // is done by hand below so bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_recommend_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView,
          com.facebook.R.id.progress_bar);
      if (progressBar == null) {
        id = com.facebook.R.id.progress_bar;
        break missingId;
      }

      RecyclerView recyclerViewRecommend = ViewBindings.findChildViewById(rootView, R.id.recycler_view_recommend);
      if (recyclerViewRecommend == null) {
        id = R.id.recycler_view_recommend;
        break missingId;
      }

      // The root layout is also the view bound as rootView.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // The same cast object fills both root fields, so getRoot and rootView agree.
      return new FragmentRecommendListBinding(rootLayout, progressBar,
          recyclerViewRecommend, rootLayout);
    }
    // Reached only after a break, so id is always assigned here; the message carries the resource
    // name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
