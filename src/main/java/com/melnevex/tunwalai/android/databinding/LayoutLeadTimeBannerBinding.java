/*
 * Binds an inflated lead-time banner, rooted at a ConstraintLayout, to typed fields for its image
 * and synopsis text. bind resolves the image before the text. On the first child it cannot find,
 * it throws a NullPointerException naming that child's resource.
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

public final class LayoutLeadTimeBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewLeadTime;

  @NonNull
  public final TextView textViewSynopsis;

  public LayoutLeadTimeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewLeadTime, @NonNull TextView textViewSynopsis) {
    this.rootView = rootView;
    this.imageViewLeadTime = imageViewLeadTime;
    this.textViewSynopsis = textViewSynopsis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeadTimeBannerBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.imageViewLeadTime;
      // On assignment the result is cast to AppCompatImageView, so a same-id view of a different
      // type throws instead of returning null.
      AppCompatImageView imageViewLeadTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeadTime == null) {
        break missingId;
      }

      id = R.id.textViewSynopsis;
      TextView textViewSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsis == null) {
        break missingId;
      }

      // Both children are non-null here, which the @NonNull fields of the holder rely on.
      return new LayoutLeadTimeBannerBinding((ConstraintLayout) rootView, imageViewLeadTime,
          textViewSynopsis);
    }
    // id still holds whichever of the two ids failed, since each is written before its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
