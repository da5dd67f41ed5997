/*
 * Binds a layout whose RelativeLayout root holds a centered AbsSavedStateProgressBar. inflate
 * creates the tree detached, adds it to parent only when asked, and passes it to bind. bind looks
 * up the bar and, if it is absent, fails with that id's resource name.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.AbsSavedStateProgressBar;

public final class ProgressLoadingDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AbsSavedStateProgressBar progressBarLoadingDialogCentered;

  /**
   * Same object as rootView, since bind fills both from the one root cast.
   */
  @NonNull
  public final RelativeLayout rootViewProgressLoadingDialog;

  public ProgressLoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AbsSavedStateProgressBar progressBarLoadingDialogCentered,
      @NonNull RelativeLayout rootViewProgressLoadingDialog) {
    this.rootView = rootView;
    this.progressBarLoadingDialogCentered = progressBarLoadingDialogCentered;
    this.rootViewProgressLoadingDialog = rootViewProgressLoadingDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach is false, so root is the inflated
    // RelativeLayout; a true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.progress_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoadingDialogBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up so a missing one can be reported
    int id;
    // A break out of this labeled block skips the return and reaches the throw below, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.progress_bar_loading_dialog_centered;
      AbsSavedStateProgressBar progressBarLoadingDialogCentered = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingDialogCentered == null) {
        break missingId;
      }

      RelativeLayout rootViewProgressLoadingDialog = (RelativeLayout) rootView;

      return new ProgressLoadingDialogBinding((RelativeLayout) rootView, progressBarLoadingDialogCentered, rootViewProgressLoadingDialog);
    }
    // getResourceName turns the int id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
