/*
 * Binds the register-support-writer layout, whose root is a LinearLayout holding a fragment
 * container and a toolbar. inflate creates the layout and hands the root to bind, which looks up
 * the container first and the toolbar second and throws naming the first one it cannot find. On
 * success the constructor just stores the three views.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ActivityRegisterSupportWriterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView registerSupportWriterFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  public ActivityRegisterSupportWriterBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView registerSupportWriterFragmentContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.registerSupportWriterFragmentContainer = registerSupportWriterFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterSupportWriterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterSupportWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching happens only through addView below, while parent,
    // when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_register_support_writer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterSupportWriterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container's resource id uses underscores while the field uses camel case; the id, not
      // the field name, drives the lookup and the error message.
      id = R.id.register_support_writer_fragment_container;
      FragmentContainerView registerSupportWriterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerSupportWriterFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a LinearLayout for this cast to
      // succeed.
      return new ActivityRegisterSupportWriterBinding((LinearLayout) rootView,
          registerSupportWriterFragmentContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
