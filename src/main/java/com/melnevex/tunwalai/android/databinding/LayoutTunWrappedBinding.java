/*
 * Exposes the views of an inflated layout_tun_wrapped card: the background ImageView and the title
 * and subtitle TextViews. Both inflate overloads funnel into bind, which checks imageViewBg, then
 * textViewSubTitle, then textViewTitle under the root ConstraintLayout. Each lookup stores its id
 * first. So a failure after imageViewBg was found but textViewSubTitle was not reports
 * textViewSubTitle. A binding is returned only with all three views present, and its fields are
 * final.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Binding of layout_tun_wrapped: the Tun Wrapped home card, a background picture under a title and a
 * subtitle.
 */
public final class LayoutTunWrappedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  public LayoutTunWrappedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewBg, @NonNull TextView textViewSubTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewBg = imageViewBg;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTunWrappedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTunWrappedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; the view is added below when asked.
    View root = inflater.inflate(R.layout.layout_tun_wrapped, parent, false);
    // An attachToParent of true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTunWrappedBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.imageViewBg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // All three lookups succeeded here; the cast requires the root to be a ConstraintLayout,
      // else it throws ClassCastException.
      return new LayoutTunWrappedBinding((ConstraintLayout) rootView, imageViewBg, textViewSubTitle, textViewTitle);
    }
    // Reached only through a break, so id is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
