/*
 * Wraps the novel home screen. A CoordinatorLayout root holds a service-down image, mask and app
 * bar LinearLayouts, and an included catalog section exposed as its own
 * FragmentMainCatalog2Binding. inflate builds main_novel_home_fragment and passes it to bind,
 * which resolves each child by id, nests the catalog binding and constructs the holder. rootView
 * and rootMainView end up as the same object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class MainNovelHomeFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgServiceDown;

  @NonNull
  public final FragmentMainCatalog2Binding layoutMainCatalog;

  @NonNull
  public final LinearLayout layoutMask;

  @NonNull
  public final LinearLayout linearAppBar;

  @NonNull
  public final CoordinatorLayout rootMainView;

  public MainNovelHomeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgServiceDown, @NonNull FragmentMainCatalog2Binding layoutMainCatalog,
      @NonNull LinearLayout layoutMask, @NonNull LinearLayout linearAppBar,
      @NonNull CoordinatorLayout rootMainView) {
    this.rootView = rootView;
    this.imgServiceDown = imgServiceDown;
    this.layoutMainCatalog = layoutMainCatalog;
    this.layoutMask = layoutMask;
    this.linearAppBar = linearAppBar;
    this.rootMainView = rootMainView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNovelHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNovelHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root, which bind needs. Attachment,
    // if asked for, is done by addView below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.main_novel_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNovelHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgServiceDown;
      ImageView imgServiceDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgServiceDown == null) {
        break missingId;
      }

      id = R.id.layout_main_catalog;
      // The catalog is found as a plain View and only then wrapped. A missing include is therefore
      // reported here with its own id before FragmentMainCatalog2Binding.bind runs.
      View layoutMainCatalog = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainCatalog == null) {
        break missingId;
      }
      FragmentMainCatalog2Binding binding_layoutMainCatalog = FragmentMainCatalog2Binding.bind(layoutMainCatalog);

      id = R.id.layoutMask;
      LinearLayout layoutMask = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.linearAppBar;
      LinearLayout linearAppBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearAppBar == null) {
        break missingId;
      }

      // rootMainView is the root itself, so it is cast instead of looked up and needs no null
      // check.
      CoordinatorLayout rootMainView = (CoordinatorLayout) rootView;

      return new MainNovelHomeFragmentBinding((CoordinatorLayout) rootView, imgServiceDown,
          binding_layoutMainCatalog, layoutMask, linearAppBar, rootMainView);
    }
    // id still holds whichever lookup failed, so the message names the first missing view in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
