/*
 * Exposes the nine child views of the vertical_tunlist_user_profile_item layout, plus its
 * ConstraintLayout root, as non-null typed fields. inflate builds the layout unattached and passes
 * the root to bind. bind searches for each child by ID in a fixed order and leaves at the first
 * null. Only when all nine are present does it call the constructor, which just assigns fields.
 * getRoot returns the same root object that bind cast, for a list or parent to host.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

public final class VerticalTunlistUserProfileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeOwned;

  @NonNull
  public final ImageView iconMore;

  /**
   * Three of the count views use DrawableTextView, so their layout elements must be of that class,
   * or bind throws ClassCastException while assigning them.
   */
  @NonNull
  public final DrawableTextView textViewBookmarkCount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final DrawableTextView textViewLikeCount;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final DrawableTextView textViewReadCount;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  public VerticalTunlistUserProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeOwned, @NonNull ImageView iconMore,
      @NonNull DrawableTextView textViewBookmarkCount, @NonNull TextView textViewDescription,
      @NonNull DrawableTextView textViewLikeCount, @NonNull TextView textViewOwnersName,
      @NonNull DrawableTextView textViewReadCount, @NonNull TextView textViewTunlistName,
      @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.badgeOwned = badgeOwned;
    this.iconMore = iconMore;
    this.textViewBookmarkCount = textViewBookmarkCount;
    this.textViewDescription = textViewDescription;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewOwnersName = textViewOwnersName;
    this.textViewReadCount = textViewReadCount;
    this.textViewTunlistName = textViewTunlistName;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalTunlistUserProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item's top view rather than parent. With
    // attachToParent true, the add happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.vertical_tunlist_user_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalTunlistUserProfileItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its ID set so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups start at badge_owned and run down to tunlist_preview_view, so when several IDs are
      // missing, the earliest in this sequence is the one reported.
      id = R.id.badge_owned;
      TextView badgeOwned = ViewBindings.findChildViewById(rootView, id);
      if (badgeOwned == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.text_view_bookmark_count;
      DrawableTextView textViewBookmarkCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookmarkCount == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_like_count;
      DrawableTextView textViewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      id = R.id.text_view_owners_name;
      TextView textViewOwnersName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnersName == null) {
        break missingId;
      }

      id = R.id.text_view_read_count;
      DrawableTextView textViewReadCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadCount == null) {
        break missingId;
      }

      id = R.id.text_view_tunlist_name;
      TextView textViewTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistName == null) {
        break missingId;
      }

      id = R.id.tunlist_preview_view;
      // The declared type fixes the cast made on assignment; a view with this ID that is not a
      // TunListPreviewView throws ClassCastException, not the missing-view error.
      TunListPreviewView tunlistPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (tunlistPreviewView == null) {
        break missingId;
      }

      // The root cast sits here, after all nine lookups. A wrong root type is therefore noticed
      // only once every child has been found, and a missing child is reported first.
      return new VerticalTunlistUserProfileItemBinding((ConstraintLayout) rootView, badgeOwned,
          iconMore, textViewBookmarkCount, textViewDescription, textViewLikeCount,
          textViewOwnersName, textViewReadCount, textViewTunlistName, tunlistPreviewView);
    }
    // The resource name is built from id as it stood at the break; for example, it ends in
    // text_view_read_count when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
