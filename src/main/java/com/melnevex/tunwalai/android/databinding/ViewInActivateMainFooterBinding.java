/*
 * Binds the view_in_activate_main_footer layout to typed fields. inflate builds the view tree
 * without attaching it, adds it to the parent only on request, and then passes the root to bind.
 * bind looks up each required child by id in a fixed order. It either returns a binding that holds
 * all of them or throws NullPointerException naming the first id it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ViewInActivateMainFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnMenuFooterAiCharacter;

  @NonNull
  public final Button btnMenuFooterHome;

  /**
   * This is not a child lookup: bind passes the root view here as well, so footerView and rootView
   * are the same object.
   */
  @NonNull
  public final ConstraintLayout footerView;

  @NonNull
  public final View line;

  public ViewInActivateMainFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMenuFooterAiCharacter, @NonNull Button btnMenuFooterHome,
      @NonNull ConstraintLayout footerView, @NonNull View line) {
    this.rootView = rootView;
    this.btnMenuFooterAiCharacter = btnMenuFooterAiCharacter;
    this.btnMenuFooterHome = btnMenuFooterHome;
    this.footerView = footerView;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInActivateMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root itself rather than the parent,
    // which is what bind needs. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_in_activate_main_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInActivateMainFooterBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.btnMenuFooterAiCharacter;
      Button btnMenuFooterAiCharacter = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuFooterAiCharacter == null) {
        break missingId;
      }

      id = R.id.btnMenuFooterHome;
      Button btnMenuFooterHome = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuFooterHome == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout fails with ClassCastException
      // after both buttons are found but before the line lookup.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ViewInActivateMainFooterBinding((ConstraintLayout) rootView,
          btnMenuFooterAiCharacter, btnMenuFooterHome, root, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
