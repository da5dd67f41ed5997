/*
 * Gives typed access to the activity_video_feed layout, whose ConstraintLayout root holds a
 * FragmentContainerView. inflate inflates the layout and passes the root to bind, which casts the
 * root and looks up the container by ID, then either builds the binding or throws naming the
 * missing ID.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.shared.models.R;

public final class ActivityVideoFeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the same cast root as rootView, so the two fields are one object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FragmentContainerView videoFeedFragmentContainer;

  public ActivityVideoFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root,
      @NonNull FragmentContainerView videoFeedFragmentContainer) {
    this.rootView = rootView;
    this.root = root;
    this.videoFeedFragmentContainer = videoFeedFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. attachToParent true needs a
    // non-null parent, because the next lines call addView on it.
    View root = inflater.inflate(R.layout.activity_video_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before the container is even searched for.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.video_feed_fragment_container;
      FragmentContainerView videoFeedFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedFragmentContainer == null) {
        break missingId;
      }

      return new ActivityVideoFeedBinding((ConstraintLayout) rootView, root,
          videoFeedFragmentContainer);
    }
    // The container lookup is the only break, so the message always names the
    // video_feed_fragment_container ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
