/*
 * Binds the activity_notification layout, whose top view is itself a FragmentContainerView. No
 * child lookups are needed, so bind checks only that the root is non-null and exposes it under two
 * field names.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView notificationFragmentContainer;

  public ActivityNotificationBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView notificationFragmentContainer) {
    this.rootView = rootView;
    this.notificationFragmentContainer = notificationFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // No child views are looked up here, so the missing-id path is not used. A null root is
    // reported with the parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to the same object. A root of any other class throws
    // ClassCastException at this cast.
    FragmentContainerView notificationFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityNotificationBinding((FragmentContainerView) rootView,
        notificationFragmentContainer);
  }
}
