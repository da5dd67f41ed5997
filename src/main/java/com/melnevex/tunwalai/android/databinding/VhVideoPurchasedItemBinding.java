/*
 * Binds the vh_video_purchased_item layout. inflate builds the layout and hands its root to bind,
 * and bind resolves four child views by id, stopping at the first one that is absent. The root
 * fills two fields, rootView and novelReadHistoryContainer, so both refer to the same
 * ConstraintLayout object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhVideoPurchasedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final CardView layoutCover;

  /**
   * The same object as rootView. bind takes it from the root itself, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout novelReadHistoryContainer;

  @NonNull
  public final DrawableTextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  public VhVideoPurchasedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCover, @NonNull CardView layoutCover,
      @NonNull ConstraintLayout novelReadHistoryContainer,
      @NonNull DrawableTextView textViewTitle, @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.novelReadHistoryContainer = novelReadHistoryContainer;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhVideoPurchasedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The explicit addView does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_video_purchased_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhVideoPurchasedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // No lookup is done here because the container is the root itself. This needs no null check,
      // but the cast throws ClassCastException if the root is not a ConstraintLayout. id keeps its
      // previous value, which is harmless because the next step reassigns it before any break.
      ConstraintLayout novelReadHistoryContainer = (ConstraintLayout) rootView;

      id = R.id.text_view_title;
      DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_writer_name;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      return new VhVideoPurchasedItemBinding((ConstraintLayout) rootView, imageViewCover,
          layoutCover, novelReadHistoryContainer, textViewTitle, textViewWriterName);
    }
    // id holds the last id tried, so the message names the first missing view. For example, a
    // layout without text_view_writer_name passes three lookups and reports that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
