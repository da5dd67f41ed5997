/*
 * Inflates or binds the view_tunlist_preview layout, whose root is a ConstraintLayout, and keeps
 * typed references to a card, a nested ConstraintLayout, four numbered image views and the two
 * views named tunlistShadow1 and tunlistShadow2. inflate builds the hierarchy without attaching
 * it, adds it to the parent only on request, and then calls bind. bind resolves the eight children
 * by ID in declaration order and throws on the first one that is missing; otherwise it passes them
 * to the constructor.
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

public final class ViewTunlistPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewImage;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout layoutImage;

  /**
   * Even with the shared prefix, tunlistShadow1 is a TextView and tunlistShadow2 is an ImageView.
   */
  @NonNull
  public final TextView tunlistShadow1;

  @NonNull
  public final ImageView tunlistShadow2;

  public ViewTunlistPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewImage, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout layoutImage, @NonNull TextView tunlistShadow1,
      @NonNull ImageView tunlistShadow2) {
    this.rootView = rootView;
    this.cardViewImage = cardViewImage;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.layoutImage = layoutImage;
    this.tunlistShadow1 = tunlistShadow1;
    this.tunlistShadow2 = tunlistShadow2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTunlistPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tunlist_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup go through the same checks as binding a view that was inflated
    // elsewhere.
    return bind(root);
  }

  @NonNull
  public static ViewTunlistPreviewBinding bind(@NonNull View rootView) {
    // Each required direct child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Any break arrives here with id set to the first child not found, so later children are never
    // looked up.
    missingId: {
      id = R.id.cardViewImage;
      CardView cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      ConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.tunlistShadow1;
      TextView tunlistShadow1 = ViewBindings.findChildViewById(rootView, id);
      if (tunlistShadow1 == null) {
        break missingId;
      }

      id = R.id.tunlistShadow2;
      ImageView tunlistShadow2 = ViewBindings.findChildViewById(rootView, id);
      if (tunlistShadow2 == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a ConstraintLayout. It runs after all eight
      // lookups have passed.
      return new ViewTunlistPreviewBinding((ConstraintLayout) rootView, cardViewImage, imageView1,
          imageView2, imageView3, imageView4, layoutImage, tunlistShadow1, tunlistShadow2);
    }
    // getResourceName produces the readable ID name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
