/*
 * Gives the auto-purchase dialog code typed access to its six child views and root. Both inflate
 * overloads create the view tree and end in bind. Code can also pass an already-inflated view
 * straight to bind. bind looks up each child once, in a fixed order, and either returns a fully
 * filled binding or throws, so a caller never holds a partial one.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * A {@link ViewBinding} for {@code R.layout.dialog_auto_purchase}: the video player's auto-purchase
 * sheet, with its on/off switch and label, the video-ticket row shown while it is on, and Save.
 */
public final class DialogAutoPurchaseBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final ConstraintLayout layoutUseVideoTicket;

  @NonNull
  public final SwitchCompat switchAutoPurchase;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogAutoPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView imvInfo, @NonNull ConstraintLayout layoutUseVideoTicket,
      @NonNull SwitchCompat switchAutoPurchase, @NonNull TextView tvSwitch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imvInfo = imvInfo;
    this.layoutUseVideoTicket = layoutUseVideoTicket;
    this.switchAutoPurchase = switchAutoPurchase;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params from it. Attaching is left to the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_auto_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the view that was missing. For
    // example, if btnSave is found but imvInfo is not, the message names imvInfo and no later view
    // is searched.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imvInfo;
      ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvInfo == null) {
        break missingId;
      }

      id = R.id.layoutUseVideoTicket;
      ConstraintLayout layoutUseVideoTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutUseVideoTicket == null) {
        break missingId;
      }

      id = R.id.switchAutoPurchase;
      SwitchCompat switchAutoPurchase = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoPurchase == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only once all six views are found. A root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view error.
      return new DialogAutoPurchaseBinding((ConstraintLayout) rootView, btnSave, imvInfo,
          layoutUseVideoTicket, switchAutoPurchase, tvSwitch, tvTitle);
    }
    // Reached only through a break; turns the numeric id back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
