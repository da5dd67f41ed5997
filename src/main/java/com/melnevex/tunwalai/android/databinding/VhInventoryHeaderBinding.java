/*
 * Wraps the vh_inventory_header layout, exposing a label and an item-count text view from a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind finds both views by id and
 * throws naming the first one that is missing.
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

public final class VhInventoryHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelItemCount;

  @NonNull
  public final TextView textViewItemCount;

  public VhInventoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelItemCount, @NonNull TextView textViewItemCount) {
    this.rootView = rootView;
    this.labelItemCount = labelItemCount;
    this.textViewItemCount = textViewItemCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhInventoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated against the parent only for layout params. The check below attaches it, and needs a
    // non-null parent when attachToRoot is true.
    View root = inflater.inflate(R.layout.vh_inventory_header, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhInventoryHeaderBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The label is checked before the count, so if both are absent the message names
    // label_item_count.
    missingId: {
      id = R.id.label_item_count;
      TextView labelItemCount = ViewBindings.findChildViewById(rootView, id);
      if (labelItemCount == null) {
        break missingId;
      }

      id = R.id.textView_item_count;
      TextView textViewItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemCount == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new VhInventoryHeaderBinding((ConstraintLayout) rootView, labelItemCount,
          textViewItemCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
