/*
 * Binds a single-image item layout whose ConstraintLayout root holds one ImageView with ID
 * image_view_gif. inflate builds the tree and calls bind, which needs only that one child.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class VhGifSearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewGif;

  public VhGifSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewGif) {
    this.rootView = rootView;
    this.imageViewGif = imageViewGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null for the addView call. attachToRoot stays
   * false so bind gets the item's own root.
   */
  @NonNull
  public static VhGifSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_gif_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhGifSearchItemBinding bind(@NonNull View rootView) {
    // With one required child, a direct null check takes the place of a labeled block. It throws
    // NullPointerException naming image_view_gif when that view is absent.
    int id = R.id.image_view_gif;
    ImageView imageViewGif = ViewBindings.findChildViewById(rootView, id);
    if (imageViewGif == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new VhGifSearchItemBinding((ConstraintLayout) rootView, imageViewGif);
  }
}
