/*
 * Gives typed access to the chapter count text, range list and cancel button of the
 * bottom_sheet_chapter_filter layout. inflate builds the tree with a ConstraintLayout root, and
 * bind finds the three views under it in order, building the binding only if all exist.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of layout bottom_sheet_chapter_filter: the chapter count, the list of chapter ranges and the cancel button.
 */
public final class BottomSheetChapterFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the cancel control may be any TextView subclass, a Button included.
   */
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewChapterCount;

  public BottomSheetChapterFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonCancel, @NonNull RecyclerView recyclerView, @NonNull TextView textViewChapterCount) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.recyclerView = recyclerView;
    this.textViewChapterCount = textViewChapterCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChapterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root stays the layout's own root rather than parent; addView then
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_chapter_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChapterFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChapterFilterBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; a break keeps it, e.g. R.id.recyclerView when buttonCancel was
    // found but the list was not.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewChapterCount;
      TextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      return new BottomSheetChapterFilterBinding((ConstraintLayout) rootView, buttonCancel, recyclerView, textViewChapterCount);
    }
    // getResourceName turns the remembered id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
