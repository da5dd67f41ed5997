/*
 * Binds the notifications screen, a toolbar over a tab strip and a pager, for code that drives
 * those three views. inflate creates the tree and passes it to bind. bind finds toolbar, tabLayout
 * and viewPager in that order and throws for the first absent one, so a returned binding holds all
 * three. Nothing in this class links the tabs to the pager.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of fragment_notification_main. Each is found once in bind and kept in a final field.
 */
public final class FragmentNotificationMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Public and unchecked, unlike bind; views passed here are stored as given.
   */
  public FragmentNotificationMainBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the inflated view. When attachToParent is
    // true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must be found within rootView, or this throws for the first missing id.
   */
  @NonNull
  public static FragmentNotificationMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the message. With toolbar present but tabLayout and viewPager absent,
      // it names tabLayout.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a different root type throws ClassCastException,
      // not the missing-view error.
      return new FragmentNotificationMainBinding((LinearLayout) rootView, toolbar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
