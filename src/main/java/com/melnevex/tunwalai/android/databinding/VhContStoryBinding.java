/*
 * Holds typed references to the ten child views of the vh_cont_story layout, plus its
 * ConstraintLayout root. inflate builds the view tree from the layout resource and hands it to
 * bind. bind looks up every child by id and calls the constructor only after all ten are found.
 * Callers may also call bind directly on a view they inflated themselves. Every field is final and
 * set once, so a binding stays tied to the one view tree it was built from.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhContStoryBinding implements ViewBinding {
  /**
   * Top view of the layout and the value of getRoot; bind obtains it by casting the view it was
   * given, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final AppCompatImageView imageViewBookMedalIcon;

  @NonNull
  public final AppCompatImageView imageViewContStory;

  @NonNull
  public final CardView layoutHeader;

  @NonNull
  public final AppCompatTextView textViewContStoryChap;

  @NonNull
  public final DrawableTextView textViewContStoryName;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  public VhContStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeEnd,
      @NonNull ImageView badgeExclusive, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull AppCompatImageView imageViewBookMedalIcon,
      @NonNull AppCompatImageView imageViewContStory, @NonNull CardView layoutHeader,
      @NonNull AppCompatTextView textViewContStoryChap,
      @NonNull DrawableTextView textViewContStoryName, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewBookMedalIcon = imageViewBookMedalIcon;
    this.imageViewContStory = imageViewContStory;
    this.layoutHeader = layoutHeader;
    this.textViewContStoryChap = textViewContStoryChap;
    this.textViewContStoryName = textViewContStoryName;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhContStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, even when attaching, so parent only supplies layout
    // params for the root; the addView call below does the actual attaching.
    View root = inflater.inflate(R.layout.vh_cont_story, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. The root is added
    // before bind runs, so if a child is missing, bind throws while the new view is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhContStoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id always holds the id most recently searched for, so after a break it names the view that
    // was not found. For example, if badge_end is found but badge_exclusive is not, the chain
    // stops there, later ids are never searched, and the error names badge_exclusive.
    missingId: {
      id = R.id.badge_end;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverBadge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverMaskIcon;
      ImageView imageViewAiCoverMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverMaskIcon == null) {
        break missingId;
      }

      id = R.id.imageViewBookMedalIcon;
      AppCompatImageView imageViewBookMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookMedalIcon == null) {
        break missingId;
      }

      id = R.id.imageViewContStory;
      AppCompatImageView imageViewContStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContStory == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      CardView layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.textViewContStoryChap;
      AppCompatTextView textViewContStoryChap = ViewBindings.findChildViewById(rootView, id);
      if (textViewContStoryChap == null) {
        break missingId;
      }

      id = R.id.textViewContStoryName;
      DrawableTextView textViewContStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewContStoryName == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new VhContStoryBinding((ConstraintLayout) rootView, badgeEnd, badgeExclusive,
          imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewBookMedalIcon, imageViewContStory,
          layoutHeader, textViewContStoryChap, textViewContStoryName, viewAiCoverMask);
    }
    // Turns the numeric id into its full resource name in package:id/entry form, such as
    // com.melnevex.tunwalai.android:id/badge_exclusive, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
