/*
 * Binds the view_main_footer layout to typed fields: six buttons, flNotiBadge, tvBadgeNoti, line,
 * and the root. inflate always inflates without attaching, adds the root to the parent only when
 * asked, and then delegates to bind. bind resolves every child by id in a fixed order. It either
 * builds the binding or throws NullPointerException carrying the resource name of the first
 * missing view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ViewMainFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnMenuFooterAiCharacter;

  @NonNull
  public final Button btnMenuFooterHome;

  @NonNull
  public final Button btnMenuFooterNoti;

  @NonNull
  public final Button btnMenuFooterProduct;

  @NonNull
  public final Button btnMenuFooterRanking;

  @NonNull
  public final Button btnMenuFooterShelf;

  @NonNull
  public final ConstraintLayout flNotiBadge;

  /**
   * bind fills this with the root view itself, not a looked-up child, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout footerView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvBadgeNoti;

  /**
   * Views arrive in the order bind resolves them, except that rootView and footerView both receive
   * the root. They are stored without any checks.
   */
  public ViewMainFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMenuFooterAiCharacter, @NonNull Button btnMenuFooterHome,
      @NonNull Button btnMenuFooterNoti, @NonNull Button btnMenuFooterProduct,
      @NonNull Button btnMenuFooterRanking, @NonNull Button btnMenuFooterShelf,
      @NonNull ConstraintLayout flNotiBadge, @NonNull ConstraintLayout footerView,
      @NonNull View line, @NonNull TextView tvBadgeNoti) {
    this.rootView = rootView;
    this.btnMenuFooterAiCharacter = btnMenuFooterAiCharacter;
    this.btnMenuFooterHome = btnMenuFooterHome;
    this.btnMenuFooterNoti = btnMenuFooterNoti;
    this.btnMenuFooterProduct = btnMenuFooterProduct;
    this.btnMenuFooterRanking = btnMenuFooterRanking;
    this.btnMenuFooterShelf = btnMenuFooterShelf;
    this.flNotiBadge = flNotiBadge;
    this.footerView = footerView;
    this.line = line;
    this.tvBadgeNoti = tvBadgeNoti;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_footer, parent, false);
    // parent is dereferenced directly here, so a null parent with attachToParent true throws
    // NullPointerException after the inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainFooterBinding bind(@NonNull View rootView) {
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

      id = R.id.btnMenuFooterNoti;
      Button btnMenuFooterNoti = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuFooterNoti == null) {
        break missingId;
      }

      id = R.id.btnMenuFooterProduct;
      Button btnMenuFooterProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuFooterProduct == null) {
        break missingId;
      }

      id = R.id.btnMenuFooterRanking;
      Button btnMenuFooterRanking = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuFooterRanking == null) {
        break missingId;
      }

      id = R.id.btnMenuFooterShelf;
      Button btnMenuFooterShelf = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuFooterShelf == null) {
        break missingId;
      }

      id = R.id.flNotiBadge;
      // findChildViewById takes its return type from the variable it is assigned to. A view with
      // this id that is not a ConstraintLayout therefore fails with ClassCastException here rather
      // than taking the missing-view path.
      ConstraintLayout flNotiBadge = ViewBindings.findChildViewById(rootView, id);
      if (flNotiBadge == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast, but only after the seven lookups
      // above have succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvBadgeNoti;
      TextView tvBadgeNoti = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeNoti == null) {
        break missingId;
      }

      // This is reached only when all nine lookups returned non-null views. The same root object
      // is passed both as rootView and as footerView.
      return new ViewMainFooterBinding((ConstraintLayout) rootView, btnMenuFooterAiCharacter,
          btnMenuFooterHome, btnMenuFooterNoti, btnMenuFooterProduct, btnMenuFooterRanking,
          btnMenuFooterShelf, flNotiBadge, root, line, tvBadgeNoti);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // com.melnevex.tunwalai.android:id/tvBadgeNoti.
    String missingId = rootView.getResources().getResourceName(id);
    // The checks stop at the first null. For example, with both btnMenuFooterNoti and tvBadgeNoti
    // absent, the block breaks at btnMenuFooterNoti and only that id is reported, so adding one
    // missing view can reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
