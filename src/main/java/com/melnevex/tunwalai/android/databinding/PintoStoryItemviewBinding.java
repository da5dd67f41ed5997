/*
 * Creates or attaches to the pinto_story_itemview layout and holds its root ConstraintLayout and
 * eight descendants as final fields. Compared with the ebook item binding it also requires a plain
 * View with ID line_pinto, and it adds an inflate method. inflate builds the tree and hands it to
 * bind. bind looks up each ID in order and returns a full binding or throws an error naming the
 * first missing ID.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class PintoStoryItemviewBinding implements ViewBinding {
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

  /**
   * Typed only as View, so any view class carrying line_pinto satisfies the lookup.
   */
  @NonNull
  public final View linePinto;

  @NonNull
  public final RecyclerView recyclerViewPinto;

  @NonNull
  public final TextView textViewPinto;

  @NonNull
  public final TextView textViewPintoCount;

  /**
   * Stores the nine views without checks. Only bind ensures they exist in the layout.
   */
  public PintoStoryItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView buttonEditPinto, @NonNull ImageView iconPinto,
      @NonNull ImageView imageViewPinto, @NonNull TextView labelPinto, @NonNull View linePinto,
      @NonNull RecyclerView recyclerViewPinto, @NonNull TextView textViewPinto,
      @NonNull TextView textViewPintoCount) {
    this.rootView = rootView;
    this.buttonEditPinto = buttonEditPinto;
    this.iconPinto = iconPinto;
    this.imageViewPinto = imageViewPinto;
    this.labelPinto = labelPinto;
    this.linePinto = linePinto;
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
  public static PintoStoryItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent here gives the root matching layout params, and passing false keeps attachment
    // under the flag below.
    View root = inflater.inflate(R.layout.pinto_story_itemview, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PintoStoryItemviewBinding bind(@NonNull View rootView) {
    // The last ID assigned before a break is the missing one, so the exception names the first
    // failed lookup in this order.
    int id;
    missingId: {
      id = R.id.button_edit_pinto;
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

      id = R.id.line_pinto;
      // Needs no cast beyond View, so this lookup can fail only by returning null.
      View linePinto = ViewBindings.findChildViewById(rootView, id);
      if (linePinto == null) {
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

      // Reached only when all eight lookups succeed. The cast fails if the root is not a
      // ConstraintLayout.
      return new PintoStoryItemviewBinding((ConstraintLayout) rootView, buttonEditPinto, iconPinto,
          imageViewPinto, labelPinto, linePinto, recyclerViewPinto, textViewPinto,
          textViewPintoCount);
    }
    // Example: if line_pinto is missing, id equals R.id.line_pinto and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
