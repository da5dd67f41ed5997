/*
 * Binds the view_menulist_item layout, whose ConstraintLayout root holds the ImageView iconArrow
 * and the DrawableTextView menuItem, to typed fields. inflate creates the tree, optionally
 * attaches it, and then calls bind. bind resolves the two children by id and returns the binding,
 * or throws NullPointerException with the missing view's resource name.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class ViewMenulistItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final DrawableTextView menuItem;

  public ViewMenulistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconArrow, @NonNull DrawableTextView menuItem) {
    this.rootView = rootView;
    this.iconArrow = iconArrow;
    this.menuItem = menuItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenulistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the item root. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_menulist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenulistItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that was not found.
    int id;
    missingId: {
      // iconArrow is checked first, so if both children are absent the exception names iconArrow.
      id = R.id.iconArrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.menuItem;
      DrawableTextView menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      // The root is cast only here, after both children were found. A root that is not a
      // ConstraintLayout, with both children present, therefore fails with ClassCastException
      // rather than the missing-view exception.
      return new ViewMenulistItemBinding((ConstraintLayout) rootView, iconArrow, menuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
