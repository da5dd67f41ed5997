/*
 * Holds the two required children of a layout whose root is a ConstraintLayout: a
 * WriterLibraryTunwalaiTabLayout found under tab_layout and a ViewPager found under view_pager.
 * The static bind method looks up both by ID below a given root view and passes them, with the
 * cast root, to the constructor. getRoot hands that same root back.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.R;

import view.WriterLibraryTunwalaiTabLayout;

public final class FragmentMyShelfNovelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WriterLibraryTunwalaiTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FragmentMyShelfNovelBinding(@NonNull ConstraintLayout rootView,
      @NonNull WriterLibraryTunwalaiTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyShelfNovelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The two lookups run in field order. A null result breaks out to the throw below with id
    // still set to that view's ID. For example, if the tab layout is found but view_pager is
    // absent, the message ends in the resource name of view_pager.
    missingId: {
      id = R.id.tab_layout;
      WriterLibraryTunwalaiTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMyShelfNovelBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
