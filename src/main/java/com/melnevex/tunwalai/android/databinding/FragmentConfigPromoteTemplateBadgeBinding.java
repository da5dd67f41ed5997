/*
 * Binds a ConstraintLayout-rooted layout that holds two RecyclerViews besides its other children,
 * exposing each child as a final public field. The static bind method searches for the five
 * children in declaration order and builds the binding only if all are found; otherwise it reports
 * the first missing id.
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

public final class FragmentConfigPromoteTemplateBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerViewBadge;

  @NonNull
  public final RecyclerView recyclerViewColor;

  @NonNull
  public final TextView textViewHeader;

  public FragmentConfigPromoteTemplateBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull View line,
      @NonNull RecyclerView recyclerViewBadge, @NonNull RecyclerView recyclerViewColor,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.line = line;
    this.recyclerViewBadge = recyclerViewBadge;
    this.recyclerViewColor = recyclerViewColor;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigPromoteTemplateBadgeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: any break skips the constructor call and falls
    // through to the error path, while reaching the return means every lookup succeeded.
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

      id = R.id.recyclerViewBadge;
      RecyclerView recyclerViewBadge = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBadge == null) {
        break missingId;
      }

      // Both lists share the type RecyclerView, so only their ids keep them apart; swapping these
      // two constants would still compile and bind, but would give each field the other list.
      id = R.id.recyclerViewColor;
      RecyclerView recyclerViewColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColor == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      return new FragmentConfigPromoteTemplateBadgeBinding((ConstraintLayout) rootView,
          imageViewClose, line, recyclerViewBadge, recyclerViewColor, textViewHeader);
    }
    // getResourceName yields the full package:type/entry form, so the message shows the resource
    // name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
