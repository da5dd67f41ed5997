/*
 * Turns R.layout.bottom_sheet_intro_feature into typed view references. The three-argument inflate
 * builds the tree and calls bind. bind finds a button, a text view and a RecyclerView by id and
 * passes them to the private constructor. Only the three-argument inflate is offered, and the root
 * is reached through getRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.R;

/**
 * Binding for bottom_sheet_intro_feature: the list of new features, the button that closes the
 * intro and the description button that leads to the house setting.
 */
public final class BottomSheetIntroFeatureBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, so getRoot is the way to reach the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView buttonDesc;

  /**
   * No adapter or layout manager is set here. A RecyclerView shows no items until the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private BottomSheetIntroFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView buttonDesc, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.buttonDesc = buttonDesc;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetIntroFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. With
    // true it would return parent.
    View root = inflater.inflate(R.layout.bottom_sheet_intro_feature, parent, false);
    if (attachToParent) {
      // attachToParent true with parent null throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetIntroFeatureBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after the block can name whichever view was
    // missing. For example, if buttonDesc is missing, the message names buttonDesc.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonDesc;
      TextView buttonDesc = ViewBindings.findChildViewById(rootView, id);
      if (buttonDesc == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a ConstraintLayout.
      return new BottomSheetIntroFeatureBinding((ConstraintLayout) rootView, button, buttonDesc,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
