/*
 * Holds typed references to three views found by ID beneath a ConstraintLayout root. bind looks
 * each view up, throws if any is missing, and only then calls the constructor, which stores them
 * in final fields for callers and getRoot; no inflate method is declared, so callers must supply
 * an existing tree.
 */
package com.melnevex.ebook.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.ebook.R;

/**
 * The type Social add component binding.
 */
public final class SocialAddComponentBinding implements ViewBinding {
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutHeadSelectSocial;

  @NonNull
  public final RecyclerView recyclerViewSocial;

  @NonNull
  public final TextView txtDotSocial;

  public SocialAddComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutHeadSelectSocial,
      @NonNull RecyclerView recyclerViewSocial, @NonNull TextView txtDotSocial) {
    this.rootView = rootView;
    this.layoutHeadSelectSocial = layoutHeadSelectSocial;
    this.recyclerViewSocial = recyclerViewSocial;
    this.txtDotSocial = txtDotSocial;
  }

  @NonNull
  public static SocialAddComponentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The locals declared inside this block go out of scope when it is left, which is why id is
    // declared before it.
    missingId: {
      id = R.id.layout_head_select_social;
      RelativeLayout layoutHeadSelectSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadSelectSocial == null) {
        break missingId;
      }

      id = R.id.recycler_view_social;
      RecyclerView recyclerViewSocial = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSocial == null) {
        break missingId;
      }

      id = R.id.txt_dot_social;
      TextView txtDotSocial = ViewBindings.findChildViewById(rootView, id);
      if (txtDotSocial == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, and it throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new SocialAddComponentBinding((ConstraintLayout) rootView, layoutHeadSelectSocial,
          recyclerViewSocial, txtDotSocial);
    }
    // For example, if txt_dot_social is missing, id is R.id.txt_dot_social here and the message
    // ends in id/txt_dot_social.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
