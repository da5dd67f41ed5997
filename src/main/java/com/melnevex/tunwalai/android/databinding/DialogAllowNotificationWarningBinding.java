/*
 * Binds a notification warning dialog layout: a ConstraintLayout root with two Buttons, one
 * ImageView and two TextViews, each found by ID. Only bind builds an instance, so the caller
 * inflates the layout first and passes its root. bind either returns a binding with all five views
 * set or throws naming the first one it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class DialogAllowNotificationWarningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNavigateToNotificationSetting;

  @NonNull
  public final ImageView imvTunwalai;

  @NonNull
  public final TextView tvAllowNotificationSetting;

  @NonNull
  public final TextView tvAllowNotificationSettingDetail;

  public DialogAllowNotificationWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnNavigateToNotificationSetting,
      @NonNull ImageView imvTunwalai, @NonNull TextView tvAllowNotificationSetting,
      @NonNull TextView tvAllowNotificationSettingDetail) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNavigateToNotificationSetting = btnNavigateToNotificationSetting;
    this.imvTunwalai = imvTunwalai;
    this.tvAllowNotificationSetting = tvAllowNotificationSetting;
    this.tvAllowNotificationSettingDetail = tvAllowNotificationSettingDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a root that has already been inflated; this method neither inflates nor attaches
   * anything, it only looks views up and wraps them.
   */
  @NonNull
  public static DialogAllowNotificationWarningBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in constructor order. If, for example, both TextViews are absent, only
    // tvAllowNotificationSetting is reported, because the break happens at the first null.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNavigateToNotificationSetting;
      // Declared as Button, so a view of another class under this ID fails the cast before the
      // null check.
      Button btnNavigateToNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigateToNotificationSetting == null) {
        break missingId;
      }

      id = R.id.imvTunwalai;
      ImageView imvTunwalai = ViewBindings.findChildViewById(rootView, id);
      if (imvTunwalai == null) {
        break missingId;
      }

      id = R.id.tvAllowNotificationSetting;
      TextView tvAllowNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowNotificationSetting == null) {
        break missingId;
      }

      id = R.id.tvAllowNotificationSettingDetail;
      TextView tvAllowNotificationSettingDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowNotificationSettingDetail == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the cast requires a ConstraintLayout
      // root.
      return new DialogAllowNotificationWarningBinding((ConstraintLayout) rootView, btnCancel,
          btnNavigateToNotificationSetting, imvTunwalai, tvAllowNotificationSetting,
          tvAllowNotificationSettingDetail);
    }
    // The message is the fixed prefix joined with the resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
