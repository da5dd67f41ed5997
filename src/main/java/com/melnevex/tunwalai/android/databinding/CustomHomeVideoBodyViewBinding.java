/*
 * Binds a video body section: a ConstraintLayout root holding a single RecyclerView found by ID.
 * bind takes an already inflated view, as CustomVideoCatalogWidgetListBinding does with its
 * included body, and throws if the RecyclerView is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class CustomHomeVideoBodyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleViewWidgetCategory;

  public CustomHomeVideoBodyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleViewWidgetCategory) {
    this.rootView = rootView;
    this.recycleViewWidgetCategory = recycleViewWidgetCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHomeVideoBodyViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the only ID this block can report is recycleViewWidgetCategory.
    missingId: {
      id = R.id.recycleViewWidgetCategory;
      RecyclerView recycleViewWidgetCategory = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewWidgetCategory == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a root of any other type fails here with
      // ClassCastException.
      return new CustomHomeVideoBodyViewBinding((ConstraintLayout) rootView,
          recycleViewWidgetCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
