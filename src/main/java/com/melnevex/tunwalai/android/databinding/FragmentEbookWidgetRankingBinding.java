/*
 * Wraps the inflated ranking layout so callers reach its list without searching the tree
 * themselves. inflate produces the tree and calls bind, which needs only a single lookup.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of fragment_ebook_widget_ranking: the ranking list inside its frame. bind either
 * finds the list or throws, so no field is ever null.
 */
public final class FragmentEbookWidgetRankingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentEbookWidgetRankingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookWidgetRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEbookWidgetRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the inflated root, not parent. A non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_ebook_widget_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEbookWidgetRankingBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block: id is fixed and the check below reports it
    // directly.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The FrameLayout cast runs after the list is found, so a root of another type fails here, not
    // with the missing-view message.
    return new FragmentEbookWidgetRankingBinding((FrameLayout) rootView, recyclerView);
  }
}
