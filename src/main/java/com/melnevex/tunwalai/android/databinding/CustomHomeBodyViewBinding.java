/*
 * Binds the body section's ConstraintLayout root and three child views found by ID: an ImageView,
 * a LinearLayout and a RecyclerView. Only bind builds an instance, from a view already inflated
 * elsewhere; CustomCatalogWidgetListBinding calls it on its included body view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class CustomHomeBodyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewAlpha;

  @NonNull
  public final LinearLayout lnImv;

  @NonNull
  public final RecyclerView recycleViewWidgetCategory;

  public CustomHomeBodyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewAlpha, @NonNull LinearLayout lnImv,
      @NonNull RecyclerView recycleViewWidgetCategory) {
    this.rootView = rootView;
    this.imageViewAlpha = imageViewAlpha;
    this.lnImv = lnImv;
    this.recycleViewWidgetCategory = recycleViewWidgetCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHomeBodyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first one that returns null breaks out with id still
    // holding that ID. The lookups after it are skipped.
    missingId: {
      id = R.id.imageViewAlpha;
      // The lookup's result type is inferred from this assignment, so a view with this ID that is
      // not an ImageView fails with ClassCastException rather than coming back null.
      ImageView imageViewAlpha = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlpha == null) {
        break missingId;
      }

      id = R.id.lnImv;
      LinearLayout lnImv = ViewBindings.findChildViewById(rootView, id);
      if (lnImv == null) {
        break missingId;
      }

      id = R.id.recycleViewWidgetCategory;
      RecyclerView recycleViewWidgetCategory = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewWidgetCategory == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new CustomHomeBodyViewBinding((ConstraintLayout) rootView, imageViewAlpha, lnImv,
          recycleViewWidgetCategory);
    }
    // A null lookup ends here, and the message names the first ID not found, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
