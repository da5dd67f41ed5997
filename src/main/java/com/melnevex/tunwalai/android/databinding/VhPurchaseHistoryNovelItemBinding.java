/*
 * Turns the novel purchase-history row layout into a holder of typed child views. inflate builds
 * the tree from R.layout.vh_purchase_history_novel_item and passes its root to bind. bind finds
 * each of the seven required children by id and returns them in a new instance whose public final
 * fields stay fixed for its lifetime. A missing child, or a root that is not a ConstraintLayout,
 * makes bind throw, so no instance ever holds a null view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhPurchaseHistoryNovelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final AppCompatTextView textViewDateTime;

  @NonNull
  public final AppCompatTextView textViewDes;

  @NonNull
  public final AppCompatTextView textViewId;

  @NonNull
  public final AppCompatTextView textViewPrice;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewWriterName;

  public VhPurchaseHistoryNovelItemBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull AppCompatTextView textViewDateTime, @NonNull AppCompatTextView textViewDes,
      @NonNull AppCompatTextView textViewId, @NonNull AppCompatTextView textViewPrice,
      @NonNull AppCompatTextView textViewTitle, @NonNull AppCompatTextView textViewWriterName) {
    this.rootView = rootView;
    this.line1 = line1;
    this.textViewDateTime = textViewDateTime;
    this.textViewDes = textViewDes;
    this.textViewId = textViewId;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  /**
   * Narrows the View return type that ViewBinding declares to ConstraintLayout, so callers can use
   * the root's layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPurchaseHistoryNovelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent supply the root's layout
    // params; attaching is left to the explicit addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.vh_purchase_history_novel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPurchaseHistoryNovelItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the exact view
    // that was not found; steps run in field order, so if textViewDes and textViewPrice are both
    // absent only textViewDes is reported.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.textViewDateTime;
      // findChildViewById is generic and its cast is erased, so a child of an unrelated type under
      // this id fails with ClassCastException on this assignment rather than returning null.
      AppCompatTextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.textViewDes;
      AppCompatTextView textViewDes = ViewBindings.findChildViewById(rootView, id);
      if (textViewDes == null) {
        break missingId;
      }

      id = R.id.textViewId;
      AppCompatTextView textViewId = ViewBindings.findChildViewById(rootView, id);
      if (textViewId == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      AppCompatTextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewWriterName;
      AppCompatTextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // bound root is some other kind of view.
      return new VhPurchaseHistoryNovelItemBinding((ConstraintLayout) rootView, line1,
          textViewDateTime, textViewDes, textViewId, textViewPrice, textViewTitle,
          textViewWriterName);
    }
    // getResourceName returns the package:type/entry form, so a missing textViewDes produces a
    // message ending in ":id/textViewDes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
