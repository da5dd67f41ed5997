/*
 * Binds the vh_unknown_widget layout. inflate creates the tree, and bind collects eight required
 * children, among them a Barrier and a nested ConstraintLayout header, into the final fields of a
 * new instance. bind checks them one at a time and stops at the first absent id, throwing
 * NullPointerException with that id's resource name. Otherwise it casts the root to
 * ConstraintLayout and constructs the binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhUnknownWidgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, yet bind looks it up by id like any other child, so
   * the layout must give it an id or binding fails.
   */
  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewTooltip;

  /**
   * Found by a search under rootView, so this is a nested container separate from the root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ImageView tunyaGrab;

  public VhUnknownWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTitle,
      @NonNull Button buttonUpdate, @NonNull ImageView imageViewLogo,
      @NonNull ImageView imageViewTooltip, @NonNull ConstraintLayout layoutHeader,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle,
      @NonNull ImageView tunyaGrab) {
    this.rootView = rootView;
    this.barrierTitle = barrierTitle;
    this.buttonUpdate = buttonUpdate;
    this.imageViewLogo = imageViewLogo;
    this.imageViewTooltip = imageViewTooltip;
    this.layoutHeader = layoutHeader;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.tunyaGrab = tunyaGrab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhUnknownWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it; attachToParent then triggers a manual addView, so a null parent is allowed
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.vh_unknown_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhUnknownWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first that returns null breaks out with id still set to that
    // view's id.
    missingId: {
      id = R.id.barrierTitle;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.buttonUpdate;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.imageViewTooltip;
      ImageView imageViewTooltip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTooltip == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // Lookups search the descendants of rootView at any depth, so views placed inside
      // layoutHeader are found as well as direct children of the root.
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tunyaGrab;
      ImageView tunyaGrab = ViewBindings.findChildViewById(rootView, id);
      if (tunyaGrab == null) {
        break missingId;
      }

      return new VhUnknownWidgetBinding((ConstraintLayout) rootView, barrierTitle, buttonUpdate,
          imageViewLogo, imageViewTooltip, layoutHeader, textViewDescription, textViewTitle,
          tunyaGrab);
    }
    // getResourceName turns the int id into a package:type/name string so the exception message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
