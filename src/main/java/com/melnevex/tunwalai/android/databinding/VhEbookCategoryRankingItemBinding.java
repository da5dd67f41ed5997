/*
 * Gives typed access to the root ConstraintLayout and fourteen child views of the
 * vh_ebook_category_ranking_item layout, so callers use fields instead of repeated id lookups.
 * Control enters through inflate, which builds the tree and passes its root to bind, or through
 * bind directly with a tree the caller already holds. bind resolves each required child by id in a
 * fixed order. It either returns a filled instance or throws on the first id it cannot find. An
 * instance keeps no state beyond these final references, set once by the constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhEbookCategoryRankingItemBinding implements ViewBinding {
    /**
     * bind obtains this by casting the passed view, so a layout whose top element is not a
     * ConstraintLayout fails there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView badgeExclusive;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView imageViewAiCoverBadge;

    @NonNull
    public final ImageView imageViewAiCoverMaskIcon;

    @NonNull
    public final ImageView imageViewContentType;

    @NonNull
    public final ImageView imageViewCover;

    @NonNull
    public final ImageView imageViewFlashSaleDuration;

    @NonNull
    public final CardView layoutCover;

    @NonNull
    public final TextView textViewAuthorName;

    @NonNull
    public final TextView textViewDiscountedPrice;

    @NonNull
    public final TextView textViewFlashSaleDuration;

    @NonNull
    public final TextView textViewPrice;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final FrameLayout viewAiCoverMask;

    public VhEbookCategoryRankingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeExclusive,
            @NonNull Barrier barrier, @NonNull ImageView imageViewAiCoverBadge,
            @NonNull ImageView imageViewAiCoverMaskIcon, @NonNull ImageView imageViewContentType,
            @NonNull ImageView imageViewCover, @NonNull ImageView imageViewFlashSaleDuration,
            @NonNull CardView layoutCover, @NonNull TextView textViewAuthorName,
            @NonNull TextView textViewDiscountedPrice, @NonNull TextView textViewFlashSaleDuration,
            @NonNull TextView textViewPrice, @NonNull TextView textViewTitle,
            @NonNull FrameLayout viewAiCoverMask) {
        this.rootView = rootView;
        this.badgeExclusive = badgeExclusive;
        this.barrier = barrier;
        this.imageViewAiCoverBadge = imageViewAiCoverBadge;
        this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
        this.imageViewContentType = imageViewContentType;
        this.imageViewCover = imageViewCover;
        this.imageViewFlashSaleDuration = imageViewFlashSaleDuration;
        this.layoutCover = layoutCover;
        this.textViewAuthorName = textViewAuthorName;
        this.textViewDiscountedPrice = textViewDiscountedPrice;
        this.textViewFlashSaleDuration = textViewFlashSaleDuration;
        this.textViewPrice = textViewPrice;
        this.textViewTitle = textViewTitle;
        this.viewAiCoverMask = viewAiCoverMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VhEbookCategoryRankingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because inflate with true returns parent
        // instead of the new view; passing parent still lets the inflater build layout params for
        // root from it.
        View root = inflater.inflate(R.layout.vh_ebook_category_ranking_item, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a lookup failure throws with root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static VhEbookCategoryRankingItemBinding bind(@NonNull View rootView) {
        // Each lookup assigns id first, so when the block is left early id still holds the id that
        // was not found.
        int id;
        missingId: {
            id = R.id.badge_exclusive;
            // findChildViewById is generic and its result is cast to the declared type on
            // assignment; a view with this id but another class throws ClassCastException rather
            // than breaking out.
            ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
            if (badgeExclusive == null) {
                break missingId;
            }

            // Lookups stop at the first miss: if badge_exclusive exists but barrier does not, id
            // equals R.id.barrier on leaving the block and only that name is reported, even if
            // later views are absent too.
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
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

            id = R.id.imageView_content_type;
            ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
            if (imageViewContentType == null) {
                break missingId;
            }

            id = R.id.imageViewCover;
            ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCover == null) {
                break missingId;
            }

            id = R.id.imageView_flashSaleDuration;
            ImageView imageViewFlashSaleDuration = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFlashSaleDuration == null) {
                break missingId;
            }

            id = R.id.layoutCover;
            CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
            if (layoutCover == null) {
                break missingId;
            }

            id = R.id.textView_authorName;
            TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (textViewAuthorName == null) {
                break missingId;
            }

            id = R.id.textView_discountedPrice;
            TextView textViewDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewDiscountedPrice == null) {
                break missingId;
            }

            id = R.id.textView_flashSaleDuration;
            TextView textViewFlashSaleDuration = ViewBindings.findChildViewById(rootView, id);
            if (textViewFlashSaleDuration == null) {
                break missingId;
            }

            id = R.id.textViewPrice;
            TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewPrice == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.viewAiCoverMask;
            FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
            if (viewAiCoverMask == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null.
            return new VhEbookCategoryRankingItemBinding((ConstraintLayout) rootView, badgeExclusive, barrier,
                    imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewContentType, imageViewCover,
                    imageViewFlashSaleDuration, layoutCover, textViewAuthorName, textViewDiscountedPrice,
                    textViewFlashSaleDuration, textViewPrice, textViewTitle, viewAiCoverMask);
        }
        // getResourceName turns the int id into a readable resource name for the message; it
        // throws Resources.NotFoundException if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means bind hands back a complete binding or nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
