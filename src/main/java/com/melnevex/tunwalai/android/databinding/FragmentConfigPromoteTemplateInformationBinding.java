/*
 * Binds a ConstraintLayout-rooted layout whose content includes a NestedScrollView and a
 * RecyclerView, exposing each child through a final public field. bind looks up the five children
 * one at a time in field order and builds the binding only when none is missing. The first failure
 * ends the search and becomes a NullPointerException naming that id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentConfigPromoteTemplateInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final View line;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewInfo;

  @NonNull
  public final TextView textViewHeader;

  public FragmentConfigPromoteTemplateInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull View line,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerViewInfo,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.line = line;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewInfo = recyclerViewInfo;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigPromoteTemplateInformationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first miss: if both nestedScrollView and
    // recyclerViewInfo were absent, the message would name nestedScrollView, since it is searched
    // first.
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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewInfo;
      // The search starts at rootView, not at nestedScrollView, so this lookup does not depend on
      // the list being placed inside the scroll view.
      RecyclerView recyclerViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      return new FragmentConfigPromoteTemplateInformationBinding((ConstraintLayout) rootView,
          imageViewClose, line, nestedScrollView, recyclerViewInfo, textViewHeader);
    }
    // This point is reached only through a break, so id here is always the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
