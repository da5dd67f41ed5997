/*
 * Binds an already inflated reader-side item view to its root ConstraintLayout and seven
 * descendants held in final fields. Only bind exists, so the caller supplies the inflated root.
 * bind checks the IDs in a fixed order and either returns a binding with all views filled or
 * throws an error naming the first ID not found.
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

/**
 * Holds the views of the reader-side pinto story item. It has no inflate method, and it looks up
 * its title under R.id.textViewTitle, as the pinto detail bindings do, rather than
 * R.id.text_view_title.
 */
public final class PintoStoryItemviewReaderViewBinding implements ViewBinding {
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
  public final TextView textViewPintoCount;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Copies the views into the fields without validation. Only bind checks that each one exists.
   */
  public PintoStoryItemviewReaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView buttonEditPinto, @NonNull ImageView iconPinto,
      @NonNull ImageView imageViewPinto, @NonNull TextView labelPinto,
      @NonNull RecyclerView recyclerViewPinto, @NonNull TextView textViewPintoCount,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonEditPinto = buttonEditPinto;
    this.iconPinto = iconPinto;
    this.imageViewPinto = imageViewPinto;
    this.labelPinto = labelPinto;
    this.recyclerViewPinto = recyclerViewPinto;
    this.textViewPintoCount = textViewPintoCount;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PintoStoryItemviewReaderViewBinding bind(@NonNull View rootView) {
    // After a break, this holds the ID that failed, so the message can name it.
    int id;
    missingId: {
      id = R.id.button_edit_pinto;
      // The result type is taken from the assignment. A view with this ID but not a
      // DrawableTextView fails with a ClassCastException instead of breaking out.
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

      id = R.id.text_view_pinto_count;
      TextView textViewPintoCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPintoCount == null) {
        break missingId;
      }

      // Title view of this layout
      id = R.id.textViewTitle;
      // Checked last, so when several views are missing this one is named only if all the earlier
      // lookups succeeded.
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Runs only if every lookup succeeded. The root must be a ConstraintLayout or the cast
      // throws.
      return new PintoStoryItemviewReaderViewBinding((ConstraintLayout) rootView, buttonEditPinto,
          iconPinto, imageViewPinto, labelPinto, recyclerViewPinto, textViewPintoCount,
          textViewTitle);
    }
    // Example: if label_pinto is missing, id equals R.id.label_pinto and the exception message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
