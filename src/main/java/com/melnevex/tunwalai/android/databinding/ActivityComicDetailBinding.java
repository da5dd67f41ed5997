/*
 * Ties the activity_comic_detail layout to typed, final fields so callers reach its views without
 * repeated id lookups. inflate() expands the layout, optionally adds it to a parent, and hands the
 * root to bind(). bind() looks up each required child by id, wraps each included sub-layout in its
 * own binding class, and passes everything to the constructor. bind() either returns an instance
 * with every field filled or throws NullPointerException naming the first id it could not find, so
 * callers never receive a partly filled binding from it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.melnevex.shared.models.R;
import com.melnevex.tunwalai.android.ui.ContactWriterView;
import com.melnevex.tunwalai.android.view.StoryLeadingIconTextView;
import com.willy.ratingbar.BaseRatingBar;

/**
 * Holds references to views that already exist in an inflated tree and creates no views itself.
 * The references are final, so they reflect the tree as it was at bind time; views added or
 * replaced later are not picked up.
 */
public final class ActivityComicDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot(). When the instance comes from bind(), this is the exact view passed to
     * bind(), cast to ConstraintLayout, and it is the same object as the rootView field further
     * down.
     */
    @NonNull
    public final ConstraintLayout rootView_;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Button buttonStartRead;

    @NonNull
    public final CardView cardViewInformationButton;

    @NonNull
    public final ChipGroup categoryPillGroup;

    @NonNull
    public final ConstraintLayout clExclusive;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ContactWriterView contactWriterView;

    @NonNull
    public final ImageView iconComment;

    @NonNull
    public final ImageView iconDonate;

    @NonNull
    public final ImageView iconLike;

    @NonNull
    public final ImageView imageViewAiCoverBadge;

    @NonNull
    public final ImageView imageViewAiCoverMaskIcon;

    @NonNull
    public final ImageView imageViewBack;

    @NonNull
    public final ImageView imageViewCoverHead;

    @NonNull
    public final ImageView imageviewBgBlur;

    @NonNull
    public final ImageView imgAddLibrary;

    @NonNull
    public final ImageView imgShare;

    /**
     * Holds the nested binding for the included header layout, not the included view itself. The
     * header's inner views are reached through this binding's own fields, which its bind() filled
     * when this binding was built.
     */
    @NonNull
    public final LayoutChapterHeaderBinding layoutChapterHeader;

    /**
     * Nested binding built from the view found under id layout_cover_img. Its inner views are
     * reached through this object rather than by a separate lookup.
     */
    @NonNull
    public final LayoutCoverImageClosingPurchaseBinding layoutCoverImg;

    /**
     * Nested binding built from the view found under id layout_exclusive. Do not confuse it with
     * clExclusive, which is a separate ConstraintLayout found by its own id.
     */
    @NonNull
    public final LayoutExclusiveBannerBinding layoutExclusive;

    @NonNull
    public final LinearLayout layoutInformationBottom;

    /**
     * Nested binding built from the view found under id layout_lead_time.
     */
    @NonNull
    public final LayoutLeadTimeBannerBinding layoutLeadTime;

    @NonNull
    public final ConstraintLayout layoutLikeComment;

    @NonNull
    public final ConstraintLayout layoutRating;

    @NonNull
    public final LinearLayout layoutWriterIllustrator;

    /**
     * Holds a ConstraintLayout, the type bind() requires for the view with id linearLayout; code
     * that treats it as a LinearLayout will not compile.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final LinearLayout lnTabBar;

    @NonNull
    public final CircularProgressBar progressAllDownload;

    @NonNull
    public final BaseRatingBar ratingBar;

    /**
     * Filled from an id taken from a different package's R class than most other lookups. The
     * lookup succeeds only if that integer matches the id the view actually carries in the
     * inflated layout.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewIndicator;

    @NonNull
    public final RecyclerView recyclerViewTab;

    /**
     * When built by bind(), this is the same object as rootView_, because bind() passes its cast
     * root for both parameters. Either field may be used, but they are not two distinct views.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding for the included not-found layout, built after the root cast in bind(). Its
     * contents are reached through its own fields.
     */
    @NonNull
    public final LayoutStoryNotFoundBinding storyNotFoundContainer;

    @NonNull
    public final LottieAnimationView storyPopup;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView textViewAuthorName;

    @NonNull
    public final TextView textViewIllustratorName;

    @NonNull
    public final TextView textViewSynopsis;

    @NonNull
    public final StoryLeadingIconTextView textViewTitleStory;

    @NonNull
    public final TextView textViewToolbarTitle;

    /**
     * Like recyclerView, filled from an id resolved through a different package's R class. The
     * lookup depends on that value matching the toolbar's id in this layout.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtEditReview;

    @NonNull
    public final TextView txtReviewCount;

    @NonNull
    public final TextView txtReviewsTotal;

    @NonNull
    public final View view5;

    @NonNull
    public final FrameLayout viewAiCoverMask;

    @NonNull
    public final View viewIllustratorDivider;

    @NonNull
    public final View viewImageCover;

    /**
     * Only assigns references and performs no lookup or null check. bind() calls it only after
     * every lookup has succeeded, so an instance from bind() has no null fields. A caller using
     * this constructor directly has to supply every view itself.
     */
    public ActivityComicDetailBinding(@NonNull ConstraintLayout rootView_,
            @NonNull AppBarLayout appBar,
            @NonNull Button buttonStartRead,
            @NonNull CardView cardViewInformationButton,
            @NonNull ChipGroup categoryPillGroup,
            @NonNull ConstraintLayout clExclusive,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ContactWriterView contactWriterView,
            @NonNull ImageView iconComment,
            @NonNull ImageView iconDonate,
            @NonNull ImageView iconLike,
            @NonNull ImageView imageViewAiCoverBadge,
            @NonNull ImageView imageViewAiCoverMaskIcon,
            @NonNull ImageView imageViewBack,
            @NonNull ImageView imageViewCoverHead,
            @NonNull ImageView imageviewBgBlur,
            @NonNull ImageView imgAddLibrary,
            @NonNull ImageView imgShare,
            @NonNull LayoutChapterHeaderBinding layoutChapterHeader,
            @NonNull LayoutCoverImageClosingPurchaseBinding layoutCoverImg,
            @NonNull LayoutExclusiveBannerBinding layoutExclusive,
            @NonNull LinearLayout layoutInformationBottom,
            @NonNull LayoutLeadTimeBannerBinding layoutLeadTime,
            @NonNull ConstraintLayout layoutLikeComment,
            @NonNull ConstraintLayout layoutRating,
            @NonNull LinearLayout layoutWriterIllustrator,
            @NonNull ConstraintLayout linearLayout,
            @NonNull LinearLayout lnTabBar,
            @NonNull CircularProgressBar progressAllDownload,
            @NonNull BaseRatingBar ratingBar,
            @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView recyclerViewIndicator,
            @NonNull RecyclerView recyclerViewTab,
            @NonNull ConstraintLayout rootView,
            @NonNull LayoutStoryNotFoundBinding storyNotFoundContainer,
            @NonNull LottieAnimationView storyPopup,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView textViewAuthorName,
            @NonNull TextView textViewIllustratorName,
            @NonNull TextView textViewSynopsis,
            @NonNull StoryLeadingIconTextView textViewTitleStory,
            @NonNull TextView textViewToolbarTitle,
            @NonNull Toolbar toolbar,
            @NonNull TextView txtEditReview,
            @NonNull TextView txtReviewCount,
            @NonNull TextView txtReviewsTotal,
            @NonNull View view5,
            @NonNull FrameLayout viewAiCoverMask,
            @NonNull View viewIllustratorDivider,
            @NonNull View viewImageCover) {
        this.rootView_ = rootView_;
        this.appBar = appBar;
        this.buttonStartRead = buttonStartRead;
        this.cardViewInformationButton = cardViewInformationButton;
        this.categoryPillGroup = categoryPillGroup;
        this.clExclusive = clExclusive;
        this.collapsingToolbar = collapsingToolbar;
        this.contactWriterView = contactWriterView;
        this.iconComment = iconComment;
        this.iconDonate = iconDonate;
        this.iconLike = iconLike;
        this.imageViewAiCoverBadge = imageViewAiCoverBadge;
        this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
        this.imageViewBack = imageViewBack;
        this.imageViewCoverHead = imageViewCoverHead;
        this.imageviewBgBlur = imageviewBgBlur;
        this.imgAddLibrary = imgAddLibrary;
        this.imgShare = imgShare;
        this.layoutChapterHeader = layoutChapterHeader;
        this.layoutCoverImg = layoutCoverImg;
        this.layoutExclusive = layoutExclusive;
        this.layoutInformationBottom = layoutInformationBottom;
        this.layoutLeadTime = layoutLeadTime;
        this.layoutLikeComment = layoutLikeComment;
        this.layoutRating = layoutRating;
        this.layoutWriterIllustrator = layoutWriterIllustrator;
        this.linearLayout = linearLayout;
        this.lnTabBar = lnTabBar;
        this.progressAllDownload = progressAllDownload;
        this.ratingBar = ratingBar;
        this.recyclerView = recyclerView;
        this.recyclerViewIndicator = recyclerViewIndicator;
        this.recyclerViewTab = recyclerViewTab;
        this.rootView = rootView;
        this.storyNotFoundContainer = storyNotFoundContainer;
        this.storyPopup = storyPopup;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textViewAuthorName = textViewAuthorName;
        this.textViewIllustratorName = textViewIllustratorName;
        this.textViewSynopsis = textViewSynopsis;
        this.textViewTitleStory = textViewTitleStory;
        this.textViewToolbarTitle = textViewToolbarTitle;
        this.toolbar = toolbar;
        this.txtEditReview = txtEditReview;
        this.txtReviewCount = txtReviewCount;
        this.txtReviewsTotal = txtReviewsTotal;
        this.view5 = view5;
        this.viewAiCoverMask = viewAiCoverMask;
        this.viewIllustratorDivider = viewIllustratorDivider;
        this.viewImageCover = viewImageCover;
    }

    /**
     * Returns rootView_, the outermost view of the bound tree; nested bindings return their own
     * roots, not this one.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    /**
     * Convenience form for callers with no parent. It delegates with a null parent and
     * attachToParent false.
     */
    @NonNull
    public static ActivityComicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent from which to build LayoutParams. The
        // root's own layout_* attributes therefore do not yield LayoutParams until the view is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false; it is still passed to the inflater
     * so that the root's layout_* attributes can produce matching LayoutParams.
     */
    @NonNull
    public static ActivityComicDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the inflater returns the inflated layout
        // root rather than the parent. bind() must receive that root, because it casts it to
        // ConstraintLayout and searches beneath it.
        View root = inflater.inflate(R.layout.activity_comic_detail, parent, false);
        // Attaching is done here by hand instead of by the inflater. If attachToParent is true and
        // parent is null, addView on null throws NullPointerException before bind() runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing required view surfaces here as the exception thrown by bind(). When
        // attachToParent was true, the root has already been added to the parent by then.
        return bind(root);
    }

    /**
     * Walks the required ids in a fixed order and stops at the first one absent under rootView.
     * The order decides which id the error reports. Example: if both icon_like and imgShare are
     * missing, only icon_like is named, because it is checked first.
     */
    @NonNull
    public static ActivityComicDetailBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block used as a single failure exit. Every break skips the return and falls
        // through to the exception at the end, while a full run through the block returns from
        // inside it.
        missingId: {
            // Each step assigns id before calling findChildViewById, so the value left in id at a
            // break is always the one that was not found. Keep this assign-then-look-up order when
            // adding a view.
            id = R.id.appBar;
            // The lookup's return type is taken from the declared variable. A view that exists but
            // has another type fails with ClassCastException at this assignment and is not
            // reported through the missing-id path.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            // A null result means no view with this id exists under rootView, and control jumps
            // straight to the error at the end of the method.
            if (appBar == null) {
                break missingId;
            }

            id = R.id.button_start_read;
            Button buttonStartRead = ViewBindings.findChildViewById(rootView, id);
            if (buttonStartRead == null) {
                break missingId;
            }

            id = R.id.cardViewInformationButton;
            CardView cardViewInformationButton = ViewBindings.findChildViewById(rootView, id);
            if (cardViewInformationButton == null) {
                break missingId;
            }

            id = R.id.categoryPillGroup;
            ChipGroup categoryPillGroup = ViewBindings.findChildViewById(rootView, id);
            if (categoryPillGroup == null) {
                break missingId;
            }

            id = R.id.cl_exclusive;
            ConstraintLayout clExclusive = ViewBindings.findChildViewById(rootView, id);
            if (clExclusive == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.contactWriterView;
            ContactWriterView contactWriterView = ViewBindings.findChildViewById(rootView, id);
            if (contactWriterView == null) {
                break missingId;
            }

            id = R.id.icon_comment;
            ImageView iconComment = ViewBindings.findChildViewById(rootView, id);
            if (iconComment == null) {
                break missingId;
            }

            id = R.id.icon_donate;
            ImageView iconDonate = ViewBindings.findChildViewById(rootView, id);
            if (iconDonate == null) {
                break missingId;
            }

            id = R.id.icon_like;
            ImageView iconLike = ViewBindings.findChildViewById(rootView, id);
            if (iconLike == null) {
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

            id = R.id.imageViewBack;
            ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBack == null) {
                break missingId;
            }

            id = R.id.imageViewCoverHead;
            ImageView imageViewCoverHead = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCoverHead == null) {
                break missingId;
            }

            id = R.id.imageviewBgBlur;
            ImageView imageviewBgBlur = ViewBindings.findChildViewById(rootView, id);
            if (imageviewBgBlur == null) {
                break missingId;
            }

            id = R.id.imgAddLibrary;
            ImageView imgAddLibrary = ViewBindings.findChildViewById(rootView, id);
            if (imgAddLibrary == null) {
                break missingId;
            }

            id = R.id.imgShare;
            ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
            if (imgShare == null) {
                break missingId;
            }

            // Included layouts are looked up as plain View and then handed to their own binding's
            // bind(). Any failure inside that nested bind() comes from that class, not from this
            // method's missing-id message.
            id = R.id.layoutChapterHeader;
            View layoutChapterHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutChapterHeader == null) {
                break missingId;
            }
            // Runs right after its own lookup, so the nested binding is complete before later ids
            // are checked.
            LayoutChapterHeaderBinding binding_layoutChapterHeader = LayoutChapterHeaderBinding.bind(layoutChapterHeader);

            // Same two-step pattern as the chapter header: find the included view by id, then
            // build its binding.
            id = R.id.layout_cover_img;
            View layoutCoverImg = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoverImg == null) {
                break missingId;
            }
            LayoutCoverImageClosingPurchaseBinding binding_layoutCoverImg = LayoutCoverImageClosingPurchaseBinding.bind(layoutCoverImg);

            id = R.id.layout_exclusive;
            View layoutExclusive = ViewBindings.findChildViewById(rootView, id);
            if (layoutExclusive == null) {
                break missingId;
            }
            LayoutExclusiveBannerBinding binding_layoutExclusive = LayoutExclusiveBannerBinding.bind(layoutExclusive);

            id = R.id.layoutInformationBottom;
            LinearLayout layoutInformationBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutInformationBottom == null) {
                break missingId;
            }

            id = R.id.layout_lead_time;
            View layoutLeadTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeadTime == null) {
                break missingId;
            }
            LayoutLeadTimeBannerBinding binding_layoutLeadTime = LayoutLeadTimeBannerBinding.bind(layoutLeadTime);

            id = R.id.layout_like_comment;
            ConstraintLayout layoutLikeComment = ViewBindings.findChildViewById(rootView, id);
            if (layoutLikeComment == null) {
                break missingId;
            }

            id = R.id.layout_rating;
            ConstraintLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
            if (layoutRating == null) {
                break missingId;
            }

            id = R.id.layout_writer_illustrator;
            LinearLayout layoutWriterIllustrator = ViewBindings.findChildViewById(rootView, id);
            if (layoutWriterIllustrator == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.lnTabBar;
            LinearLayout lnTabBar = ViewBindings.findChildViewById(rootView, id);
            if (lnTabBar == null) {
                break missingId;
            }

            id = R.id.progress_all_download;
            CircularProgressBar progressAllDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressAllDownload == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // Uses another package's R class for recycler_view. If no view under rootView carries
            // that integer, this step breaks out and the error names the resource that integer
            // resolves to.
            id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerViewIndicator;
            RecyclerView recyclerViewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewIndicator == null) {
                break missingId;
            }

            id = R.id.recyclerViewTab;
            RecyclerView recyclerViewTab = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTab == null) {
                break missingId;
            }

            // The cast sits after recyclerViewTab, so any missing id checked earlier is reported
            // first. A root that is not a ConstraintLayout throws ClassCastException here, outside
            // the missing-id path.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.story_not_found_container;
            View storyNotFoundContainer = ViewBindings.findChildViewById(rootView, id);
            if (storyNotFoundContainer == null) {
                break missingId;
            }
            LayoutStoryNotFoundBinding binding_storyNotFoundContainer = LayoutStoryNotFoundBinding.bind(storyNotFoundContainer);

            id = R.id.storyPopup;
            LottieAnimationView storyPopup = ViewBindings.findChildViewById(rootView, id);
            if (storyPopup == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.textViewAuthorName;
            TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (textViewAuthorName == null) {
                break missingId;
            }

            id = R.id.textViewIllustratorName;
            TextView textViewIllustratorName = ViewBindings.findChildViewById(rootView, id);
            if (textViewIllustratorName == null) {
                break missingId;
            }

            id = R.id.textViewSynopsis;
            TextView textViewSynopsis = ViewBindings.findChildViewById(rootView, id);
            if (textViewSynopsis == null) {
                break missingId;
            }

            id = R.id.textViewTitleStory;
            StoryLeadingIconTextView textViewTitleStory = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleStory == null) {
                break missingId;
            }

            id = R.id.textViewToolbarTitle;
            TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewToolbarTitle == null) {
                break missingId;
            }

            // The second lookup that draws its id from a different package's R class.
            id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtEditReview;
            TextView txtEditReview = ViewBindings.findChildViewById(rootView, id);
            if (txtEditReview == null) {
                break missingId;
            }

            id = R.id.txtReviewCount;
            TextView txtReviewCount = ViewBindings.findChildViewById(rootView, id);
            if (txtReviewCount == null) {
                break missingId;
            }

            id = R.id.txtReviewsTotal;
            TextView txtReviewsTotal = ViewBindings.findChildViewById(rootView, id);
            if (txtReviewsTotal == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            id = R.id.viewAiCoverMask;
            FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
            if (viewAiCoverMask == null) {
                break missingId;
            }

            id = R.id.viewIllustratorDivider;
            View viewIllustratorDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewIllustratorDivider == null) {
                break missingId;
            }

            // The last required lookup. Reaching the return below means every id listed above was
            // found under rootView.
            id = R.id.viewImageCover;
            View viewImageCover = ViewBindings.findChildViewById(rootView, id);
            if (viewImageCover == null) {
                break missingId;
            }

            // Passes rootView_ twice, once for the first parameter and once for the rootView
            // parameter, so both fields hold the same ConstraintLayout. Nested bindings are passed
            // in place of the raw included views.
            return new ActivityComicDetailBinding(rootView_, appBar,
                    buttonStartRead, cardViewInformationButton, categoryPillGroup, clExclusive,
                    collapsingToolbar, contactWriterView, iconComment, iconDonate, iconLike,
                    imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewBack,
                    imageViewCoverHead, imageviewBgBlur, imgAddLibrary, imgShare,
                    binding_layoutChapterHeader, binding_layoutCoverImg, binding_layoutExclusive,
                    layoutInformationBottom, binding_layoutLeadTime, layoutLikeComment, layoutRating,
                    layoutWriterIllustrator, linearLayout, lnTabBar, progressAllDownload,
                    ratingBar, recyclerView, recyclerViewIndicator, recyclerViewTab, rootView_,
                    binding_storyNotFoundContainer, storyPopup, swipeRefreshLayout,
                    textViewAuthorName, textViewIllustratorName, textViewSynopsis,
                    textViewTitleStory, textViewToolbarTitle, toolbar, txtEditReview, txtReviewCount,
                    txtReviewsTotal, view5, viewAiCoverMask, viewIllustratorDivider, viewImageCover);
        }
        // Reached only through a break. getResourceName turns the integer in id into its full
        // resource name in package:type/entry form, so the message names the missing view
        // readably.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with a message built by concat. Example: if appBar is
        // present but button_start_read is absent, id holds R.id.button_start_read, and the
        // message is the fixed prefix followed by that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
