/*
 * Binds the views of the story detail layout to typed fields, so callers can reach each view
 * without repeated lookups. A caller either inflates the layout through one of the inflate methods
 * or hands an already inflated root to bind. Both paths end in bind, which looks up every required
 * child by id, wraps each included sub-layout in its own binding, and passes the results to the
 * constructor. The object holds no state beyond those final references, so it is built once per
 * inflated tree and then only read. If any required view is absent, bind stops at that view and
 * throws rather than returning a partial binding.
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
 * Holds one final reference per required view. Every field is set once in the constructor and no
 * view is looked up again afterwards, so a view swapped into the tree later is not seen through
 * these fields.
 */
public final class ActivityStoryDetail5Binding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. When the object comes from bind, this field
   * and rootView refer to the same view, because bind passes the one cast root for both.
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
   * Included sub-layouts are held as their own bindings rather than as raw views. Bind finds the
   * include's root by id and wraps it, so callers reach the sub-layout's children through the
   * nested binding.
   */
  @NonNull
  public final LayoutChapterHeaderBinding layoutChapterHeader;

  @NonNull
  public final LayoutCoverImageClosingPurchaseBinding layoutCoverImg;

  @NonNull
  public final LayoutExclusiveBannerBinding layoutExclusive;

  @NonNull
  public final LinearLayout layoutInformationBottom;

  @NonNull
  public final LayoutLeadTimeBannerBinding layoutLeadTime;

  @NonNull
  public final ConstraintLayout layoutLikeComment;

  @NonNull
  public final ConstraintLayout layoutRating;

  @NonNull
  public final LinearLayout layoutWriterIllustrator;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout lnTabBar;

  @NonNull
  public final CircularProgressBar progressAllDownload;

  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewIndicator;

  @NonNull
  public final RecyclerView recyclerViewTab;

  /**
   * This is the same object as rootView_ when built by bind, which passes the cast root for both
   * parameters. It is not found by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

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

  public ActivityStoryDetail5Binding(@NonNull ConstraintLayout rootView_,
      @NonNull AppBarLayout appBar, @NonNull Button buttonStartRead,
      @NonNull CardView cardViewInformationButton, @NonNull ChipGroup categoryPillGroup,
      @NonNull ConstraintLayout clExclusive, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ContactWriterView contactWriterView, @NonNull ImageView iconComment,
      @NonNull ImageView iconDonate, @NonNull ImageView iconLike,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewCoverHead,
      @NonNull ImageView imageviewBgBlur, @NonNull ImageView imgAddLibrary,
      @NonNull ImageView imgShare, @NonNull LayoutChapterHeaderBinding layoutChapterHeader,
      @NonNull LayoutCoverImageClosingPurchaseBinding layoutCoverImg,
      @NonNull LayoutExclusiveBannerBinding layoutExclusive,
      @NonNull LinearLayout layoutInformationBottom,
      @NonNull LayoutLeadTimeBannerBinding layoutLeadTime,
      @NonNull ConstraintLayout layoutLikeComment, @NonNull ConstraintLayout layoutRating,
      @NonNull LinearLayout layoutWriterIllustrator, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout lnTabBar, @NonNull CircularProgressBar progressAllDownload,
      @NonNull BaseRatingBar ratingBar, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewIndicator, @NonNull RecyclerView recyclerViewTab,
      @NonNull ConstraintLayout rootView,
      @NonNull LayoutStoryNotFoundBinding storyNotFoundContainer,
      @NonNull LottieAnimationView storyPopup, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewIllustratorName,
      @NonNull TextView textViewSynopsis, @NonNull StoryLeadingIconTextView textViewTitleStory,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView txtEditReview, @NonNull TextView txtReviewCount,
      @NonNull TextView txtReviewsTotal, @NonNull View view5,
      @NonNull FrameLayout viewAiCoverMask, @NonNull View viewIllustratorDivider,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, cast to ConstraintLayout. It is the top of the inflated
    // layout, not a parent it may have been attached to by inflate.
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root is never attached and any layout parameters it declares
   * for a parent are not applied. The caller is left to attach the returned root itself.
   */
  @NonNull
  public static ActivityStoryDetail5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryDetail5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated layout's own root rather than parent,
    // and parent, when present, is used only to build layout parameters for it. Attaching is then
    // done by hand below, so bind still receives the layout's root.
    View root = inflater.inflate(R.layout.activity_story_detail5, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails while attachToParent was true, the
    // exception is thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts an inflated tree whose root is a ConstraintLayout and which contains every required
   * id. It walks the ids in field order and either returns a complete binding or throws; it never
   * returns null.
   */
  @NonNull
  public static ActivityStoryDetail5Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block works as follows: each failed lookup breaks out to the code after the
    // block, leaving id holding the id that failed, while success returns from inside the block.
    // The lines after the block therefore run only on failure. For example, if appBar and
    // buttonStartRead are found but cardViewInformationButton is not, id equals
    // R.id.cardViewInformationButton at the break, and that name goes into the message.
    missingId: {
      // The id is assigned before each lookup so that, on a break, it already names the view just
      // tried. Moving the assignment after the lookup would report the previous view's id instead.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // Only the first missing view in lookup order is reported, and views after it are never
      // searched. A layout missing several ids therefore reveals them one at a time.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonStartRead;
      // The generic lookup casts to the declared type. A view with this id but of another class
      // throws ClassCastException here instead of breaking to the missing-id path.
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

      id = R.id.clExclusive;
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

      id = R.id.iconComment;
      ImageView iconComment = ViewBindings.findChildViewById(rootView, id);
      if (iconComment == null) {
        break missingId;
      }

      id = R.id.iconDonate;
      ImageView iconDonate = ViewBindings.findChildViewById(rootView, id);
      if (iconDonate == null) {
        break missingId;
      }

      id = R.id.iconLike;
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

      id = R.id.layoutChapterHeader;
      // Found as a plain View and handed to the sub-layout's binding, which does its own lookups
      // inside it.
      View layoutChapterHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterHeader == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so this binding is built before the remaining
      // outer lookups run. A failure inside it is not reported through id here.
      LayoutChapterHeaderBinding binding_layoutChapterHeader = LayoutChapterHeaderBinding.bind(layoutChapterHeader);

      id = R.id.layoutCoverImg;
      View layoutCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverImg == null) {
        break missingId;
      }
      LayoutCoverImageClosingPurchaseBinding binding_layoutCoverImg = LayoutCoverImageClosingPurchaseBinding.bind(layoutCoverImg);

      id = R.id.layoutExclusive;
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

      id = R.id.layoutLeadTime;
      View layoutLeadTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeadTime == null) {
        break missingId;
      }
      LayoutLeadTimeBannerBinding binding_layoutLeadTime = LayoutLeadTimeBannerBinding.bind(layoutLeadTime);

      id = R.id.layoutLikeComment;
      ConstraintLayout layoutLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeComment == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      ConstraintLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layoutWriterIllustrator;
      LinearLayout layoutWriterIllustrator = ViewBindings.findChildViewById(rootView, id);
      if (layoutWriterIllustrator == null) {
        break missingId;
      }

      id = com.melnevex.shared.models.R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lnTabBar;
      LinearLayout lnTabBar = ViewBindings.findChildViewById(rootView, id);
      if (lnTabBar == null) {
        break missingId;
      }

      id = R.id.progressAllDownload;
      CircularProgressBar progressAllDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressAllDownload == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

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

      // The cast sits between lookups. For a root that is not a ConstraintLayout, a
      // ClassCastException escapes here, outside the missingId path, but only if every lookup
      // before it succeeded. A missing appBar, for instance, would be reported as a missing id
      // first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.storyNotFoundContainer;
      View storyNotFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyNotFoundContainer == null) {
        break missingId;
      }
      // Wrapped the same way as the other included layouts, before the lookups that follow it are
      // tried.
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
      // Typed as a plain View, so any widget with this id is accepted and only its presence is
      // checked.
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

      id = R.id.viewImageCover;
      View viewImageCover = ViewBindings.findChildViewById(rootView, id);
      if (viewImageCover == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView_ is passed twice, filling both the
      // getRoot field and the rootView field with one object, and the included layouts go in as
      // their bindings rather than as views.
      return new ActivityStoryDetail5Binding(rootView_, appBar, buttonStartRead,
          cardViewInformationButton, categoryPillGroup, clExclusive, collapsingToolbar,
          contactWriterView, iconComment, iconDonate, iconLike, imageViewAiCoverBadge,
          imageViewAiCoverMaskIcon, imageViewBack, imageViewCoverHead, imageviewBgBlur,
          imgAddLibrary, imgShare, binding_layoutChapterHeader, binding_layoutCoverImg,
          binding_layoutExclusive, layoutInformationBottom, binding_layoutLeadTime,
          layoutLikeComment, layoutRating, layoutWriterIllustrator, linearLayout, lnTabBar,
          progressAllDownload, ratingBar, recyclerView, recyclerViewIndicator, recyclerViewTab,
          rootView_, binding_storyNotFoundContainer, storyPopup, swipeRefreshLayout,
          textViewAuthorName, textViewIllustratorName, textViewSynopsis, textViewTitleStory,
          textViewToolbarTitle, toolbar, txtEditReview, txtReviewCount, txtReviewsTotal, view5,
          viewAiCoverMask, viewIllustratorDivider, viewImageCover);
    }
    // Turns the failed id back into its resource name, in the package:type/entry form, so the
    // message names the view instead of a bare integer. It reads id as last set inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only other exception types will see it
    // propagate. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
