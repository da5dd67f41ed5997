/*
 * Turns R.layout.bottom_sheet_claim_inventory_success into typed view references. inflate builds
 * the tree and passes the root to bind. bind finds an image view, a detail text and two buttons by
 * id before calling the constructor. The single-argument inflate is a shortcut for the
 * three-argument one with no parent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of bottom_sheet_claim_inventory_success. Each is found once in bind and kept in a final field.
 */
public final class BottomSheetClaimInventorySuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final TextView textViewItemDetail;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonConfirm;

  public BottomSheetClaimInventorySuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewItem, @NonNull TextView textViewItemDetail, @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonConfirm) {
    this.rootView = rootView;
    this.imageViewItem = imageViewItem;
    this.textViewItemDetail = textViewItemDetail;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetClaimInventorySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment the root stands alone, and placing it anywhere is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetClaimInventorySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below rather than by inflate. This matters
    // because inflating with attachToRoot true returns the parent, not the layout root, which bind
    // needs.
    View root = inflater.inflate(R.layout.bottom_sheet_claim_inventory_success, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static BottomSheetClaimInventorySuccessBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read which lookup
    // failed.
    int id;
    missingId: {
      id = R.id.imageViewItem;
      ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.textViewItemDetail;
      // If the detail text is missing, id is R.id.textViewItemDetail at the break, so the
      // exception names it and the two button lookups never run.
      TextView textViewItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemDetail == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      MaterialButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout, for example when bind is given a
      // child view instead of the layout root.
      return new BottomSheetClaimInventorySuccessBinding((ConstraintLayout) rootView, imageViewItem, textViewItemDetail, buttonCancel, buttonConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
