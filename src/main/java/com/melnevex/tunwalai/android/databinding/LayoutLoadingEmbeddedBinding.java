/*
 * Binds an inflated loading layout, rooted at a ConstraintLayout, to typed fields for a progress
 * bar and a loading message. The groupLoading field is the root itself rather than a searched
 * child. bind therefore looks up only the progress bar and the text, in that order. It throws
 * naming the first of those it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutLoadingEmbeddedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout groupLoading;

  @NonNull
  public final ProgressBar progressbarLoadingNovel;

  @NonNull
  public final TextView textViewLoading;

  public LayoutLoadingEmbeddedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupLoading, @NonNull ProgressBar progressbarLoadingNovel,
      @NonNull TextView textViewLoading) {
    this.rootView = rootView;
    this.groupLoading = groupLoading;
    this.progressbarLoadingNovel = progressbarLoadingNovel;
    this.textViewLoading = textViewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingEmbeddedBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its resource name.
    int id;
    missingId: {
      // Assigned from the root by cast before any lookup, so it needs no null check and never
      // leads to the failure path.
      ConstraintLayout groupLoading = (ConstraintLayout) rootView;

      // The first real lookup; if it fails, the exception names progressbarLoadingNovel whatever
      // the state of the text view.
      id = R.id.progressbarLoadingNovel;
      ProgressBar progressbarLoadingNovel = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoadingNovel == null) {
        break missingId;
      }

      id = R.id.textViewLoading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      // rootView and groupLoading receive the same reference, so the holder's two fields name one
      // ConstraintLayout.
      return new LayoutLoadingEmbeddedBinding((ConstraintLayout) rootView, groupLoading,
          progressbarLoadingNovel, textViewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
