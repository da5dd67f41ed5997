/*
 * Gives typed access to the nine child views of one inventory item: a reclaim button, three
 * constraint sections, two images and three text fields. inflate builds the layout from its
 * resource and hands the result to bind. bind finds each child by id in a fixed order and wraps
 * them, with the ConstraintLayout root, in an immutable holder. Any absent child stops binding
 * with a NullPointerException naming the missing resource. A layout edit that drops or renames one
 * of these ids therefore fails when bind runs, not when the view is first used.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class InventoryItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonReclaim;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final TextView textViewItemCount;

  @NonNull
  public final TextView textViewItemDate;

  @NonNull
  public final TextView textViewItemType;

  @NonNull
  public final ImageView viewStack;

  public InventoryItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonReclaim, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTop,
      @NonNull ImageView imageViewBg, @NonNull TextView textViewItemCount,
      @NonNull TextView textViewItemDate, @NonNull TextView textViewItemType,
      @NonNull ImageView viewStack) {
    this.rootView = rootView;
    this.buttonReclaim = buttonReclaim;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clTop = clTop;
    this.imageViewBg = imageViewBg;
    this.textViewItemCount = textViewItemCount;
    this.textViewItemDate = textViewItemDate;
    this.textViewItemType = textViewItemType;
    this.viewStack = viewStack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root rather than parent, while
    // parent still supplies layout parameters for it. Any attaching is done by hand below.
    View root = inflater.inflate(R.layout.inventory_item_content, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach. If a child id is missing, the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static InventoryItemContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks here, past the return, and id keeps the value that failed. With
    // several ids absent, the error names only the earliest in this order, which starts at
    // buttonReclaim and ends at view_stack.
    missingId: {
      id = R.id.buttonReclaim;
      Button buttonReclaim = ViewBindings.findChildViewById(rootView, id);
      if (buttonReclaim == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.imageView_bg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.textView_item_count;
      TextView textViewItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemCount == null) {
        break missingId;
      }

      id = R.id.textView_item_date;
      TextView textViewItemDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemDate == null) {
        break missingId;
      }

      id = R.id.textView_item_type;
      TextView textViewItemType = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemType == null) {
        break missingId;
      }

      id = R.id.view_stack;
      ImageView viewStack = ViewBindings.findChildViewById(rootView, id);
      if (viewStack == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all nine children were found.
      return new InventoryItemContentBinding((ConstraintLayout) rootView, buttonReclaim, clBottom,
          clContent, clTop, imageViewBg, textViewItemCount, textViewItemDate, textViewItemType,
          viewStack);
    }
    // getResourceName turns the numeric id into its package:type/entry name; when the top section
    // is absent, the name ends in id/cl_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
