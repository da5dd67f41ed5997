/*
 * Binds the author ranking row layout vh_author_new_rank, which has a ConstraintLayout root.
 * inflate builds the tree and hands it to bind. bind finds seven children by id in a fixed order,
 * reuses the root for the field named root, and constructs the binding only when every lookup has
 * succeeded. Callers then reach each view through a final field, and getRoot returns the top
 * layout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhAuthorNewRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout badgeRank;

  @NonNull
  public final AppCompatImageView iconCoinRank;

  /**
   * A ConstraintLayout Group is a helper that references other views rather than drawing content;
   * changing its visibility applies to the views it references.
   */
  @NonNull
  public final Group llNewRankCoin;

  @NonNull
  public final ProfileFrameView profileView;

  /**
   * Same object as rootView; bind fills it from the root view, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView textViewBadgeNewRankPos;

  @NonNull
  public final AppCompatTextView textViewNewRankPoint;

  @NonNull
  public final AppCompatTextView textViewNewRankTitle;

  /**
   * Stores all nine references unchecked; bind is the route that makes root and rootView the same
   * object.
   */
  public VhAuthorNewRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout badgeRank, @NonNull AppCompatImageView iconCoinRank,
      @NonNull Group llNewRankCoin, @NonNull ProfileFrameView profileView,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView textViewBadgeNewRankPos,
      @NonNull AppCompatTextView textViewNewRankPoint,
      @NonNull AppCompatTextView textViewNewRankTitle) {
    this.rootView = rootView;
    this.badgeRank = badgeRank;
    this.iconCoinRank = iconCoinRank;
    this.llNewRankCoin = llNewRankCoin;
    this.profileView = profileView;
    this.root = root;
    this.textViewBadgeNewRankPos = textViewBadgeNewRankPos;
    this.textViewNewRankPoint = textViewNewRankPoint;
    this.textViewNewRankTitle = textViewNewRankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhAuthorNewRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned root is the new row; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.vh_author_new_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhAuthorNewRankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Example: with profile_view absent, the three earlier lookups succeed, id becomes
    // R.id.profile_view, and the text view lookups after it never run.
    missingId: {
      // The id is badge_rank while the field is badgeRank; the field name is the camel-case form
      // of the snake-case id, as with profile_view below.
      id = R.id.badge_rank;
      FrameLayout badgeRank = ViewBindings.findChildViewById(rootView, id);
      if (badgeRank == null) {
        break missingId;
      }

      id = R.id.iconCoinRank;
      AppCompatImageView iconCoinRank = ViewBindings.findChildViewById(rootView, id);
      if (iconCoinRank == null) {
        break missingId;
      }

      id = R.id.llNewRankCoin;
      Group llNewRankCoin = (Group) ViewBindings.findChildViewById(rootView, id);
      if (llNewRankCoin == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, because findChildViewById searches only
      // below the root; a top element that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textViewBadgeNewRankPos;
      AppCompatTextView textViewBadgeNewRankPos = ViewBindings.findChildViewById(rootView, id);
      if (textViewBadgeNewRankPos == null) {
        break missingId;
      }

      id = R.id.textViewNewRankPoint;
      AppCompatTextView textViewNewRankPoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankPoint == null) {
        break missingId;
      }

      id = R.id.textViewNewRankTitle;
      AppCompatTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      return new VhAuthorNewRankBinding((ConstraintLayout) rootView, badgeRank, iconCoinRank,
          llNewRankCoin, profileView, root, textViewBadgeNewRankPos, textViewNewRankPoint,
          textViewNewRankTitle);
    }
    // Only reachable after a break, so id is always the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
