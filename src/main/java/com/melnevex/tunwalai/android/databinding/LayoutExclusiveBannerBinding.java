/*
 * Binds an inflated exclusive-content banner, rooted at a ConstraintLayout, to typed fields for
 * its image and its synopsis text. bind finds the image first and then the text. If either is
 * absent it throws with the resource name of the first one that could not be found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutExclusiveBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewExclusive;

  @NonNull
  public final TextView textViewSynopsis;

  public LayoutExclusiveBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewExclusive, @NonNull TextView textViewSynopsis) {
    this.rootView = rootView;
    this.imageViewExclusive = imageViewExclusive;
    this.textViewSynopsis = textViewSynopsis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExclusiveBannerBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.imageViewExclusive;
      // The generic lookup's result is cast to AppCompatImageView on assignment, so a view of
      // another type with this id fails here rather than returning null.
      AppCompatImageView imageViewExclusive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExclusive == null) {
        break missingId;
      }

      id = R.id.textViewSynopsis;
      TextView textViewSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsis == null) {
        break missingId;
      }

      return new LayoutExclusiveBannerBinding((ConstraintLayout) rootView, imageViewExclusive,
          textViewSynopsis);
    }
    // Runs only after a failed lookup, with id naming the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
