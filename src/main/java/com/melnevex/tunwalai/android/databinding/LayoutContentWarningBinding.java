/*
 * Binds a layout with a ConstraintLayout root and six children: an ImageView, three TextViews, a
 * plain View and a RecyclerView. The three-argument inflate inflates the layout resource, attaches
 * the root only when asked and passes it to bind. bind looks up each child by id in declaration
 * order. It builds the binding only if all six are present, and otherwise throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class LayoutContentWarningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconContentWarning;

  @NonNull
  public final TextView labelContentWarning;

  @NonNull
  public final TextView labelSpoilerAlert;

  /**
   * Typed as a plain View, so callers get only the base View methods unless they cast it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerViewContentWarning;

  @NonNull
  public final TextView textViewSeeMore;

  public LayoutContentWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconContentWarning, @NonNull TextView labelContentWarning,
      @NonNull TextView labelSpoilerAlert, @NonNull View line,
      @NonNull RecyclerView recyclerViewContentWarning, @NonNull TextView textViewSeeMore) {
    this.rootView = rootView;
    this.iconContentWarning = iconContentWarning;
    this.labelContentWarning = labelContentWarning;
    this.labelSpoilerAlert = labelSpoilerAlert;
    this.line = line;
    this.recyclerViewContentWarning = recyclerViewContentWarning;
    this.textViewSeeMore = textViewSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while the false flag leaves attaching to the
    // check below, so the root is never added twice.
    View root = inflater.inflate(R.layout.layout_content_warning, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on the parent
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentWarningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order matters only for the error: the first child missing in this sequence is the one
      // named, and later lookups do not run.
      id = R.id.iconContentWarning;
      ImageView iconContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (iconContentWarning == null) {
        break missingId;
      }

      id = R.id.labelContentWarning;
      TextView labelContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (labelContentWarning == null) {
        break missingId;
      }

      id = R.id.labelSpoilerAlert;
      TextView labelSpoilerAlert = ViewBindings.findChildViewById(rootView, id);
      if (labelSpoilerAlert == null) {
        break missingId;
      }

      // This id comes from a different package than the app's own ids; the lookup finds the child
      // only if its id equals that value.
      id = sg.bigo.ads.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerViewContentWarning;
      RecyclerView recyclerViewContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContentWarning == null) {
        break missingId;
      }

      id = R.id.textViewSeeMore;
      TextView textViewSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeMore == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other view type throws a ClassCastException
      // after all six lookups succeed.
      return new LayoutContentWarningBinding((ConstraintLayout) rootView, iconContentWarning,
          labelContentWarning, labelSpoilerAlert, line, recyclerViewContentWarning,
          textViewSeeMore);
    }
    // getResourceName gives the package:type/entry name of the unmatched id, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
