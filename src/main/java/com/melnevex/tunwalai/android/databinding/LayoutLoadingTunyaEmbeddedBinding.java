/*
 * Binds an inflated loading layout that uses a Lottie animation, rooted at a LinearLayout, to
 * typed fields for the animation view and a loading message. groupLoading is the root itself. Only
 * the animation view and the text are looked up, in that order. bind throws naming the first of
 * the two that is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.tunwalai.android.R;

public final class LayoutLoadingTunyaEmbeddedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupLoading;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView textViewLoading;

  public LayoutLoadingTunyaEmbeddedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupLoading, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView textViewLoading) {
    this.rootView = rootView;
    this.groupLoading = groupLoading;
    this.lottieAnimationView = lottieAnimationView;
    this.textViewLoading = textViewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingTunyaEmbeddedBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its resource name.
    int id;
    missingId: {
      // Taken directly from the root by cast, so it cannot be null and skips the lookup-and-check
      // step the other children go through.
      LinearLayout groupLoading = (LinearLayout) rootView;

      id = R.id.lottieAnimationView;
      // The generic lookup result is cast to LottieAnimationView on assignment, so a view of
      // another type with this id fails with ClassCastException.
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.textViewLoading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      // The root must be a LinearLayout for both casts to succeed, and the same reference fills
      // rootView and groupLoading.
      return new LayoutLoadingTunyaEmbeddedBinding((LinearLayout) rootView, groupLoading,
          lottieAnimationView, textViewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
