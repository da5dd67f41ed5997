/*
 * Binds the views of a top-up sheet: a close image, a TabLayout, a toolbar ConstraintLayout and a
 * ViewPager2 under a ConstraintLayout root. inflate builds the layout and passes the root to bind,
 * which resolves the four children and returns the binding, or throws naming the first one it
 * cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.R;

public final class BottomSheetTopUpStoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public BottomSheetTopUpStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTopUpStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout parameters from it, while
    // attachToRoot false defers adding; parent may be null only when attachToParent is false,
    // since addView below would then throw NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_top_up_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional addView gives the same result either way, because the lookups
    // search below root, not parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetTopUpStoreBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Checks run in constructor order and stop at the first null, leaving id on it for the message
    // below.
    missingId: {
      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new BottomSheetTopUpStoreBinding((ConstraintLayout) rootView, imageViewClose, tabLayout,
          toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
