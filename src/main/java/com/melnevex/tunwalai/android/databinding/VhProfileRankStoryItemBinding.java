/*
 * Binds the vh_profile_rank_story_item layout, a ConstraintLayout row with cover, badges,
 * countdown, index, stat count and title views. inflate creates the tree and passes it to bind.
 * bind checks each child in a fixed order and builds the binding only once all are found. The
 * layout_promote child is not stored as a view: it is passed on to LayoutPromoteBinding.bind, and
 * the nested binding that returns is kept, so the promote block's own views are reached through
 * layoutPromote.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;

public final class VhProfileRankStoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final AppCompatImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final AppCompatImageView imageViewCover;

  /**
   * A nested binding rather than a view; its root is the layout_promote child found in bind.
   */
  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewIndex;

  /**
   * A custom text view from the app's own view package; bind casts the found view to this type.
   */
  @NonNull
  public final DrawableTextView textViewStatCount;

  @NonNull
  public final LeadingIconTextView textViewTitle;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Takes the nested promote binding as given. Direct callers must build it themselves, while bind
   * builds it from the found view.
   */
  public VhProfileRankStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeEnd, @NonNull AppCompatImageView badgeExclusive,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull AppCompatImageView imageViewCover, @NonNull LayoutPromoteBinding layoutPromote,
      @NonNull TextView textViewCategory, @NonNull TextView textViewCountdown,
      @NonNull TextView textViewIndex, @NonNull DrawableTextView textViewStatCount,
      @NonNull LeadingIconTextView textViewTitle, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewCover = imageViewCover;
    this.layoutPromote = layoutPromote;
    this.textViewCategory = textViewCategory;
    this.textViewCountdown = textViewCountdown;
    this.textViewIndex = textViewIndex;
    this.textViewStatCount = textViewStatCount;
    this.textViewTitle = textViewTitle;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhProfileRankStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.vh_profile_rank_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve children in order and returns the binding, or throws naming the first
   * missing id; the root must be a ConstraintLayout.
   */
  @NonNull
  public static VhProfileRankStoryItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; leave the block on the first one missing.
    int id;
    // id is reassigned before each lookup; e.g. if textView_countdown is absent, id stays
    // R.id.textView_countdown and the index, stat count, title and mask lookups never run.
    missingId: {
      id = R.id.badge_end;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badge_exclusive;
      AppCompatImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.image_view_ai_cover_badge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.image_view_ai_cover_mask_icon;
      ImageView imageViewAiCoverMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverMaskIcon == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_promote;
      // Found as a plain View because only its presence is checked here; its own child views are
      // resolved by the nested bind on the next line.
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception raised inside it surfaces before
      // text_view_category is checked.
      LayoutPromoteBinding binding_layoutPromote = LayoutPromoteBinding.bind(layoutPromote);

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      // This id keeps the mixed-case name textView_countdown, unlike the text_view_ ids around it,
      // and must match the layout exactly.
      id = R.id.textView_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_index;
      TextView textViewIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndex == null) {
        break missingId;
      }

      id = R.id.text_view_stat_count;
      DrawableTextView textViewStatCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatCount == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      LeadingIconTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_ai_cover_mask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw layout_promote view; the ConstraintLayout cast of
      // the root happens only here, after all lookups.
      return new VhProfileRankStoryItemBinding((ConstraintLayout) rootView, badgeEnd,
          badgeExclusive, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCover,
          binding_layoutPromote, textViewCategory, textViewCountdown, textViewIndex,
          textViewStatCount, textViewTitle, viewAiCoverMask);
    }
    // getResourceName gives the failing entry's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
