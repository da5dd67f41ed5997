/*
 * Gathers the views of the screen that edits a tunlist's details into one object with a typed
 * field per view. inflate builds the view tree from the layout resource and passes its root to
 * bind. bind looks up each required descendant by id in a fixed order, wraps the included
 * add-story layout in its own binding, and builds the instance through the constructor. The root
 * view itself serves as both rootView and layoutRoot. A missing view stops the lookup chain at
 * once, and bind throws, naming that view's resource id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

import sg.bigo.ads.R;

/**
 * Every field is final and set once in the constructor, so an instance keeps pointing at the views
 * it was bound to; binding a new tree needs a new instance.
 */
public final class ActivityEditTunlistDetailBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind fills it with the inflated root cast to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared with the app's DrawableTextView type, so the view under this id must be of that
   * class; a plain TextView fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final DrawableTextView badgeShareStatus;

  @NonNull
  public final Button buttonSorting;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton fabAddStory;

  @NonNull
  public final FloatingActionButton fabCreateTunlist;

  /**
   * Nested binding for the included add-story layout; its views are reached through its own
   * fields, not through this class.
   */
  @NonNull
  public final VhEditTunlistDetailAddStoryBinding layoutAddStory;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Same object as rootView when built by bind, which takes it from a cast of the root rather than
   * from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout layoutRoot;

  /**
   * Typed only as View, so any view class in the layout satisfies this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewLastUpdate;

  @NonNull
  public final TextView textViewMaxStory;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final TextView textViewStoryCount;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Like badgeShareStatus, this is an app view class; the layout must use TunListPreviewView for
   * this id or the assignment in bind fails.
   */
  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  public ActivityEditTunlistDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull DrawableTextView badgeShareStatus,
      @NonNull Button buttonSorting, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FloatingActionButton fabAddStory, @NonNull FloatingActionButton fabCreateTunlist,
      @NonNull VhEditTunlistDetailAddStoryBinding layoutAddStory,
      @NonNull ConstraintLayout layoutHeader, @NonNull CoordinatorLayout layoutRoot,
      @NonNull View line, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewDescription, @NonNull TextView textViewLastUpdate,
      @NonNull TextView textViewMaxStory, @NonNull TextView textViewOwnersName,
      @NonNull TextView textViewStoryCount, @NonNull TextView textViewTunlistName,
      @NonNull Toolbar toolbar, @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.badgeShareStatus = badgeShareStatus;
    this.buttonSorting = buttonSorting;
    this.collapsingToolbar = collapsingToolbar;
    this.fabAddStory = fabAddStory;
    this.fabCreateTunlist = fabCreateTunlist;
    this.layoutAddStory = layoutAddStory;
    this.layoutHeader = layoutHeader;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.recyclerView = recyclerView;
    this.textViewDescription = textViewDescription;
    this.textViewLastUpdate = textViewLastUpdate;
    this.textViewMaxStory = textViewMaxStory;
    this.textViewOwnersName = textViewOwnersName;
    this.textViewStoryCount = textViewStoryCount;
    this.textViewTunlistName = textViewTunlistName;
    this.toolbar = toolbar;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTunlistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and the returned root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTunlistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attachToRoot stays false so inflate
    // returns the layout's root rather than the parent, and attaching happens below. Passing
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_tunlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTunlistDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup; a null result breaks out of this block with id naming
    // the missing view, and no further views are checked.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.badge_share_status;
      DrawableTextView badgeShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeShareStatus == null) {
        break missingId;
      }

      id = R.id.button_sorting;
      Button buttonSorting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSorting == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fab_add_story;
      FloatingActionButton fabAddStory = ViewBindings.findChildViewById(rootView, id);
      if (fabAddStory == null) {
        break missingId;
      }

      id = R.id.fab_create_tunlist;
      FloatingActionButton fabCreateTunlist = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateTunlist == null) {
        break missingId;
      }

      id = R.id.layout_add_story;
      // Found as a plain View because it is the root of an included layout; the nested binding is
      // created from it only after the null check, so bind is never handed null.
      View layoutAddStory = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddStory == null) {
        break missingId;
      }
      VhEditTunlistDetailAddStoryBinding binding_layoutAddStory = VhEditTunlistDetailAddStoryBinding.bind(layoutAddStory);

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, because ViewBindings.findChildViewById searches
      // only below the root. A root of another type throws ClassCastException here, before the
      // remaining lookups run.
      CoordinatorLayout layoutRoot = (CoordinatorLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_last_update;
      TextView textViewLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastUpdate == null) {
        break missingId;
      }

      id = R.id.text_view_max_story;
      TextView textViewMaxStory = ViewBindings.findChildViewById(rootView, id);
      if (textViewMaxStory == null) {
        break missingId;
      }

      id = R.id.text_view_owners_name;
      TextView textViewOwnersName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnersName == null) {
        break missingId;
      }

      id = R.id.text_view_story_count;
      TextView textViewStoryCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryCount == null) {
        break missingId;
      }

      id = R.id.text_view_tunlist_name;
      TextView textViewTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistName == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tunlist_preview_view;
      // This is the final check; reaching the constructor means every required view was found.
      TunListPreviewView tunlistPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (tunlistPreviewView == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as layoutRoot, so both fields hold the
      // same CoordinatorLayout.
      return new ActivityEditTunlistDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          badgeShareStatus, buttonSorting, collapsingToolbar, fabAddStory, fabCreateTunlist,
          binding_layoutAddStory, layoutHeader, layoutRoot, line, recyclerView, textViewDescription,
          textViewLastUpdate, textViewMaxStory, textViewOwnersName, textViewStoryCount,
          textViewTunlistName, toolbar, tunlistPreviewView);
    }
    // getResourceName converts the stored id into its full package:type/entry name, so the error
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
