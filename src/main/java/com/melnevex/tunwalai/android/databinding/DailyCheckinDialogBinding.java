/*
 * Wraps the daily check-in dialog layout: a ConstraintLayout root holding two inner
 * ConstraintLayouts, a ComposeView, two ImageViews and a Lottie animation view. Both inflate
 * overloads end in bind. bind looks up the six views by ID and builds the binding, or throws
 * naming the first one not found. The ComposeView lets Jetpack Compose content sit inside this
 * view-based layout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.tunwalai.android.R;

public final class DailyCheckinDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardViewDaily;

  /**
   * Hosts Compose content; nothing in this class sets that content, so whoever uses the binding
   * must supply it.
   */
  @NonNull
  public final ComposeView dailyCheckin;

  @NonNull
  public final ImageView imgDismiss;

  @NonNull
  public final ImageView imvBgDailyCheckin;

  @NonNull
  public final ConstraintLayout layoutDialog;

  @NonNull
  public final LottieAnimationView lottieView;

  public DailyCheckinDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardViewDaily, @NonNull ComposeView dailyCheckin,
      @NonNull ImageView imgDismiss, @NonNull ImageView imvBgDailyCheckin,
      @NonNull ConstraintLayout layoutDialog, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.cardViewDaily = cardViewDaily;
    this.dailyCheckin = dailyCheckin;
    this.imgDismiss = imgDismiss;
    this.imvBgDailyCheckin = imvBgDailyCheckin;
    this.layoutDialog = layoutDialog;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCheckinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCheckinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.daily_checkin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCheckinDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor order: cardViewDaily, dailyCheckin, imgDismiss,
    // imvBgDailyCheckin, layoutDialog, lottieView. The first null breaks out with id naming that
    // view. For example, a layout without lottieView passes five lookups and fails on the sixth.
    missingId: {
      id = R.id.cardViewDaily;
      // Each local's declared type sets the inferred lookup type, so a view of the wrong class
      // under an ID fails with ClassCastException instead of reaching the null check.
      ConstraintLayout cardViewDaily = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDaily == null) {
        break missingId;
      }

      id = R.id.dailyCheckin;
      ComposeView dailyCheckin = ViewBindings.findChildViewById(rootView, id);
      if (dailyCheckin == null) {
        break missingId;
      }

      id = R.id.imgDismiss;
      ImageView imgDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imgDismiss == null) {
        break missingId;
      }

      id = R.id.imvBgDailyCheckin;
      ImageView imvBgDailyCheckin = ViewBindings.findChildViewById(rootView, id);
      if (imvBgDailyCheckin == null) {
        break missingId;
      }

      id = R.id.layoutDialog;
      ConstraintLayout layoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialog == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the root must be a ConstraintLayout
      // for the cast.
      return new DailyCheckinDialogBinding((ConstraintLayout) rootView, cardViewDaily, dailyCheckin,
          imgDismiss, imvBgDailyCheckin, layoutDialog, lottieView);
    }
    // getResourceName resolves the int ID back to its package:type/entry name for the message, and
    // the exception raised is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
