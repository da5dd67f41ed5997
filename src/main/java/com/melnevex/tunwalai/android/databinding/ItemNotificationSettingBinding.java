/*
 * Gives a notification-setting row typed access to its title, toggle switch and an included
 * divider. inflate creates R.layout.item_notification_setting and hands the root to bind. bind
 * finds tvTitle, switchNotification and incDivider in that order. It then wraps the divider
 * include in a PartialDividerBinding before building the holder.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of item_notification_setting. Each is found once in bind and kept in a final field.
 */
public final class ItemNotificationSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SwitchCompat switchNotification;

  /**
   * Nested binding for the included divider. The divider's own views are reached through it.
   */
  @NonNull
  public final PartialDividerBinding incDivider;

  /**
   * Public, and it performs no lookups. A direct caller must already hold a PartialDividerBinding
   * for the divider.
   */
  public ItemNotificationSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull SwitchCompat switchNotification, @NonNull PartialDividerBinding incDivider) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.switchNotification = switchNotification;
    this.incDivider = incDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the row has no layout params until a container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row root is returned, and parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.item_notification_setting, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static ItemNotificationSettingBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for reporting: with tvTitle present but switchNotification missing, id is
    // R.id.switchNotification at the break and incDivider is never searched.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.incDivider;
      // The include is located as a plain View first, so its absence is reported by this id rather
      // than from inside the nested bind.
      View incDivider = ViewBindings.findChildViewById(rootView, id);
      if (incDivider == null) {
        break missingId;
      }
      // Runs only after the include was found. It can throw for views missing inside the divider
      // layout.
      PartialDividerBinding binding_incDivider = PartialDividerBinding.bind(incDivider);

      return new ItemNotificationSettingBinding((LinearLayout) rootView, tvTitle, switchNotification, binding_incDivider);
    }
    // Reached only through a break. The message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
