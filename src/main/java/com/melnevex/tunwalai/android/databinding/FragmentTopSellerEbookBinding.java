/*
 * Gives typed access to a ConstraintLayout-rooted layout holding a TunwalaiTabLayout and a
 * ViewPager. bind finds the tab layout first and then the pager, and throws an exception naming
 * whichever ID it reaches first without a match.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.TunwalaiTabLayout;

public final class FragmentTopSellerEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TunwalaiTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FragmentTopSellerEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TunwalaiTabLayout tabLayout, @NonNull ViewPager viewPager) {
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
  public static FragmentTopSellerEbookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are absent, only the tabLayout ID is reported, because the block is left at
      // the first null lookup.
      id = R.id.tabLayout;
      TunwalaiTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentTopSellerEbookBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    // Reached only through a break; the stored ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
