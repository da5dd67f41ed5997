/*
 * Binds a star item layout: a FrameLayout root holding two images and three text views, with the
 * root also exposed as linearRootStar. inflate creates the tree without attaching it, adds it to
 * the parent if asked, and then calls bind. bind looks up each required child in a fixed order and
 * stops at the first one that is missing, throwing an exception that names it. Otherwise every
 * field is set and non-null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VhStarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ImageView imageViewStar;

  @NonNull
  public final FrameLayout linearRootStar;

  @NonNull
  public final TextView textViewEqual;

  @NonNull
  public final TextView textViewVhStarCoin;

  @NonNull
  public final TextView textViewVhStarStar;

  public VhStarBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewCoin,
      @NonNull ImageView imageViewStar, @NonNull FrameLayout linearRootStar,
      @NonNull TextView textViewEqual, @NonNull TextView textViewVhStarCoin,
      @NonNull TextView textViewVhStarStar) {
    this.rootView = rootView;
    this.imageViewCoin = imageViewCoin;
    this.imageViewStar = imageViewStar;
    this.linearRootStar = linearRootStar;
    this.textViewEqual = textViewEqual;
    this.textViewVhStarCoin = textViewVhStarCoin;
    this.textViewVhStarStar = textViewVhStarStar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment happens below and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(2131559817, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it still holds the id whose view was not
    // found.
    missingId: {
      id = 2131363345;
      ImageView imageViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoin == null) {
        break missingId;
      }

      id = 2131363432;
      ImageView imageViewStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar == null) {
        break missingId;
      }

      // This view is not looked up: linearRootStar is the root itself, so it and rootView refer to
      // the same object. The cast fails with ClassCastException if the root is not a FrameLayout.
      FrameLayout linearRootStar = (FrameLayout) rootView;

      id = 2131365744;
      TextView textViewEqual = ViewBindings.findChildViewById(rootView, id);
      if (textViewEqual == null) {
        break missingId;
      }

      id = 2131366009;
      TextView textViewVhStarCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhStarCoin == null) {
        break missingId;
      }

      id = 2131366010;
      TextView textViewVhStarStar = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhStarStar == null) {
        break missingId;
      }

      return new VhStarBinding((FrameLayout) rootView, imageViewCoin, imageViewStar, linearRootStar,
          textViewEqual, textViewVhStarCoin, textViewVhStarStar);
    }
    // getResourceName converts the id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
