/*
 * Gives typed access to four menu entries, each a DrawableTextView, inside a ConstraintLayout
 * root. bind checks them in a fixed order: background, information, promote badge, then ratio. It
 * fails on the first one absent, so a layout missing several entries reports only the earliest. On
 * success, all four entries and the cast root go into a new binding, and getRoot returns that
 * root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class FragmentMainTemplateConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView menuBackground;

  @NonNull
  public final DrawableTextView menuInformation;

  @NonNull
  public final DrawableTextView menuPromoteBadge;

  @NonNull
  public final DrawableTextView menuRatio;

  public FragmentMainTemplateConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView menuBackground, @NonNull DrawableTextView menuInformation,
      @NonNull DrawableTextView menuPromoteBadge, @NonNull DrawableTextView menuRatio) {
    this.rootView = rootView;
    this.menuBackground = menuBackground;
    this.menuInformation = menuInformation;
    this.menuPromoteBadge = menuPromoteBadge;
    this.menuRatio = menuRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTemplateConfigBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the missing entry; if only
    // the ratio entry is absent, the first three lookups succeed and the message carries the
    // resource name of menu_ratio.
    missingId: {
      id = R.id.menu_background;
      // findChildViewById is generic and casts at this assignment, so a view with this id but
      // another type throws ClassCastException rather than yielding null.
      DrawableTextView menuBackground = ViewBindings.findChildViewById(rootView, id);
      if (menuBackground == null) {
        break missingId;
      }

      id = R.id.menu_information;
      DrawableTextView menuInformation = ViewBindings.findChildViewById(rootView, id);
      if (menuInformation == null) {
        break missingId;
      }

      id = R.id.menu_promote_badge;
      DrawableTextView menuPromoteBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuPromoteBadge == null) {
        break missingId;
      }

      id = R.id.menu_ratio;
      DrawableTextView menuRatio = ViewBindings.findChildViewById(rootView, id);
      if (menuRatio == null) {
        break missingId;
      }

      // The root is cast here; a root that is not a ConstraintLayout throws ClassCastException.
      return new FragmentMainTemplateConfigBinding((ConstraintLayout) rootView, menuBackground,
          menuInformation, menuPromoteBadge, menuRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
