/*
 * Binds the layout of a paging network-state row, which has a loading progress bar and a retry
 * area with a button, a message and a ConstraintLayout Group. inflate creates the hierarchy and
 * calls bind, which resolves the four children by ID in a fixed order. The result is an immutable
 * binding, or, if any child is missing, a NullPointerException naming the first absent ID.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhPagerNetworkStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * one field can show or hide the retry controls together. bind still requires it to be present.
   */
  @NonNull
  public final Group groupRetry;

  /**
   * ContentLoadingProgressBar applies minimum show and hide delays to its show and hide calls, so
   * a very short load may never make it appear.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBarLoading;

  @NonNull
  public final TextView textViewRetry;

  public VhPagerNetworkStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRetry, @NonNull Group groupRetry,
      @NonNull ContentLoadingProgressBar progressBarLoading, @NonNull TextView textViewRetry) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.groupRetry = groupRetry;
    this.progressBarLoading = progressBarLoading;
    this.textViewRetry = textViewRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPagerNetworkStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached. addView is called only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_pager_network_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPagerNetworkStateBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID that was not found.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported. If buttonRetry and textViewRetry are
      // both missing, only buttonRetry is named.
      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.groupRetry;
      Group groupRetry = ViewBindings.findChildViewById(rootView, id);
      if (groupRetry == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ContentLoadingProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.textViewRetry;
      TextView textViewRetry = ViewBindings.findChildViewById(rootView, id);
      if (textViewRetry == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException only after all four lookups succeed.
      return new VhPagerNetworkStateBinding((ConstraintLayout) rootView, buttonRetry, groupRetry,
          progressBarLoading, textViewRetry);
    }
    // The numeric ID is turned into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
