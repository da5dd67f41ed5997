/*
 * Binds the profile-frame layout and gives callers typed references to its views, among them a
 * ProfileFrameView, tabs, a ViewPager2 and a confirm area with a button and two text views.
 * inflate builds the tree and passes its root to bind. bind finds each view by id in field order
 * and builds the object only when all are present; otherwise it throws with the resource name of
 * the first id that is absent. The root must be a ConstraintLayout, because bind casts it for
 * rootView, which getRoot returns.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ironsource.adqualitysdk.sdk.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class ActivityEditProfileFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirmFrame;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ConstraintLayout layoutConfirmFrame;

  @NonNull
  public final ProfileFrameView profileView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewItemDescription;

  @NonNull
  public final TextView textViewItemTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores each argument unchecked; bind is the path that ensures every view was found before this
   * runs.
   */
  public ActivityEditProfileFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirmFrame, @NonNull LinearLayout contentContainer,
      @NonNull ConstraintLayout layoutConfirmFrame, @NonNull ProfileFrameView profileView,
      @NonNull TabLayout tabLayout, @NonNull TextView textViewItemDescription,
      @NonNull TextView textViewItemTitle, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonConfirmFrame = buttonConfirmFrame;
    this.contentContainer = contentContainer;
    this.layoutConfirmFrame = layoutConfirmFrame;
    this.profileView = profileView;
    this.tabLayout = tabLayout;
    this.textViewItemDescription = textViewItemDescription;
    this.textViewItemTitle = textViewItemTitle;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityEditProfileFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root instead of the parent, while the parent
    // still supplies layout params; attaching is then done by hand, so bind always receives the
    // root.
    View root = inflater.inflate(R.layout.activity_edit_profile_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileFrameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup writes id before searching, so after any break id names the view that was not
    // found, and later views are never searched.
    missingId: {
      id = R.id.button_confirm_frame;
      // The generic result of findChildViewById is cast to Button here, so a view with this id of
      // another class throws ClassCastException instead of being reported missing.
      Button buttonConfirmFrame = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmFrame == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.layout_confirm_frame;
      ConstraintLayout layoutConfirmFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmFrame == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_view_item_description;
      TextView textViewItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemDescription == null) {
        break missingId;
      }

      id = R.id.text_view_item_title;
      TextView textViewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root cast here throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityEditProfileFrameBinding((ConstraintLayout) rootView, buttonConfirmFrame,
          contentContainer, layoutConfirmFrame, profileView, tabLayout, textViewItemDescription,
          textViewItemTitle, toolbar, viewPager);
    }
    // Example: with view_pager absent and every other view present, id is left at R.id.view_pager
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
