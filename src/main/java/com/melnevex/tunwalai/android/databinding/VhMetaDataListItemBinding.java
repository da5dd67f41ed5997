/*
 * Wraps one inflated list-item layout so callers reach its root ConstraintLayout and its two
 * TextViews as typed final fields instead of searching by ID. A caller either goes through
 * inflate, which builds the view tree and then hands it to bind, or calls bind on a root view it
 * already has. bind looks up each child by ID in a fixed order and builds the instance only when
 * every lookup succeeds. Otherwise it throws, naming the first ID it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhMetaDataListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewTitleCount;

  public VhMetaDataListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCount, @NonNull TextView textViewTitleCount) {
    this.rootView = rootView;
    this.textViewCount = textViewCount;
    this.textViewTitleCount = textViewTitleCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMetaDataListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params without adding
    // the view. Attaching is then done by hand, so bind always receives the item's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.vh_meta_data_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMetaDataListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A break leaves id holding the ID that failed. For example, if textViewCount is found but
    // textViewTitleCount is not, id equals R.id.textViewTitleCount on exit and the message names
    // that ID.
    missingId: {
      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewTitleCount;
      TextView textViewTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // bind fail with ClassCastException instead of the missing-view error.
      return new VhMetaDataListItemBinding((ConstraintLayout) rootView, textViewCount,
          textViewTitleCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
