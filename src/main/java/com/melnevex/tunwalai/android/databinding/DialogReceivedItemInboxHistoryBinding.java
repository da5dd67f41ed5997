/*
 * Gives typed access to a layout holding a toolbar, a list, and an image, a text view and a group
 * used for the no-history state. The one-argument inflate forwards to the three-argument one,
 * which inflates the layout and passes its root to bind. bind resolves the five child views, then
 * either builds the binding or throws an exception naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class DialogReceivedItemInboxHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupNoHistory;

  @NonNull
  public final ImageView imageViewNoHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewNoHistory;

  @NonNull
  public final Toolbar toolbar;

  public DialogReceivedItemInboxHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNoHistory, @NonNull ImageView imageViewNoHistory,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewNoHistory,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.groupNoHistory = groupNoHistory;
    this.imageViewNoHistory = imageViewNoHistory;
    this.recyclerView = recyclerView;
    this.textViewNoHistory = textViewNoHistory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static DialogReceivedItemInboxHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added to it by hand after
   * inflation.
   */
  @NonNull
  public static DialogReceivedItemInboxHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_received_item_inbox_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is group, image, list, text, then toolbar. The exception names the earliest
   * view absent from the layout, even when several are absent.
   */
  @NonNull
  public static DialogReceivedItemInboxHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_no_history;
      Group groupNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupNoHistory == null) {
        break missingId;
      }

      id = R.id.image_view_no_history;
      ImageView imageViewNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_no_history;
      TextView textViewNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all five lookups, so a root of another
      // type throws ClassCastException here.
      return new DialogReceivedItemInboxHistoryBinding((ConstraintLayout) rootView, groupNoHistory,
          imageViewNoHistory, recyclerView, textViewNoHistory, toolbar);
    }
    // id still holds the value set just before the failing lookup, which is what the message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
