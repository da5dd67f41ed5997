/*
 * Holds typed references to the views of a layout rooted in a ConstraintLayout, including a nested
 * binding for an included toolbar layout. inflate builds the view tree from
 * R.layout.fragment_profile_navigation, adds it to a parent only if asked, and passes the result
 * to bind. bind looks up twelve children by id in a fixed order. The first one it cannot find ends
 * the search and is named in the thrown NullPointerException; if all are found, they and the cast
 * root go into a new instance. Every field is final and set once, so a binding always points at
 * the views it was bound to.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.FanBoardMessageContainer;

public final class FragmentProfileNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FanBoardMessageContainer fanBoardMessageContainer;

  /**
   * Holds a binding object rather than a view: LayoutProfileToolbarBinding.bind builds it from the
   * view found under id lProfileToolbar.
   */
  @NonNull
  public final LayoutProfileToolbarBinding lProfileToolbar;

  @NonNull
  public final ImageView menuGiveStar;

  @NonNull
  public final ImageView menuMore;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerProfile;

  /**
   * Assigns each argument with no checks; bind is the path that makes sure every reference is
   * present before this runs.
   */
  public FragmentProfileNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FanBoardMessageContainer fanBoardMessageContainer,
      @NonNull LayoutProfileToolbarBinding lProfileToolbar, @NonNull ImageView menuGiveStar,
      @NonNull ImageView menuMore, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView textViewToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPagerProfile) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.fanBoardMessageContainer = fanBoardMessageContainer;
    this.lProfileToolbar = lProfileToolbar;
    this.menuGiveStar = menuGiveStar;
    this.menuMore = menuMore;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.viewPagerProfile = viewPagerProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false lets the inflater take layout params from the parent
   * without adding the view to it. The view is then added by hand only when attachToParent is
   * true, which needs a non-null parent or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentProfileNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required child is missing, the exception is thrown
    // after the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileNavigationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Because findChildViewById is generic, a view with this id that is not an AppBarLayout
      // fails with ClassCastException here, before the null check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fanBoardMessageContainer;
      FanBoardMessageContainer fanBoardMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanBoardMessageContainer == null) {
        break missingId;
      }

      id = R.id.lProfileToolbar;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping
      // happens in the next step.
      View lProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lProfileToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from LayoutProfileToolbarBinding.bind
      // leaves this method without the id-named message below and without searching menuGiveStar
      // or any later id.
      LayoutProfileToolbarBinding binding_lProfileToolbar = LayoutProfileToolbarBinding.bind(lProfileToolbar);

      id = R.id.menuGiveStar;
      ImageView menuGiveStar = ViewBindings.findChildViewById(rootView, id);
      if (menuGiveStar == null) {
        break missingId;
      }

      id = R.id.menuMore;
      ImageView menuMore = ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewToolbarTitle;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerProfile;
      ViewPager2 viewPagerProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerProfile == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve children are found; a root of
      // another type then fails with ClassCastException instead of the missing-view message.
      return new FragmentProfileNavigationBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolbar, coordinatorLayout, fanBoardMessageContainer, binding_lProfileToolbar,
          menuGiveStar, menuMore, swipeRefreshLayout, tabLayout, textViewToolbarTitle, toolbar,
          viewPagerProfile);
    }
    // Reached only through a break, with id holding the lookup that came back null;
    // getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
