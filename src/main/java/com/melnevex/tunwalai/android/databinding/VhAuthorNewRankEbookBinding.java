/*
 * Binds the ebook variant of the author ranking row, layout vh_author_new_rank_ebook, whose
 * ConstraintLayout root carries a badge, a profile view and two text views. inflate builds the
 * tree, and bind looks up the four children in order, reusing the root for the root field. A
 * missing child ends the lookup with an exception that names it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhAuthorNewRankEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout badgeRank;

  @NonNull
  public final ProfileFrameView profileView;

  /**
   * Refers to the same ConstraintLayout as rootView, since bind takes it from the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView textViewBadgeNewRankPos;

  @NonNull
  public final AppCompatTextView textViewNewRankTitle;

  public VhAuthorNewRankEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout badgeRank, @NonNull ProfileFrameView profileView,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView textViewBadgeNewRankPos,
      @NonNull AppCompatTextView textViewNewRankTitle) {
    this.rootView = rootView;
    this.badgeRank = badgeRank;
    this.profileView = profileView;
    this.root = root;
    this.textViewBadgeNewRankPos = textViewBadgeNewRankPos;
    this.textViewNewRankTitle = textViewNewRankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhAuthorNewRankEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so the result is the inflated row; the optional
    // attach happens next.
    View root = inflater.inflate(R.layout.vh_author_new_rank_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhAuthorNewRankEbookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // With textViewNewRankTitle as the only absent view, three lookups pass, id ends as
    // R.id.textViewNewRankTitle, and that name appears in the message.
    missingId: {
      id = R.id.badge_rank;
      FrameLayout badgeRank = ViewBindings.findChildViewById(rootView, id);
      if (badgeRank == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      // There is no null check here because nothing is searched, but the cast throws
      // ClassCastException if the layout's top element is another type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textViewBadgeNewRankPos;
      AppCompatTextView textViewBadgeNewRankPos = ViewBindings.findChildViewById(rootView, id);
      if (textViewBadgeNewRankPos == null) {
        break missingId;
      }

      id = R.id.textViewNewRankTitle;
      AppCompatTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      // rootView and root receive the same object, cast to ConstraintLayout twice.
      return new VhAuthorNewRankEbookBinding((ConstraintLayout) rootView, badgeRank, profileView,
          root, textViewBadgeNewRankPos, textViewNewRankTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
