/*
 * Binds the vh_profile_story_item layout to nine typed child-view fields plus its root. inflate
 * builds the view tree from that resource and passes the new root to bind. bind looks up each
 * child by id in a fixed order and then calls the constructor, so every field of a returned
 * instance is non-null. If an id is not found, bind throws NullPointerException naming that id
 * instead of returning a partial binding.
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

public final class VhProfileStoryItemBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final AppCompatImageView imageViewEnd;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewCountdown;

  /**
   * Typed as the app's DrawableTextView, so the view under textViewTitle must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DrawableTextView textViewTitle;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Only stores references and does no lookup or check, so code calling it directly must supply
   * the views itself.
   */
  public VhProfileStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewAiCoverMaskIcon, @NonNull ImageView imageViewCover,
      @NonNull AppCompatImageView imageViewEnd, @NonNull TextView textViewCategory,
      @NonNull TextView textViewCountdown, @NonNull DrawableTextView textViewTitle,
      @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewCover = imageViewCover;
    this.imageViewEnd = imageViewEnd;
    this.textViewCategory = textViewCategory;
    this.textViewCountdown = textViewCountdown;
    this.textViewTitle = textViewTitle;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhProfileStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent to build the root's layout params without
    // attaching it; whether to attach is decided separately below.
    View root = inflater.inflate(R.layout.vh_profile_story_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a caller asking to attach must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhProfileStoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after it and skips the constructor,
    // so reaching the return means all nine lookups succeeded.
    missingId: {
      id = R.id.badgeExclusive;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view of another class under this id throws ClassCastException rather than
      // breaking out.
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

      // Example: if the first three lookups succeed and this one returns null, id still holds
      // R.id.imageViewCover at the break, so the message names it and the remaining five views are
      // never looked up.
      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewEnd;
      AppCompatImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.textViewCategory;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.textViewCountdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException, even after every child was found.
      return new VhProfileStoryItemBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCover, imageViewEnd,
          textViewCategory, textViewCountdown, textViewTitle, viewAiCoverMask);
    }
    // getResourceName returns the full name in package:type/entry form; an id unknown to the
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
