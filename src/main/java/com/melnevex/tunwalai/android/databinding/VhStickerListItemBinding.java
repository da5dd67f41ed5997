/*
 * Binds a sticker list cell: a ConstraintLayout root with one required ImageView. inflate creates
 * the view detached from the parent, attaches it only when asked, and delegates to bind. bind
 * checks that the image exists before building the binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhStickerListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewSticker;

  public VhStickerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewSticker) {
    this.rootView = rootView;
    this.imageViewSticker = imageViewSticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhStickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToParent false gives the root layout parameters from the parent.
    // The addView call below needs parent to be non-null.
    View root = inflater.inflate(R.layout.vh_sticker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStickerListItemBinding bind(@NonNull View rootView) {
    int id;
    // If the image lookup returns null, control leaves the block with id still set to that image's
    // id.
    missingId: {
      id = R.id.image_view_sticker;
      ImageView imageViewSticker = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSticker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new VhStickerListItemBinding((ConstraintLayout) rootView, imageViewSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
