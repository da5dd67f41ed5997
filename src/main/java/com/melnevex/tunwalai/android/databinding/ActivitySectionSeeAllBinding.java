/*
 * Binds a screen made of a toolbar and a fragment container to typed references. inflate builds
 * the view tree and calls bind, which finds both children by id and throws with the resource name
 * of the first one missing. The root is cast to ConstraintLayout and kept as rootView for getRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ActivitySectionSeeAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final Toolbar toolbar;

  public ActivitySectionSeeAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView contentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySectionSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySectionSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent with attachToRoot false gives layout params without attaching; the add
    // below happens only on request.
    View root = inflater.inflate(R.layout.activity_section_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySectionSeeAllBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set.
    int id;
    // A failed lookup breaks out with id naming that view; reaching the return means both children
    // were found.
    missingId: {
      // Checked before toolbar, so if both are missing, the message names content_container.
      id = R.id.content_container;
      FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySectionSeeAllBinding((ConstraintLayout) rootView, contentContainer,
          toolbar);
    }
    // Converts the failing id to its package:type/entry name; an id unknown to the resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
