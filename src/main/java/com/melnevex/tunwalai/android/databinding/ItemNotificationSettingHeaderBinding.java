/*
 * Gives a notification-setting group header typed access to its group-name text and divider view.
 * inflate creates R.layout.item_notification_setting_header and passes the root to bind. bind
 * finds tvGroupName, then dividerHeader, and throws for the first one missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of item_notification_setting_header. Each is found once in bind and kept in a final field.
 */
public final class ItemNotificationSettingHeaderBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind's cast requires a LinearLayout root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Declared as a plain View, so only View-level properties are reachable through this field
   * without a cast.
   */
  @NonNull
  public final View dividerHeader;

  /**
   * Public, and it skips lookups. Callers using it directly supply all three views.
   */
  public ItemNotificationSettingHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGroupName, @NonNull View dividerHeader) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
    this.dividerHeader = dividerHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationSettingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no layout params are set on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationSettingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the header's own root is what bind receives.
    View root = inflater.inflate(R.layout.item_notification_setting_header, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static ItemNotificationSettingHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If tvGroupName is missing, the break happens before dividerHeader is searched and id names
    // tvGroupName.
    missingId: {
      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.dividerHeader;
      View dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemNotificationSettingHeaderBinding((LinearLayout) rootView, tvGroupName, dividerHeader);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
