/*
 * Binds the activity_app_shutdown layout, whose only required child is layout_grab. That child is
 * wrapped in its own LayoutTunyaGrabBinding. inflate inflates the layout and passes its root to
 * bind. bind throws, naming the id, if the child is not found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ActivityAppShutdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding for the included grab layout rather than a View, so its children are reached
   * through this object.
   */
  @NonNull
  public final LayoutTunyaGrabBinding layoutGrab;

  public ActivityAppShutdownBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTunyaGrabBinding layoutGrab) {
    this.rootView = rootView;
    this.layoutGrab = layoutGrab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppShutdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppShutdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so that bind always gets the layout root; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_shutdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppShutdownBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.layout_grab;
      View layoutGrab = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrab == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws with their id if one
      // of them is missing.
      LayoutTunyaGrabBinding binding_layoutGrab = LayoutTunyaGrabBinding.bind(layoutGrab);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAppShutdownBinding((LinearLayout) rootView, binding_layoutGrab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
