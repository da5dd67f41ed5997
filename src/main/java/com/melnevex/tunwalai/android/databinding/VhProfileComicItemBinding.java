/*
 * Binds the vh_profile_comic_item layout and exposes nine required child views: several images,
 * three texts and a FrameLayout. inflate creates the tree and passes its root to bind, which looks
 * up each child by id in a fixed order and returns a binding only when all are found; otherwise it
 * throws naming the first missing id. Some fields have narrower types than plain ImageView or
 * TextView, so the layout must declare those exact classes or subclasses for the casts in bind to
 * succeed.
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

public final class VhProfileComicItemBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot and cast to ConstraintLayout in bind.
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

    /**
     * Typed as AppCompatImageView, so the view with id imageView_end must be that class or a
     * subclass.
     */
    @NonNull
    public final AppCompatImageView imageViewEnd;

    @NonNull
    public final TextView textViewCategory;

    @NonNull
    public final TextView textViewCountdown;

    /**
     * Typed as the app's DrawableTextView, so textView_title must be declared with that class in
     * the layout.
     */
    @NonNull
    public final DrawableTextView textViewTitle;

    /**
     * Its id is R.id.viewAiCoverMask, written in camel case without an underscore, which the
     * layout must match exactly.
     */
    @NonNull
    public final FrameLayout viewAiCoverMask;

    /**
     * Stores the views as given with no checks; bind is the path that ensures none is null.
     */
    public VhProfileComicItemBinding(@NonNull ConstraintLayout rootView,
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
    public static VhProfileComicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root itself reaches bind; when attachToParent
        // is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.vh_profile_comic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in the order below and stops at the first missing one, so if
     * textView_countdown and viewAiCoverMask were both absent, the exception would name
     * textView_countdown.
     */
    @NonNull
    public static VhProfileComicItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.badge_exclusive;
            ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
            if (badgeExclusive == null) {
                break missingId;
            }

            id = R.id.imageView_aiCoverBadge;
            ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAiCoverBadge == null) {
                break missingId;
            }

            id = R.id.imageView_aiCoverMaskIcon;
            ImageView imageViewAiCoverMaskIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAiCoverMaskIcon == null) {
                break missingId;
            }

            id = R.id.imageView_cover;
            ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCover == null) {
                break missingId;
            }

            id = R.id.imageView_end;
            // The generic lookup is cast on assignment, so a plain ImageView carrying this id
            // fails with ClassCastException rather than the missing-view exception.
            AppCompatImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
            if (imageViewEnd == null) {
                break missingId;
            }

            id = R.id.textView_category;
            TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
            if (textViewCategory == null) {
                break missingId;
            }

            id = R.id.textView_countdown;
            TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
            if (textViewCountdown == null) {
                break missingId;
            }

            id = R.id.textView_title;
            DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.viewAiCoverMask;
            FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
            if (viewAiCoverMask == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the root must be a ConstraintLayout or
            // the cast fails.
            return new VhProfileComicItemBinding((ConstraintLayout) rootView, badgeExclusive,
                    imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCover, imageViewEnd,
                    textViewCategory, textViewCountdown, textViewTitle, viewAiCoverMask);
        }
        // id still holds the failed lookup's id, which is turned into its full package:id/entry
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
