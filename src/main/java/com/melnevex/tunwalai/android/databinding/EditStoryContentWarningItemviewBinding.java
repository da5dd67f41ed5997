/*
 * Binds the edit_story_content_warning_itemview layout to typed references for an icon, a label, a
 * RecyclerView and a plain spacer view. inflate builds the tree and passes its root to bind. bind
 * resolves the four ids in declaration order and stops at the first missing one, throwing with
 * that id's resource name; only when all four are found does it build the binding. The binding
 * holds views and no other state.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class EditStoryContentWarningItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconContentWarning;

  @NonNull
  public final TextView labelContentWarning;

  /**
   * bind only finds this list; it sets no adapter or layout manager on it, so the holder of the
   * binding must do that.
   */
  @NonNull
  public final RecyclerView recyclerViewContentWarning;

  /**
   * Typed as plain View because bind asks for no subclass, so any element type with the v_space id
   * satisfies the lookup.
   */
  @NonNull
  public final View vSpace;

  public EditStoryContentWarningItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconContentWarning, @NonNull TextView labelContentWarning,
      @NonNull RecyclerView recyclerViewContentWarning, @NonNull View vSpace) {
    this.rootView = rootView;
    this.iconContentWarning = iconContentWarning;
    this.labelContentWarning = labelContentWarning;
    this.recyclerViewContentWarning = recyclerViewContentWarning;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoryContentWarningItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the view the parent's layout params
    // without adding it; the optional addView follows.
    View root = inflater.inflate(R.layout.edit_story_content_warning_itemview, parent, false);
    // attachToParent true with a null parent would fail at addView, so a parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoryContentWarningItemviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.icon_content_warning;
      ImageView iconContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (iconContentWarning == null) {
        break missingId;
      }

      id = R.id.label_content_warning;
      TextView labelContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (labelContentWarning == null) {
        break missingId;
      }

      id = R.id.recycler_view_content_warning;
      RecyclerView recyclerViewContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContentWarning == null) {
        break missingId;
      }

      id = R.id.v_space;
      // Because the lookup accepts any View, this check fails only when no child carries the
      // v_space id, not when its type differs.
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose top element is another type throws
      // ClassCastException here.
      return new EditStoryContentWarningItemviewBinding((ConstraintLayout) rootView,
          iconContentWarning, labelContentWarning, recyclerViewContentWarning, vSpace);
    }
    // Example: if only recycler_view_content_warning is missing, the three earlier lookups
    // succeed, id holds that list's id, and the message reports it by its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
