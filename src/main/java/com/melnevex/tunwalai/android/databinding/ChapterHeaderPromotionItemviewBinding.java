/*
 * Binds an already inflated promotion header view to its sort control and chapter-total label.
 * Only a bind factory is offered, so the caller supplies the root view. bind fails on the first
 * absent child and otherwise returns a holder with final fields.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.shared.models.R;

public final class ChapterHeaderPromotionItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSorting;

  @NonNull
  public final TextView txtTotalChapter;

  public ChapterHeaderPromotionItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSorting, @NonNull TextView txtTotalChapter) {
    this.rootView = rootView;
    this.buttonSorting = buttonSorting;
    this.txtTotalChapter = txtTotalChapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ChapterHeaderPromotionItemviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // buttonSorting is checked before txtTotalChapter. When both are absent, the exception names
      // only buttonSorting.
      id = R.id.buttonSorting;
      TextView buttonSorting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSorting == null) {
        break missingId;
      }

      id = R.id.txtTotalChapter;
      TextView txtTotalChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalChapter == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new ChapterHeaderPromotionItemviewBinding((ConstraintLayout) rootView, buttonSorting,
          txtTotalChapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
