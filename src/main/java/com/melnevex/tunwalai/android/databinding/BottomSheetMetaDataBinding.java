/*
 * Turns R.layout.bottom_sheet_meta_data into typed view references. The inflate methods build the
 * tree and pass the root to bind. bind looks up three text views, a RecyclerView and a button in
 * order and hands them to the constructor. If any lookup fails, bind throws a NullPointerException
 * naming the id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds the views of bottom_sheet_meta_data. Each is found once in bind and kept in a final field.
 */
public final class BottomSheetMetaDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewTitleCount;

  @NonNull
  public final TextView textViewCount;

  /**
   * No adapter or layout manager is attached here. The caller must set both before the list shows
   * items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton buttonOk;

  /**
   * Public, so a binding can be built without bind's checks; the views passed must then be
   * non-null by the caller's own care.
   */
  public BottomSheetMetaDataBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewHeader, @NonNull TextView textViewTitleCount, @NonNull TextView textViewCount, @NonNull RecyclerView recyclerView, @NonNull MaterialButton buttonOk) {
    this.rootView = rootView;
    this.textViewHeader = textViewHeader;
    this.textViewTitleCount = textViewTitleCount;
    this.textViewCount = textViewCount;
    this.recyclerView = recyclerView;
    this.buttonOk = buttonOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMetaDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMetaDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind casts to LinearLayout.
    // With true it would return parent.
    View root = inflater.inflate(R.layout.bottom_sheet_meta_data, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static BottomSheetMetaDataBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the error path can name the failed view.
    int id;
    missingId: {
      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewTitleCount;
      TextView textViewTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleCount == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      // recyclerView is looked up after the three text views. If textViewHeader is missing, lookup
      // stops there and the message names it even when the list is also missing.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a LinearLayout.
      return new BottomSheetMetaDataBinding((LinearLayout) rootView, textViewHeader, textViewTitleCount, textViewCount, recyclerView, buttonOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
