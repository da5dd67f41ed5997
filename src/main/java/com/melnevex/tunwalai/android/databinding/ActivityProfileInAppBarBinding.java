/*
 * Wraps a layout whose ConstraintLayout root holds a single FrameLayout container. bind checks
 * that this child exists before building the object, and inflate creates the layout and then calls
 * bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

@SuppressWarnings("unused")
public final class ActivityProfileInAppBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMainContainer;

  public ActivityProfileInAppBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMainContainer) {
    this.rootView = rootView;
    this.flMainContainer = flMainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileInAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileInAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind. A non-null parent is needed whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_in_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileInAppBarBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, only fl_main_container can be reported as missing. If it is absent, the
    // block is left and the code throws with its resource name. A rootView that is not a
    // ConstraintLayout fails the cast with ClassCastException.
    missingId: {
      FrameLayout flMainContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_main_container);
      if (flMainContainer == null) {
        id = R.id.fl_main_container;
        break missingId;
      }
      return new ActivityProfileInAppBarBinding((ConstraintLayout) rootView, flMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
