/*
 * Wraps an already inflated item view whose root is a ConstraintLayout and exposes seven of its
 * descendants as typed final fields. The static bind method is the only factory: it looks up each
 * child by resource ID in a fixed order and stops at the first one it cannot find. It then either
 * builds the binding or throws an error naming that ID. There is no inflate method, so callers
 * must inflate the layout themselves and pass its root view to bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class PintoEbookItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView buttonEditPinto;

  @NonNull
  public final ImageView iconPinto;

  @NonNull
  public final ImageView imageViewPinto;

  @NonNull
  public final TextView labelPinto;

  @NonNull
  public final RecyclerView recyclerViewPinto;

  @NonNull
  public final TextView textViewPinto;

  @NonNull
  public final TextView textViewPintoCount;

  /**
   * Stores the views as given and checks nothing, so a binding built here directly skips the
   * presence checks that bind performs.
   */
  public PintoEbookItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView buttonEditPinto, @NonNull ImageView iconPinto,
      @NonNull ImageView imageViewPinto, @NonNull TextView labelPinto,
      @NonNull RecyclerView recyclerViewPinto, @NonNull TextView textViewPinto,
      @NonNull TextView textViewPintoCount) {
    this.rootView = rootView;
    this.buttonEditPinto = buttonEditPinto;
    this.iconPinto = iconPinto;
    this.imageViewPinto = imageViewPinto;
    this.labelPinto = labelPinto;
    this.recyclerViewPinto = recyclerViewPinto;
    this.textViewPinto = textViewPinto;
    this.textViewPintoCount = textViewPintoCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PintoEbookItemviewBinding bind(@NonNull View rootView) {
    // Holds the ID tried most recently. When a break leaves the labeled block, it is the first ID
    // in the order below with no matching view, and the error message is built from it.
    int id;
    missingId: {
      id = R.id.button_edit_pinto;
      // The result type is inferred from the assignment. A view that has this ID but a different
      // class therefore fails here with a ClassCastException, not with the missing-view error.
      DrawableTextView buttonEditPinto = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditPinto == null) {
        break missingId;
      }

      id = R.id.icon_pinto;
      ImageView iconPinto = ViewBindings.findChildViewById(rootView, id);
      if (iconPinto == null) {
        break missingId;
      }

      id = R.id.image_view_pinto;
      ImageView imageViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPinto == null) {
        break missingId;
      }

      id = R.id.label_pinto;
      TextView labelPinto = ViewBindings.findChildViewById(rootView, id);
      if (labelPinto == null) {
        break missingId;
      }

      id = R.id.recycler_view_pinto;
      RecyclerView recyclerViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPinto == null) {
        break missingId;
      }

      id = R.id.text_view_pinto;
      TextView textViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (textViewPinto == null) {
        break missingId;
      }

      id = R.id.text_view_pinto_count;
      TextView textViewPintoCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPintoCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws a ClassCastException if the
      // root view is not a ConstraintLayout.
      return new PintoEbookItemviewBinding((ConstraintLayout) rootView, buttonEditPinto, iconPinto,
          imageViewPinto, labelPinto, recyclerViewPinto, textViewPinto, textViewPintoCount);
    }
    // Example: if button_edit_pinto is found but icon_pinto is not, id still equals
    // R.id.icon_pinto. getResourceName returns its full package:type/entry name, and that name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
