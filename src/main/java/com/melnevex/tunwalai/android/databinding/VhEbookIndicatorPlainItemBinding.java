/*
 * Gives typed access to the root ConstraintLayout and fourteen child views of the
 * vh_ebook_indicator_plain_item layout, two of them of the app's DrawableTextView type. inflate
 * creates the tree without attaching it, adds it to parent when asked, and then hands the root to
 * bind. bind resolves each required child by id in a fixed order. It returns a filled instance
 * only if every lookup succeeds and otherwise throws with the first absent id. The instance holds
 * only final references assigned once in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhEbookIndicatorPlainItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView badgeExclusive;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageViewAiCoverBadge;

    @NonNull
    public final ImageView imageViewAiCoverMaskIcon;

    @NonNull
    public final ImageView imageViewCover;

    @NonNull
    public final ConstraintLayout layoutCover;

    @NonNull
    public final TextView textReviewCount;

    @NonNull
    public final TextView textViewCategory;

    @NonNull
    public final TextView textViewFlashSale;

    @NonNull
    public final TextView textViewFullPrice;

    @NonNull
    public final TextView textViewPrice;

    /**
     * Declared as DrawableTextView, so the view with this id must be that class or a subclass; a
     * plain TextView there fails the cast in bind.
     */
    @NonNull
    public final DrawableTextView textViewTitle;

    @NonNull
    public final DrawableTextView textViewWriterName;

    @NonNull
    public final FrameLayout viewAiCoverMask;

    /**
     * Takes all fifteen references positionally; several share a type, so swapping two TextView
     * arguments still compiles but binds the wrong fields. bind passes them in the order the
     * fields are declared.
     */
    public VhEbookIndicatorPlainItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeExclusive,
            @NonNull CardView cardView, @NonNull ImageView imageViewAiCoverBadge,
            @NonNull ImageView imageViewAiCoverMaskIcon, @NonNull ImageView imageViewCover,
            @NonNull ConstraintLayout layoutCover, @NonNull TextView textReviewCount,
            @NonNull TextView textViewCategory, @NonNull TextView textViewFlashSale,
            @NonNull TextView textViewFullPrice, @NonNull TextView textViewPrice,
            @NonNull DrawableTextView textViewTitle, @NonNull DrawableTextView textViewWriterName,
            @NonNull FrameLayout viewAiCoverMask) {
        this.rootView = rootView;
        this.badgeExclusive = badgeExclusive;
        this.cardView = cardView;
        this.imageViewAiCoverBadge = imageViewAiCoverBadge;
        this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
        this.imageViewCover = imageViewCover;
        this.layoutCover = layoutCover;
        this.textReviewCount = textReviewCount;
        this.textViewCategory = textViewCategory;
        this.textViewFlashSale = textViewFlashSale;
        this.textViewFullPrice = textViewFullPrice;
        this.textViewPrice = textViewPrice;
        this.textViewTitle = textViewTitle;
        this.textViewWriterName = textViewWriterName;
        this.viewAiCoverMask = viewAiCoverMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VhEbookIndicatorPlainItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which bind needs for its cast, while parent still supplies layout params.
        View root = inflater.inflate(R.layout.vh_ebook_indicator_plain_item, parent, false);
        // parent must be non-null whenever attachToParent is true, as addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any attach has already happened when bind runs, so a missing id throws after root is in
        // parent.
        return bind(root);
    }

    @NonNull
    public static VhEbookIndicatorPlainItemBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so its last value is the one that failed when the block is
        // left early.
        int id;
        // The only way out of this block besides the return is a break, which leads to the
        // exception below.
        missingId: {
            id = R.id.badge_exclusive;
            ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
            if (badgeExclusive == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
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

            id = R.id.imageViewCover;
            ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCover == null) {
                break missingId;
            }

            id = R.id.layoutCover;
            ConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
            if (layoutCover == null) {
                break missingId;
            }

            // Lookups go in order and stop at the first miss: if everything up to layoutCover
            // exists but textReviewCount does not, id holds R.id.textReviewCount and that is the
            // name reported, whatever else is absent.
            id = R.id.textReviewCount;
            TextView textReviewCount = ViewBindings.findChildViewById(rootView, id);
            if (textReviewCount == null) {
                break missingId;
            }

            id = R.id.textViewCategory;
            TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
            if (textViewCategory == null) {
                break missingId;
            }

            id = R.id.textViewFlashSale;
            TextView textViewFlashSale = ViewBindings.findChildViewById(rootView, id);
            if (textViewFlashSale == null) {
                break missingId;
            }

            id = R.id.textViewFullPrice;
            TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewFullPrice == null) {
                break missingId;
            }

            id = R.id.textViewPrice;
            TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewPrice == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            // The generic lookup is cast to DrawableTextView on assignment; a found view of
            // another class throws ClassCastException instead of taking the break.
            DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textViewWriterName;
            DrawableTextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
            if (textViewWriterName == null) {
                break missingId;
            }

            id = R.id.viewAiCoverMask;
            FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
            if (viewAiCoverMask == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups returned non-null views.
            return new VhEbookIndicatorPlainItemBinding((ConstraintLayout) rootView, badgeExclusive, cardView,
                    imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCover, layoutCover, textReviewCount,
                    textViewCategory, textViewFlashSale, textViewFullPrice, textViewPrice, textViewTitle,
                    textViewWriterName, viewAiCoverMask);
        }
        // Resolves the int id to its resource name for a readable message; an id with no resource
        // entry makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
