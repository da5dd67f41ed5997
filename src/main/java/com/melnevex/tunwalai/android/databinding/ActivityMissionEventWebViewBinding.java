/*
 * Binds the activity_mission_event_web_view layout, whose root must be a ConstraintLayout
 * containing a WebView with id webview_mission_event. inflate builds the tree and calls bind,
 * which finds that one view or throws a NullPointerException naming its id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ActivityMissionEventWebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webviewMissionEvent;

  public ActivityMissionEventWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webviewMissionEvent) {
    this.rootView = rootView;
    this.webviewMissionEvent = webviewMissionEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissionEventWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionEventWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated top view, not the parent, is returned.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_mission_event_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionEventWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // With a single lookup, a break here always reports webview_mission_event as the missing id.
    missingId: {
      id = R.id.webview_mission_event;
      WebView webviewMissionEvent = ViewBindings.findChildViewById(rootView, id);
      if (webviewMissionEvent == null) {
        break missingId;
      }

      // The root is cast only after the WebView is found, so a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new ActivityMissionEventWebViewBinding((ConstraintLayout) rootView,
          webviewMissionEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
