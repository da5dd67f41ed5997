/*
 * Holds the views of a dialog layout whose root contains a RecyclerView and an AppCompatTextView.
 * Both inflate forms end in bind, which looks the two children up by ID in a fixed order. bind
 * either returns a complete binding or throws NullPointerException naming the first ID it could
 * not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * inflate uses dialog_discount_one_chapter; with bind the caller inflates the layout, and its root
 * must be a LinearLayout or the cast below throws ClassCastException.
 */
public final class DialogDiscountOneChapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by ID under the root; the binding only stores it, so the adapter and layout manager are
   * the caller's to set.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textViewEndStatus;

  public DialogDiscountOneChapterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textViewEndStatus) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textViewEndStatus = textViewEndStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountOneChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountOneChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_discount_one_chapter, parent, false);
    // Attachment is done here rather than by the inflater, so bind receives the inflated layout
    // root itself and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountOneChapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewEndStatus;
      // The assignment casts the found view to AppCompatTextView, so a view of another class under
      // this ID throws ClassCastException instead of taking the break.
      AppCompatTextView textViewEndStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndStatus == null) {
        break missingId;
      }

      return new DialogDiscountOneChapterBinding((LinearLayout) rootView, recyclerView,
          textViewEndStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
