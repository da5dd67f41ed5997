/*
 * Gives typed access to the toolbar, the RecyclerView, the EmptyInventoryView and a
 * ConstraintLayout Group of activity_inventory. inflate creates the layout, adds it to a parent
 * when asked, and passes the root to bind. bind looks up the four views by id in a fixed order and
 * stops at the first one that is absent, throwing with its resource name. Otherwise it builds the
 * binding over a ConstraintLayout root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.widget.EmptyInventoryView;

/**
 * Holds the views of layout activity_inventory. bind() leaves no field null.
 */
public final class ActivityInventoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyInventoryView layoutEmptyList;

  @NonNull
  public final Group groupInventoryItem;

  /**
   * The constructor is private, so every instance comes from bind with all four views found.
   */
  private ActivityInventoryBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull EmptyInventoryView layoutEmptyList, @NonNull Group groupInventoryItem) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.layoutEmptyList = layoutEmptyList;
    this.groupInventoryItem = groupInventoryItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only provides layout parameters. When attachToParent is true the root is added
    // to parent next, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryBinding bind(@NonNull View rootView) {
    // The variable will be set to the id of the first missing view.
    int id;
    // The lookups run toolbar, recyclerView, layoutEmptyList, groupInventoryItem. For example, if
    // only layoutEmptyList and groupInventoryItem are missing, the block stops at layoutEmptyList
    // and groupInventoryItem is never looked up.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layoutEmptyList;
      EmptyInventoryView layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }

      id = R.id.groupInventoryItem;
      Group groupInventoryItem = ViewBindings.findChildViewById(rootView, id);
      if (groupInventoryItem == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all four lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityInventoryBinding((ConstraintLayout) rootView, toolbar, recyclerView, layoutEmptyList, groupInventoryItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
