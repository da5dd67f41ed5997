/*
 * Holds typed references to the home screen's views: two bottom navigation views, a set of
 * floating avatar and message views, a dismiss zone, a content container and a constraint barrier.
 * inflate builds the view tree from R.layout.nav_home_fragment and passes its root to bind. bind
 * looks up eleven children by id in order and stops at the first absent one with a
 * NullPointerException naming it. The root is stored twice, in rootView_ and rootView, and getRoot
 * returns rootView_.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.widget.TunInActivateNavigationView;
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView;

public final class NavHomeFragmentBinding implements ViewBinding {
  /**
   * The root returned by getRoot; the trailing underscore keeps it apart from the rootView field,
   * which points at the same view.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final TunInActivateNavigationView bottomInActivateNavigationView;

  @NonNull
  public final TunwalaiNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout dismissZone;

  @NonNull
  public final FrameLayout floatingAvatarFrame;

  @NonNull
  public final FrameLayout floatingAvatarGap;

  @NonNull
  public final ShapeableImageView floatingAvatarImage;

  @NonNull
  public final LinearLayout floatingBubbleContainer;

  @NonNull
  public final ImageView floatingCloseButton;

  @NonNull
  public final TextView floatingMessagePill;

  @NonNull
  public final FrameLayout navHomeContainer;

  @NonNull
  public final Barrier navigationBarrier;

  /**
   * Same object as rootView_; bind fills it from the root cast after all lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stores the arguments as given. rootView_ and rootView are separate parameters, so a direct
   * call could pass different views, while bind always passes the same one.
   */
  public NavHomeFragmentBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TunInActivateNavigationView bottomInActivateNavigationView,
      @NonNull TunwalaiNavigationView bottomNavigationView, @NonNull FrameLayout dismissZone,
      @NonNull FrameLayout floatingAvatarFrame, @NonNull FrameLayout floatingAvatarGap,
      @NonNull ShapeableImageView floatingAvatarImage,
      @NonNull LinearLayout floatingBubbleContainer, @NonNull ImageView floatingCloseButton,
      @NonNull TextView floatingMessagePill, @NonNull FrameLayout navHomeContainer,
      @NonNull Barrier navigationBarrier, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.bottomInActivateNavigationView = bottomInActivateNavigationView;
    this.bottomNavigationView = bottomNavigationView;
    this.dismissZone = dismissZone;
    this.floatingAvatarFrame = floatingAvatarFrame;
    this.floatingAvatarGap = floatingAvatarGap;
    this.floatingAvatarImage = floatingAvatarImage;
    this.floatingBubbleContainer = floatingBubbleContainer;
    this.floatingCloseButton = floatingCloseButton;
    this.floatingMessagePill = floatingMessagePill;
    this.navHomeContainer = navHomeContainer;
    this.navigationBarrier = navigationBarrier;
    this.rootView = rootView;
  }

  /**
   * Returns rootView_, not rootView; both name the same view when the binding comes from bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates detached so the result is the screen root itself, then adds it to parent when asked;
   * attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static NavHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so on a break it names the child that was missing. With eleven
    // lookups in a fixed order, only the first absent id is reported.
    missingId: {
      id = R.id.bottom_in_activate_navigation_view;
      // The generic lookup is cast to the declared type on assignment, so a view with this id but
      // a different class throws ClassCastException rather than reaching the missing-view path.
      TunInActivateNavigationView bottomInActivateNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomInActivateNavigationView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      TunwalaiNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.dismiss_zone;
      FrameLayout dismissZone = ViewBindings.findChildViewById(rootView, id);
      if (dismissZone == null) {
        break missingId;
      }

      id = R.id.floating_avatar_frame;
      FrameLayout floatingAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (floatingAvatarFrame == null) {
        break missingId;
      }

      id = R.id.floating_avatar_gap;
      FrameLayout floatingAvatarGap = ViewBindings.findChildViewById(rootView, id);
      if (floatingAvatarGap == null) {
        break missingId;
      }

      id = R.id.floating_avatar_image;
      ShapeableImageView floatingAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (floatingAvatarImage == null) {
        break missingId;
      }

      id = R.id.floating_bubble_container;
      LinearLayout floatingBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingBubbleContainer == null) {
        break missingId;
      }

      id = R.id.floating_close_button;
      ImageView floatingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingCloseButton == null) {
        break missingId;
      }

      id = R.id.floating_message_pill;
      TextView floatingMessagePill = ViewBindings.findChildViewById(rootView, id);
      if (floatingMessagePill == null) {
        break missingId;
      }

      id = R.id.nav_home_container;
      FrameLayout navHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHomeContainer == null) {
        break missingId;
      }

      id = R.id.navigation_barrier;
      // Last lookup; a missing barrier is reported only after all ten earlier views were found.
      Barrier navigationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarrier == null) {
        break missingId;
      }

      // Casts the root only after every child is found, so a wrong root type shows up as
      // ClassCastException, and only when the layout is otherwise complete.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new NavHomeFragmentBinding((ConstraintLayout) rootView, bottomInActivateNavigationView,
          bottomNavigationView, dismissZone, floatingAvatarFrame, floatingAvatarGap,
          floatingAvatarImage, floatingBubbleContainer, floatingCloseButton, floatingMessagePill,
          navHomeContainer, navigationBarrier, rootView1);
    }
    // Looks up the resource name of the id the block exited with, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
