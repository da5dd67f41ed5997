/*
 * Binds the notification settings screen, made of a progress bar, a master switch and, when the
 * layout has one, the list of single settings. bind requires the first two views and throws naming
 * whichever is absent. It accepts a missing list and leaves that field null. The inflate overloads
 * only create the tree and defer to bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of fragment_notification_setting. Each is found once in bind and kept in a final field.
 */
public final class FragmentNotificationSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchCompat switchAllNotification;

  /**
   * The only field that can be null, so code using it must check before touching the list.
   */
  @Nullable
  public final RecyclerView rvNotificationSettings;

  public FragmentNotificationSettingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull SwitchCompat switchAllNotification, @Nullable RecyclerView rvNotificationSettings) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.switchAllNotification = switchAllNotification;
    this.rvNotificationSettings = rvNotificationSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static FragmentNotificationSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only progressBar and switchAllNotification can trigger the break, so the error can name no
      // other id.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switchAllNotification;
      SwitchCompat switchAllNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchAllNotification == null) {
        break missingId;
      }

      id = R.id.rvNotificationSettings;
      // Optional: not every layout variant holds the list.
      RecyclerView rvNotificationSettings = ViewBindings.findChildViewById(rootView, id);

      // Stores whatever the list lookup returned, null included. A root that is not a LinearLayout
      // throws ClassCastException on the cast.
      return new FragmentNotificationSettingBinding((LinearLayout) rootView, progressBar, switchAllNotification, rvNotificationSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
