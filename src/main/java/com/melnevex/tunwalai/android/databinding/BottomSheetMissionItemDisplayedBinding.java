/*
 * Turns R.layout.bottom_sheet_mission_item_displayed into typed view references. The inflate
 * methods build the tree and call bind. bind finds a reward text, a reward image and an OK button
 * by id and passes them with the root to the constructor. Every field is final, so the references
 * are fixed once built.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of bottom_sheet_mission_item_displayed. Each is found once in bind and kept in a final field.
 */
public final class BottomSheetMissionItemDisplayedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textViewReward;

  @NonNull
  public final ImageView imageViewReward;

  @NonNull
  public final MaterialButton buttonOk;

  /**
   * Public, so callers may build a binding directly without bind's lookups and must then pass
   * non-null views themselves.
   */
  public BottomSheetMissionItemDisplayedBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewReward, @NonNull ImageView imageViewReward, @NonNull MaterialButton buttonOk) {
    this.rootView = rootView;
    this.textViewReward = textViewReward;
    this.imageViewReward = imageViewReward;
    this.buttonOk = buttonOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMissionItemDisplayedBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMissionItemDisplayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root. With true, LayoutInflater would return
    // parent and the LinearLayout cast in bind would be applied to it.
    View root = inflater.inflate(R.layout.bottom_sheet_mission_item_displayed, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static BottomSheetMissionItemDisplayedBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path below can read the id of the failed lookup.
    int id;
    missingId: {
      id = R.id.textViewReward;
      TextView textViewReward = ViewBindings.findChildViewById(rootView, id);
      if (textViewReward == null) {
        break missingId;
      }

      // If the reward image is missing, id is R.id.imageViewReward at the break, so the message
      // names it and buttonOk is not searched.
      id = R.id.imageViewReward;
      ImageView imageViewReward = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReward == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a LinearLayout.
      return new BottomSheetMissionItemDisplayedBinding((LinearLayout) rootView, textViewReward, imageViewReward, buttonOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
