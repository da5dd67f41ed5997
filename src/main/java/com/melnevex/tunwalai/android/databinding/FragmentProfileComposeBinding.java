/*
 * Binds the views of the fragment_profile_compose layout: a CoordinatorLayout with a collapsing
 * app bar, a ViewPager2, two ComposeView hosts, a swipe-refresh container and a
 * FanBoardMessageContainer. inflate creates the layout and delegates to bind. bind looks up eleven
 * children by id under a ConstraintLayout root, then returns a populated binding or throws naming
 * the first missing id. Only the three-argument inflate exists, so callers always state a parent
 * and whether to attach.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.FanBoardMessageContainer;

/**
 * Each field is final and set once through the constructor, which bind calls only after all eleven
 * lookups succeed.
 */
public final class FragmentProfileComposeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A view class from this app's own view package; bind casts whatever view carries this id to it,
   * so the layout must declare that class.
   */
  @NonNull
  public final FanBoardMessageContainer fanBoardMessageContainer;

  @NonNull
  public final ImageView menuMore;

  /**
   * ComposeView hosts Jetpack Compose content inside this view tree; the binding only hands the
   * view out.
   */
  @NonNull
  public final ComposeView profileHeaderCompose;

  @NonNull
  public final ComposeView profileTabCompose;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerProfile;

  public FragmentProfileComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FanBoardMessageContainer fanBoardMessageContainer, @NonNull ImageView menuMore,
      @NonNull ComposeView profileHeaderCompose, @NonNull ComposeView profileTabCompose,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPagerProfile) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.fanBoardMessageContainer = fanBoardMessageContainer;
    this.menuMore = menuMore;
    this.profileHeaderCompose = profileHeaderCompose;
    this.profileTabCompose = profileTabCompose;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.viewPagerProfile = viewPagerProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false builds layout params from parent without attaching; the
    // check below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from the matching layout; the root must be a ConstraintLayout,
   * because the cast in the return throws ClassCastException otherwise.
   */
  @NonNull
  public static FragmentProfileComposeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // A null lookup breaks out of this labeled block with id still on the view just tried, for
    // example R.id.toolbar, so the later constructor call is skipped.
    missingId: {
      id = R.id.appBarLayout;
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

      id = R.id.menu_more;
      ImageView menuMore = ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.profile_header_compose;
      ComposeView profileHeaderCompose = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderCompose == null) {
        break missingId;
      }

      id = R.id.profile_tab_compose;
      ComposeView profileTabCompose = ViewBindings.findChildViewById(rootView, id);
      if (profileTabCompose == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The assignment casts to the AppCompat Toolbar, so a view with this id of another class
      // throws ClassCastException rather than breaking out.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager_profile;
      ViewPager2 viewPagerProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerProfile == null) {
        break missingId;
      }

      return new FragmentProfileComposeBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolbar, coordinatorLayout, fanBoardMessageContainer, menuMore,
          profileHeaderCompose, profileTabCompose, swipeRefreshLayout, textViewToolbarTitle, toolbar,
          viewPagerProfile);
    }
    // getResourceName maps the saved id to its package:type/name string so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
