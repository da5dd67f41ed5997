/*
 * Binds the bottom_sheet_claim_fragment_redemption layout: a key image, title and description, two
 * lists, a count field with min, decrease, increase and max buttons, and cancel and confirm
 * buttons. The inflate overloads create the tree under a LinearLayout root and pass it to bind,
 * which resolves twelve ids in field order and constructs the binding only when every one is
 * found. The constructor itself stores its arguments unchecked, so bind is where presence and
 * types are enforced.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of bottom_sheet_claim_fragment_redemption. Each is found once in bind and kept in a final field.
 */
public final class BottomSheetClaimFragmentRedemptionBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot, cast from the view passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageKey;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second RecyclerView with its own id; bind requires both lists to be present.
   */
  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final Button buttonMin;

  @NonNull
  public final Button buttonDecrease;

  @NonNull
  public final EditText editTextCount;

  @NonNull
  public final Button buttonIncrease;

  @NonNull
  public final Button buttonMax;

  /**
   * Cancel and confirm are MaterialButtons while the count controls are plain Buttons; bind
   * assigns each lookup to the matching type.
   */
  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonConfirm;

  public BottomSheetClaimFragmentRedemptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageKey, @NonNull TextView textViewTitle, @NonNull TextView textViewDescription, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull Button buttonMin, @NonNull Button buttonDecrease, @NonNull EditText editTextCount, @NonNull Button buttonIncrease, @NonNull Button buttonMax, @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonConfirm) {
    this.rootView = rootView;
    this.imageKey = imageKey;
    this.textViewTitle = textViewTitle;
    this.textViewDescription = textViewDescription;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.buttonMin = buttonMin;
    this.buttonDecrease = buttonDecrease;
    this.editTextCount = editTextCount;
    this.buttonIncrease = buttonIncrease;
    this.buttonMax = buttonMax;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetClaimFragmentRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root neither attaches nor receives container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetClaimFragmentRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's top view, which bind needs; parent only lends
    // layout params, and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_claim_fragment_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static BottomSheetClaimFragmentRedemptionBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that after a break it names the first absent view.
    int id;
    missingId: {
      id = R.id.imageKey;
      ImageView imageKey = ViewBindings.findChildViewById(rootView, id);
      if (imageKey == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      // From here the count controls are looked up in the order min, decrease, count field,
      // increase, max.
      id = R.id.buttonMin;
      Button buttonMin = ViewBindings.findChildViewById(rootView, id);
      if (buttonMin == null) {
        break missingId;
      }

      id = R.id.buttonDecrease;
      Button buttonDecrease = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecrease == null) {
        break missingId;
      }

      id = R.id.editTextCount;
      // If a view with this id exists but is not an EditText, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      EditText editTextCount = ViewBindings.findChildViewById(rootView, id);
      if (editTextCount == null) {
        break missingId;
      }

      id = R.id.buttonIncrease;
      Button buttonIncrease = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncrease == null) {
        break missingId;
      }

      id = R.id.buttonMax;
      Button buttonMax = ViewBindings.findChildViewById(rootView, id);
      if (buttonMax == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomSheetClaimFragmentRedemptionBinding((LinearLayout) rootView, imageKey, textViewTitle, textViewDescription, recyclerView, recyclerView2, buttonMin, buttonDecrease, editTextCount, buttonIncrease, buttonMax, buttonCancel, buttonConfirm);
    }
    // Reached only by a break; e.g. with all views present but buttonConfirm, id is
    // R.id.buttonConfirm and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
