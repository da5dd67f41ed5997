/*
 * Binds a LinearLayout root whose one required child is the RecyclerView recycleViewMyCoin; bind
 * looks it up, throws if it is absent, and otherwise wraps the root and the list in a new binding
 * that getRoot exposes.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentHistoryCoinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleViewMyCoin;

  public FragmentHistoryCoinBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleViewMyCoin) {
    this.rootView = rootView;
    this.recycleViewMyCoin = recycleViewMyCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryCoinBinding bind(@NonNull View rootView) {
    // Leaves the block when the child view is missing; its ID is reported below.
    int id;
    // id is assigned before the lookup, so the message below can name the view if it is not found.
    missingId: {
      id = R.id.recycleViewMyCoin;
      RecyclerView recycleViewMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewMyCoin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the list is found, so a root of another class
      // throws ClassCastException here.
      return new FragmentHistoryCoinBinding((LinearLayout) rootView, recycleViewMyCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
