/*
 * Keeps final typed references to the child views of an inflated layout whose root is a
 * ConstraintLayout, so screen code reads fields instead of repeating id lookups. The static bind
 * method finds each required child by id in a fixed order. Only when every one is present does it
 * cast the root and call the constructor; the first child not found aborts binding with a
 * NullPointerException naming its id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentConfigPromoteTemplateBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewHeader;

  /**
   * Stores the views exactly as given, with no lookups or checks, so only bind ties them to a
   * single root.
   */
  public FragmentConfigPromoteTemplateBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull View line, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.line = line;
    this.recyclerView = recyclerView;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigPromoteTemplateBackgroundBinding bind(@NonNull View rootView) {
    // id is assigned before every search, so when the block is left by a break it still holds the
    // id that failed, and the code after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = sg.bigo.ads.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      return new FragmentConfigPromoteTemplateBackgroundBinding((ConstraintLayout) rootView,
          imageViewClose, line, recyclerView, textViewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
