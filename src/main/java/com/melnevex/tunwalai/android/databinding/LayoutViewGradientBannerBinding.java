/*
 * Wraps an already inflated banner layout, keeping its ConstraintLayout root and three plain child
 * views as final fields so callers reach them without repeated id lookups. bind finds the children
 * under a given root, checking each in turn, and hands them to the constructor. getRoot returns
 * the stored root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutViewGradientBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View vDominantColor;

  @NonNull
  public final View vGradient;

  @NonNull
  public final View vGradientBlack;

  public LayoutViewGradientBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View vDominantColor, @NonNull View vGradient, @NonNull View vGradientBlack) {
    this.rootView = rootView;
    this.vDominantColor = vDominantColor;
    this.vGradient = vGradient;
    this.vGradientBlack = vGradientBlack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewGradientBannerBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the first view
    // found missing and the exception text can report it.
    int id;
    missingId: {
      id = R.id.v_dominant_color;
      View vDominantColor = ViewBindings.findChildViewById(rootView, id);
      if (vDominantColor == null) {
        break missingId;
      }

      id = R.id.v_gradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.v_gradient_black;
      View vGradientBlack = ViewBindings.findChildViewById(rootView, id);
      if (vGradientBlack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // three children were found.
      return new LayoutViewGradientBannerBinding((ConstraintLayout) rootView, vDominantColor,
          vGradient, vGradientBlack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
