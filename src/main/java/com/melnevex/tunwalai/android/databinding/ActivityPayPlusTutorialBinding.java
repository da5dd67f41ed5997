/*
 * Holds typed references to the views of the activity_pay_plus_tutorial layout, including a
 * ConstraintLayout Barrier. Both inflate methods inflate the layout and hand its root to bind.
 * bind looks up the eleven required children in a fixed order. It returns a binding only when all
 * are present, and otherwise throws a NullPointerException that names the first absent id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * When created through bind, each field points at a view found under the root, and none is
 * reassigned afterwards.
 */
public final class ActivityPayPlusTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Barrier is a layout helper, not a visible widget, yet it is required like any other view:
   * if it is missing, bind throws before checking anything else.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageView iconTunJoy1;

  @NonNull
  public final ImageView iconTunJoy2;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final TextView textViewHeader1;

  @NonNull
  public final TextView textViewHeader2;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor takes twelve parameters, and several share a type (two ImageViews for the
   * icons plus the back image, five TextViews), so the compiler cannot catch arguments passed in
   * the wrong order.
   */
  public ActivityPayPlusTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Button buttonOk, @NonNull ImageView iconTunJoy1,
      @NonNull ImageView iconTunJoy2, @NonNull ImageView imageViewBack,
      @NonNull TextView textViewDescription1, @NonNull TextView textViewDescription2,
      @NonNull TextView textViewHeader1, @NonNull TextView textViewHeader2,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.buttonOk = buttonOk;
    this.iconTunJoy1 = iconTunJoy1;
    this.iconTunJoy2 = iconTunJoy2;
    this.imageViewBack = imageViewBack;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.textViewHeader1 = textViewHeader1;
    this.textViewHeader2 = textViewHeader2;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayPlusTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPlusTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root instead of the parent, which is what
    // bind expects. The parent, if given, still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.activity_pay_plus_tutorial, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPlusTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // barrier1 is checked first, so if it and any later view are both missing, the exception
      // names barrier1.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // The two icon lookups differ only in their ids (icon_tun_joy_1 and icon_tun_joy_2), so each
      // must stay paired with its own field.
      id = R.id.icon_tun_joy_1;
      ImageView iconTunJoy1 = ViewBindings.findChildViewById(rootView, id);
      if (iconTunJoy1 == null) {
        break missingId;
      }

      id = R.id.icon_tun_joy_2;
      ImageView iconTunJoy2 = ViewBindings.findChildViewById(rootView, id);
      if (iconTunJoy2 == null) {
        break missingId;
      }

      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.textView_description1;
      TextView textViewDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription1 == null) {
        break missingId;
      }

      id = R.id.textView_description2;
      TextView textViewDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription2 == null) {
        break missingId;
      }

      id = R.id.textView_header_1;
      TextView textViewHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader1 == null) {
        break missingId;
      }

      id = R.id.textView_header_2;
      TextView textViewHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader2 == null) {
        break missingId;
      }

      id = R.id.textView_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new ActivityPayPlusTutorialBinding((ConstraintLayout) rootView, barrier1, buttonOk,
          iconTunJoy1, iconTunJoy2, imageViewBack, textViewDescription1, textViewDescription2,
          textViewHeader1, textViewHeader2, textViewToolbarTitle, toolbar);
    }
    // Reached only by a break, so id is the first failing lookup. For example, if only
    // textView_header_2 is missing, the message ends with package:id/textView_header_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
