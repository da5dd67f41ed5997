/*
 * Turns R.layout.bottom_sheet_claim_inventory into typed view references. The two inflate methods
 * build the view tree and pass its root to bind. bind looks up five child views by id, stops at
 * the first one it cannot find, and otherwise passes them with the root to the constructor. After
 * construction the object holds fixed references, since every field is final, and callers read
 * them directly or through getRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of bottom_sheet_claim_inventory. Each is found once in bind and kept in a final field.
 */
public final class BottomSheetClaimInventoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once, so hiding
   * it hides that whole set together.
   */
  @NonNull
  public final Group groupContainer;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonConfirm;

  /**
   * Public, so a binding can also be built directly without bind's lookups; the caller must then
   * supply the non-null views itself.
   */
  public BottomSheetClaimInventoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewDescription, @NonNull FragmentContainerView fragmentContainer, @NonNull Group groupContainer, @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonConfirm) {
    this.rootView = rootView;
    this.textViewDescription = textViewDescription;
    this.fragmentContainer = fragmentContainer;
    this.groupContainer = groupContainer;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetClaimInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetClaimInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because with true LayoutInflater would return the parent
    // rather than the layout root, and bind would then search and cast the wrong view. The parent
    // is still passed so it can supply layout params for the root.
    View root = inflater.inflate(R.layout.bottom_sheet_claim_inventory, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static BottomSheetClaimInventoryBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the missing view. For example, if both
    // buttons are absent, the break at buttonCancel comes first and the message names
    // buttonCancel.
    int id;
    missingId: {
      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.groupContainer;
      Group groupContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer == null) {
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

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new BottomSheetClaimInventoryBinding((ConstraintLayout) rootView, textViewDescription, fragmentContainer, groupContainer, buttonCancel, buttonConfirm);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
