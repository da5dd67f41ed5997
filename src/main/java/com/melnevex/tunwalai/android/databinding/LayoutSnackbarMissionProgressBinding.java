/*
 * Binds a snackbar layout with a ConstraintLayout root, a button, a progress bar and two text
 * views to typed final fields. The single inflate overload inflates the layout, optionally
 * attaches it to the parent, and passes the root to bind. bind resolves each child in a fixed
 * order and either builds the binding or throws naming the first absent view. After that, the
 * binding only hands out the stored references.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class LayoutSnackbarMissionProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMissionDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewProgress;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Takes the views as given with no checks; bind is the path that first makes sure none is
   * missing.
   */
  public LayoutSnackbarMissionProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMissionDetail, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewProgress, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonMissionDetail = buttonMissionDetail;
    this.progressBar = progressBar;
    this.textViewProgress = textViewProgress;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarMissionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's root rather than
    // parent, which bind needs. Attaching is then done by hand. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.layout_snackbar_mission_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarMissionProgressBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is overwritten before every lookup, so leaving the block by break keeps the id of the
    // failed search. If the button and progress bar are found but text_view_progress is not, the
    // message names text_view_progress.
    missingId: {
      id = R.id.button_mission_detail;
      // The generic result is cast to the declared type at assignment, so a view with this id but
      // another class throws ClassCastException instead of returning null.
      Button buttonMissionDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonMissionDetail == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view_progress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must itself be a ConstraintLayout for
      // this cast to pass.
      return new LayoutSnackbarMissionProgressBinding((ConstraintLayout) rootView,
          buttonMissionDetail, progressBar, textViewProgress, textViewTitle);
    }
    // Converts the failing int id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
