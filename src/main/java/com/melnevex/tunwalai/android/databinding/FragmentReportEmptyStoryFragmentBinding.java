/*
 * Gives typed access to a ConstraintLayout-rooted layout holding an ImageView, a plain View and a
 * TextView. bind looks up the three children by ID in that order and either builds the binding or
 * throws an exception naming the first ID it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentReportEmptyStoryFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconTunya;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewDescription;

  public FragmentReportEmptyStoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconTunya, @NonNull View line, @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.iconTunya = iconTunya;
    this.line = line;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportEmptyStoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_tunya;
      ImageView iconTunya = ViewBindings.findChildViewById(rootView, id);
      if (iconTunya == null) {
        break missingId;
      }

      // This ID constant is read from another package's R class rather than the app's own; the
      // search itself uses only its integer value.
      id = sg.bigo.ads.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentReportEmptyStoryFragmentBinding((ConstraintLayout) rootView, iconTunya,
          line, textViewDescription);
    }
    // Reached only through a break, so id holds the failed lookup's ID; getResourceName renders it
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
