/*
 * Gives typed access to the root ConstraintLayout and nine child views of the
 * vh_ebook_cont_list_item layout. inflate builds the tree with attachToRoot false, optionally adds
 * it to parent itself, then passes the root to bind. bind finds each child by id in declaration
 * order and returns a new instance only when all nine are present; otherwise it throws naming the
 * first absent id. The fields are final and set once, so each keeps pointing at the view found
 * during bind.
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

public final class VhEbookContListItemBinding implements ViewBinding {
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

    /**
     * Here layoutCover is a ConstraintLayout found under the root, while the card is the separate
     * CardView field; each is checked against its own type by the cast on assignment in bind.
     */
    @NonNull
    public final ConstraintLayout layoutCover;

    @NonNull
    public final TextView textViewChapterName;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final FrameLayout viewAiCoverMask;

    /**
     * No argument is checked here; code calling this constructor directly must supply the views
     * itself, since only bind performs the lookups.
     */
    public VhEbookContListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeExclusive,
            @NonNull CardView cardView, @NonNull ImageView imageViewAiCoverBadge,
            @NonNull ImageView imageViewAiCoverMaskIcon, @NonNull ImageView imageViewCover,
            @NonNull ConstraintLayout layoutCover, @NonNull TextView textViewChapterName,
            @NonNull TextView textViewTitle, @NonNull FrameLayout viewAiCoverMask) {
        this.rootView = rootView;
        this.badgeExclusive = badgeExclusive;
        this.cardView = cardView;
        this.imageViewAiCoverBadge = imageViewAiCoverBadge;
        this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
        this.imageViewCover = imageViewCover;
        this.layoutCover = layoutCover;
        this.textViewChapterName = textViewChapterName;
        this.textViewTitle = textViewTitle;
        this.viewAiCoverMask = viewAiCoverMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VhEbookContListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets the inflater size root using parent's layout
        // params while returning root itself rather than parent.
        View root = inflater.inflate(R.layout.vh_ebook_cont_list_item, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VhEbookContListItemBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, which is the one reported if the block exits
        // early.
        int id;
        missingId: {
            id = R.id.badge_exclusive;
            ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
            if (badgeExclusive == null) {
                break missingId;
            }

            id = R.id.card_view;
            // The order of lookups decides what is reported: with badge_exclusive found and
            // card_view absent, the break happens here and the message names card_view, not any
            // later missing view.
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

            id = R.id.textView_chapterName;
            TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
            if (textViewChapterName == null) {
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

            // All nine lookups succeeded; rootView is cast to ConstraintLayout, which throws
            // ClassCastException if the top element has another type.
            return new VhEbookContListItemBinding((ConstraintLayout) rootView, badgeExclusive, cardView,
                    imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCover, layoutCover,
                    textViewChapterName, textViewTitle, viewAiCoverMask);
        }
        // The message carries the full resource name of the missing id, resolved from rootView's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
