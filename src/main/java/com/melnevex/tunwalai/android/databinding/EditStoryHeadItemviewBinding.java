/*
 * Holds typed references to the views of the edit_story_head_itemview layout, so callers need not
 * look each one up again. Callers either use inflate, which inflates the layout and passes its
 * root to bind, or call bind on a root they already have. bind finds each required child in a
 * fixed order and wraps the two included banner views in their own binding classes. It then passes
 * everything to the constructor. The first view it cannot find stops it with a
 * NullPointerException that names that view's resource, and the finished object only stores
 * references.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.tunwalai.android.R;

public final class EditStoryHeadItemviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clExclusive;
    @NonNull
    public final ImageView imageViewAiCoverBadge;
    @NonNull
    public final ImageView imageViewAiCoverMaskIcon;
    @NonNull
    public final ImageView imageViewClosedPurchase;
    @NonNull
    public final ImageView imageViewEndStat;

    @NonNull
    public final ImageView imgCover;

    /**
     * Refers to the same object as rootView, because bind fills it by casting the root rather than
     * by a child lookup.
     */
    @NonNull
    public final ConstraintLayout layoutBgHead;

    @NonNull
    public final CardView layoutCover;

    /**
     * Holds the binding that LayoutExclusiveBannerBinding.bind built on the view found under
     * R.id.layout_exclusive, not that raw view.
     */
    @NonNull
    public final LayoutExclusiveBannerBinding layoutExclusive;

    @NonNull
    public final LayoutLeadTimeBannerBinding layoutLeadTime;

    @NonNull
    public final TextView layoutPreview;

    @NonNull
    public final LinearLayout layoutWriterIllustrator;

    /**
     * Only the reference is bound here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerViewKeyWord;

    @NonNull
    public final LottieAnimationView storyPopup;

    @NonNull
    public final TextView textViewAuthorName;

    @NonNull
    public final TextView textViewCategory;

    @NonNull
    public final TextView textViewIllustratorName;

    @NonNull
    public final TextView textViewTitleStory;

    @NonNull
    public final TextView textViewUpdateDate;

    @NonNull
    public final FrameLayout viewAiCoverMask;

    @NonNull
    public final View viewIllustratorDivider;

    /**
     * Only stores what it is given and checks nothing, so missing views are caught in bind. Many
     * arguments share a type, so a swapped argument in bind's positional call would still compile
     * and bind the wrong view.
     */
    public EditStoryHeadItemviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clExclusive, @NonNull ImageView imageViewAiCoverBadge,
            @NonNull ImageView imageViewAiCoverMaskIcon,
            @NonNull ImageView imageViewClosedPurchase, @NonNull ImageView imageViewEndStat,
            @NonNull ImageView imgCover, @NonNull ConstraintLayout layoutBgHead,
            @NonNull CardView layoutCover, @NonNull LayoutExclusiveBannerBinding layoutExclusive,
            @NonNull LayoutLeadTimeBannerBinding layoutLeadTime, @NonNull TextView layoutPreview,
            @NonNull LinearLayout layoutWriterIllustrator, @NonNull RecyclerView recyclerViewKeyWord,
            @NonNull LottieAnimationView storyPopup, @NonNull TextView textViewAuthorName,
            @NonNull TextView textViewCategory, @NonNull TextView textViewIllustratorName,
            @NonNull TextView textViewTitleStory, @NonNull TextView textViewUpdateDate,
            @NonNull FrameLayout viewAiCoverMask, @NonNull View viewIllustratorDivider) {
        this.rootView = rootView;
        this.clExclusive = clExclusive;
        this.imageViewAiCoverBadge = imageViewAiCoverBadge;
        this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
        this.imageViewClosedPurchase = imageViewClosedPurchase;
        this.imageViewEndStat = imageViewEndStat;
        this.imgCover = imgCover;
        this.layoutBgHead = layoutBgHead;
        this.layoutCover = layoutCover;
        this.layoutExclusive = layoutExclusive;
        this.layoutLeadTime = layoutLeadTime;
        this.layoutPreview = layoutPreview;
        this.layoutWriterIllustrator = layoutWriterIllustrator;
        this.recyclerViewKeyWord = recyclerViewKeyWord;
        this.storyPopup = storyPopup;
        this.textViewAuthorName = textViewAuthorName;
        this.textViewCategory = textViewCategory;
        this.textViewIllustratorName = textViewIllustratorName;
        this.textViewTitleStory = textViewTitleStory;
        this.textViewUpdateDate = textViewUpdateDate;
        this.viewAiCoverMask = viewAiCoverMask;
        this.viewIllustratorDivider = viewIllustratorDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returned by getRoot. bind sets it by casting the view it received, so the layout's root must
     * be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static EditStoryHeadItemviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching. The root returned is then the layout's own root and not parent, which bind
        // needs.
        View root = inflater.inflate(R.layout.edit_story_head_itemview, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here and attachToParent was true, the root has already been added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static EditStoryHeadItemviewBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that when the labelled block is left early it still holds the
        // ID of the view that was not found.
        int id;
        // Each break jumps past the constructor call to the error path below. Falling through to
        // the return is the only way to get a binding.
        missingId: {
            id = R.id.cl_exclusive;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when none has this ID. If the view it finds has
            // another type, the cast throws ClassCastException instead.
            ConstraintLayout clExclusive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clExclusive == null) {
                break missingId;
            }

            id = R.id.image_view_ai_cover_badge;
            ImageView imageViewAiCoverBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewAiCoverBadge == null) {
                break missingId;
            }

            id = R.id.image_view_ai_cover_mask_icon;
            ImageView imageViewAiCoverMaskIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewAiCoverMaskIcon == null) {
                break missingId;
            }

            // Handled like the other lookups: a null result breaks out, and the message is built
            // from this numeric ID.
            id = 2131363344;
            ImageView imageViewClosedPurchase = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewClosedPurchase == null) {
                break missingId;
            }

            id = R.id.image_view_end_stat;
            ImageView imageViewEndStat = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewEndStat == null) {
                break missingId;
            }

            id = R.id.img_cover;
            ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }

            // The background header layout is the root view itself
            ConstraintLayout layoutBgHead = (ConstraintLayout) rootView;

            id = R.id.layout_cover;
            CardView layoutCover = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (layoutCover == null) {
                break missingId;
            }

            id = R.id.layout_exclusive;
            // Looked up as a plain View because the included layout is wrapped by its own binding
            // class just below.
            View layoutExclusive = ViewBindings.findChildViewById(rootView, id);
            if (layoutExclusive == null) {
                break missingId;
            }
            // Runs only after the null check above, so this bind never receives null. Any
            // exception it raises for its own children passes out of this method uncaught.
            LayoutExclusiveBannerBinding binding_layoutExclusive = LayoutExclusiveBannerBinding.bind(layoutExclusive);

            id = R.id.layout_lead_time;
            View layoutLeadTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeadTime == null) {
                break missingId;
            }
            // Same pattern as the exclusive banner: a presence check first, then the included
            // layout's own bind.
            LayoutLeadTimeBannerBinding binding_layoutLeadTime = LayoutLeadTimeBannerBinding.bind(layoutLeadTime);

            id = R.id.layout_preview;
            TextView layoutPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (layoutPreview == null) {
                break missingId;
            }

            id = R.id.layout_writer_illustrator;
            LinearLayout layoutWriterIllustrator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutWriterIllustrator == null) {
                break missingId;
            }

            id = R.id.recycler_view_key_word;
            RecyclerView recyclerViewKeyWord = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewKeyWord == null) {
                break missingId;
            }

            id = R.id.story_popup;
            LottieAnimationView storyPopup = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (storyPopup == null) {
                break missingId;
            }

            id = R.id.text_view_author_name;
            TextView textViewAuthorName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewAuthorName == null) {
                break missingId;
            }

            id = R.id.text_view_category;
            TextView textViewCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewCategory == null) {
                break missingId;
            }

            id = R.id.text_view_illustrator_name;
            TextView textViewIllustratorName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewIllustratorName == null) {
                break missingId;
            }

            id = R.id.text_view_title_story;
            TextView textViewTitleStory = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleStory == null) {
                break missingId;
            }

            id = R.id.text_view_update_date;
            TextView textViewUpdateDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewUpdateDate == null) {
                break missingId;
            }

            id = R.id.view_ai_cover_mask;
            FrameLayout viewAiCoverMask = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewAiCoverMask == null) {
                break missingId;
            }

            id = R.id.view_illustrator_divider;
            // Declared as a plain View, so no cast can fail here; only its presence is checked.
            View viewIllustratorDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewIllustratorDivider == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The rootView cast here yields the
            // same object that was assigned to layoutBgHead earlier.
            return new EditStoryHeadItemviewBinding((ConstraintLayout) rootView, clExclusive,
                    imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewClosedPurchase,
                    imageViewEndStat, imgCover, layoutBgHead, layoutCover, binding_layoutExclusive,
                    binding_layoutLeadTime, layoutPreview, layoutWriterIllustrator, recyclerViewKeyWord,
                    storyPopup, textViewAuthorName, textViewCategory, textViewIllustratorName,
                    textViewTitleStory, textViewUpdateDate, viewAiCoverMask, viewIllustratorDivider);
        }
        // getResourceName turns the numeric ID into a full resource name, for example one ending
        // in id/img_cover when imgCover was absent. If the ID has no resource entry, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning means no caller ever gets a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
