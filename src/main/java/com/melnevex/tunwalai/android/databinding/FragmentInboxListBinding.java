/*
 * Binds the views of the fragment_inbox_list layout: a notification RecyclerView, a
 * SwipeRefreshLayout, a divider, and an included empty-state layout wrapped in
 * LayoutInboxEmptyBinding. inflate builds the tree and hands it to bind, which looks up the four
 * ids in order and throws a NullPointerException naming the first one that is absent. Only the
 * three-argument inflate exists here, so callers must always give a parent and an attach choice.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentInboxListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding that bind makes from the view with id inbox_empty_container; the raw included
   * view is not kept as a field.
   */
  @NonNull
  public final LayoutInboxEmptyBinding inboxEmptyContainer;

  @NonNull
  public final RecyclerView recyclerViewNotificationList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View vDivider;

  public FragmentInboxListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutInboxEmptyBinding inboxEmptyContainer,
      @NonNull RecyclerView recyclerViewNotificationList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull View vDivider) {
    this.rootView = rootView;
    this.inboxEmptyContainer = inboxEmptyContainer;
    this.recyclerViewNotificationList = recyclerViewNotificationList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout params come from parent. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_inbox_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.inbox_empty_container;
      View inboxEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (inboxEmptyContainer == null) {
        break missingId;
      }
      // The include is wrapped before recyclerViewNotificationList is looked up, so it is bound
      // even if a later id turns out to be missing and bind throws.
      LayoutInboxEmptyBinding binding_inboxEmptyContainer = LayoutInboxEmptyBinding.bind(inboxEmptyContainer);

      id = R.id.recyclerViewNotificationList;
      RecyclerView recyclerViewNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotificationList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new FragmentInboxListBinding((ConstraintLayout) rootView, binding_inboxEmptyContainer,
          recyclerViewNotificationList, swipeRefreshLayout, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if swipeRefreshLayout is absent, the message ends with that view's full
    // resource name, and vDivider is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
