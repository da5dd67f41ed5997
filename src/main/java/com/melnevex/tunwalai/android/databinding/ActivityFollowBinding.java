/*
 * Gives typed access to the toolbar, the empty-state view, the SwipeRefreshLayout and the
 * follow-list RecyclerView of activity_follow. inflate creates the layout, adds the root to a
 * parent when asked, and passes it to bind. bind looks up the four views by id in turn and builds
 * the binding only when all are found. A missing view ends the lookups and becomes a
 * NullPointerException naming its id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.widget.EmptyContainerView;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of activity_follow. Each is found once in bind and kept in a final field.
 */
public final class ActivityFollowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EmptyContainerView emptyView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerViewFollowList;

  /**
   * Stores the views as given and checks nothing. Only bind ensures they come from this layout and
   * are non-null.
   */
  public ActivityFollowBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull EmptyContainerView emptyView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerViewFollowList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emptyView = emptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerViewFollowList = recyclerViewFollowList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout parameters. The root is added to parent separately
    // below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static ActivityFollowBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it is the id of the first missing
    // view, in the order toolbar, emptyView, swipeRefreshLayout, recyclerViewFollowList.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyContainerView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewFollowList;
      RecyclerView recyclerViewFollowList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFollowList == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all four views are found, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ActivityFollowBinding((LinearLayout) rootView, toolbar, emptyView, swipeRefreshLayout, recyclerViewFollowList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
