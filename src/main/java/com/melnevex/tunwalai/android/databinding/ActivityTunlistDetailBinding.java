/*
 * Binds the activity_tunlist_detail layout. Its root is a coordinator layout, and it holds an app
 * bar with a collapsing toolbar and header, a list, a preview view, a footer, several count and
 * name labels, menu icons and an included not-found section. Callers either inflate the layout,
 * which passes the new root to bind, or call bind on a tree that already exists. bind resolves
 * each id in turn and wraps the included section in its own LayoutStoryNotFoundBinding. It returns
 * a binding only when every required view is present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.CheckableDrawableTextView;
import com.melnevex.tunwalai.android.view.CheckableImageView;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

public final class ActivityTunlistDetailBinding implements ViewBinding {
  /**
   * bind passes the same cast root here and to layoutRoot, so both fields refer to one object.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final DrawableTextView badgeShareStatus;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CheckableImageView iconTunlistBookmark;

  @NonNull
  public final FrameLayout layoutEditTunlist;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Not found by id: bind fills it with the root view itself, cast to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout layoutRoot;

  @NonNull
  public final CheckableImageView menuAddToBookmark;

  @NonNull
  public final ImageView menuShare;

  @NonNull
  public final ImageView menuShowMore;

  /**
   * Found under R.id.recycler_view, the same id name the add-story layout uses for its list; each
   * binding searches only within the root it is given.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DrawableTextView textViewBookmarkCount;

  @NonNull
  public final DrawableTextView textViewCommentCountFooter;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewLastUpdate;

  @NonNull
  public final DrawableTextView textViewLikeCount;

  @NonNull
  public final CheckableDrawableTextView textViewLikeCountFooter;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final DrawableTextView textViewReadCount;

  @NonNull
  public final TextView textViewStoryCount;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds a nested binding rather than a view. The included container is first found by id and
   * then handed to LayoutStoryNotFoundBinding.bind, and its inner views are reached through this
   * object.
   */
  @NonNull
  public final LayoutStoryNotFoundBinding tunlistNotFoundContainer;

  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  /**
   * Stores each argument as given and does no null check; rootView and layoutRoot are separate
   * parameters even though bind supplies the same instance for both.
   */
  public ActivityTunlistDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull DrawableTextView badgeShareStatus,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CheckableImageView iconTunlistBookmark, @NonNull FrameLayout layoutEditTunlist,
      @NonNull ConstraintLayout layoutFooter, @NonNull ConstraintLayout layoutHeader,
      @NonNull CoordinatorLayout layoutRoot, @NonNull CheckableImageView menuAddToBookmark,
      @NonNull ImageView menuShare, @NonNull ImageView menuShowMore,
      @NonNull RecyclerView recyclerView, @NonNull DrawableTextView textViewBookmarkCount,
      @NonNull DrawableTextView textViewCommentCountFooter, @NonNull TextView textViewDescription,
      @NonNull TextView textViewLastUpdate, @NonNull DrawableTextView textViewLikeCount,
      @NonNull CheckableDrawableTextView textViewLikeCountFooter,
      @NonNull TextView textViewOwnersName, @NonNull DrawableTextView textViewReadCount,
      @NonNull TextView textViewStoryCount, @NonNull TextView textViewToolbarTitle,
      @NonNull TextView textViewTunlistName, @NonNull Toolbar toolbar,
      @NonNull LayoutStoryNotFoundBinding tunlistNotFoundContainer,
      @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.badgeShareStatus = badgeShareStatus;
    this.collapsingToolbar = collapsingToolbar;
    this.iconTunlistBookmark = iconTunlistBookmark;
    this.layoutEditTunlist = layoutEditTunlist;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.layoutRoot = layoutRoot;
    this.menuAddToBookmark = menuAddToBookmark;
    this.menuShare = menuShare;
    this.menuShowMore = menuShowMore;
    this.recyclerView = recyclerView;
    this.textViewBookmarkCount = textViewBookmarkCount;
    this.textViewCommentCountFooter = textViewCommentCountFooter;
    this.textViewDescription = textViewDescription;
    this.textViewLastUpdate = textViewLastUpdate;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewLikeCountFooter = textViewLikeCountFooter;
    this.textViewOwnersName = textViewOwnersName;
    this.textViewReadCount = textViewReadCount;
    this.textViewStoryCount = textViewStoryCount;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.textViewTunlistName = textViewTunlistName;
    this.toolbar = toolbar;
    this.tunlistNotFoundContainer = tunlistNotFoundContainer;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the caller must place getRoot() into a window or
   * container itself.
   */
  @NonNull
  public static ActivityTunlistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTunlistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflater returns the layout's root, which bind needs;
    // parent is still passed so matching layout params can be generated, and attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.activity_tunlist_detail, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required views in field order and keeps the id being searched in id, so a failed
   * lookup exits the labeled block with that id still set. The outcome is either a binding whose
   * references are all non-null or a NullPointerException.
   */
  @NonNull
  public static ActivityTunlistDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup reaches the throw below through break; the return at the end of this
    // block is the only normal exit.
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

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iconTunlistBookmark;
      CheckableImageView iconTunlistBookmark = ViewBindings.findChildViewById(rootView, id);
      if (iconTunlistBookmark == null) {
        break missingId;
      }

      id = R.id.layout_edit_tunlist;
      FrameLayout layoutEditTunlist = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditTunlist == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // The root is cast here without a lookup because it fills layoutRoot. A root that is not a
      // CoordinatorLayout fails with ClassCastException only after the seven lookups above have
      // passed, and before any later one is tried.
      CoordinatorLayout layoutRoot = (CoordinatorLayout) rootView;

      id = R.id.menu_add_to_bookmark;
      CheckableImageView menuAddToBookmark = ViewBindings.findChildViewById(rootView, id);
      if (menuAddToBookmark == null) {
        break missingId;
      }

      id = R.id.menu_share;
      ImageView menuShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShare == null) {
        break missingId;
      }

      id = R.id.menu_show_more;
      ImageView menuShowMore = ViewBindings.findChildViewById(rootView, id);
      if (menuShowMore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewBookmarkCount;
      DrawableTextView textViewBookmarkCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookmarkCount == null) {
        break missingId;
      }

      id = R.id.textViewCommentCountFooter;
      DrawableTextView textViewCommentCountFooter = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommentCountFooter == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewLastUpdate;
      TextView textViewLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastUpdate == null) {
        break missingId;
      }

      id = R.id.textViewLikeCount;
      DrawableTextView textViewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      id = R.id.textViewLikeCountFooter;
      CheckableDrawableTextView textViewLikeCountFooter = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCountFooter == null) {
        break missingId;
      }

      id = R.id.textViewOwnersName;
      TextView textViewOwnersName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnersName == null) {
        break missingId;
      }

      id = R.id.textViewReadCount;
      DrawableTextView textViewReadCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadCount == null) {
        break missingId;
      }

      id = R.id.textViewStoryCount;
      TextView textViewStoryCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryCount == null) {
        break missingId;
      }

      id = R.id.textViewToolbarTitle;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.textViewTunlistName;
      TextView textViewTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tunlistNotFoundContainer;
      // Fetched as a plain View because the field stores a wrapper binding, not the container
      // itself.
      View tunlistNotFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (tunlistNotFoundContainer == null) {
        break missingId;
      }
      // Built as soon as the container is found and before tunlistPreviewView is checked. The
      // nested views are looked up by LayoutStoryNotFoundBinding, not by this method, so id keeps
      // R.id.tunlistNotFoundContainer until the next assignment.
      LayoutStoryNotFoundBinding binding_tunlistNotFoundContainer = LayoutStoryNotFoundBinding.bind(tunlistNotFoundContainer);

      id = R.id.tunlistPreviewView;
      TunListPreviewView tunlistPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (tunlistPreviewView == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many share a type,
      // such as the TextView labels, so swapping two of them would still compile while binding the
      // wrong views to the fields.
      return new ActivityTunlistDetailBinding(layoutRoot, appBarLayout, badgeShareStatus,
          collapsingToolbar, iconTunlistBookmark, layoutEditTunlist, layoutFooter, layoutHeader,
          layoutRoot, menuAddToBookmark, menuShare, menuShowMore, recyclerView,
          textViewBookmarkCount, textViewCommentCountFooter, textViewDescription, textViewLastUpdate,
          textViewLikeCount, textViewLikeCountFooter, textViewOwnersName, textViewReadCount,
          textViewStoryCount, textViewToolbarTitle, textViewTunlistName, toolbar,
          binding_tunlistNotFoundContainer, tunlistPreviewView);
    }
    // For example, if every view up to textViewLikeCount is found but textViewLikeCountFooter is
    // absent, id still equals R.id.textViewLikeCountFooter here, and the message ends with its
    // full name in the form package:id/textViewLikeCountFooter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
