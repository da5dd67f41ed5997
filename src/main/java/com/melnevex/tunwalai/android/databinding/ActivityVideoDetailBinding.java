/*
 * Gives typed access to the views of the activity_video_detail layout, so callers never look them
 * up by ID themselves. Both inflate methods inflate the layout and pass its root to bind, and bind
 * can also be called directly on a tree that is already inflated. bind looks up each required view
 * by ID in a fixed order. It wraps the five included sub-layouts in their own binding classes,
 * then either passes everything to the constructor or throws naming the first ID it could not
 * find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melnevex.shared.models.R;
import com.melnevex.tunwalai.android.ui.ContactWriterView;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.StoryLeadingIconTextView;
import com.melnevex.tunwalai.android.widget.LoadingButton;
import com.willy.ratingbar.BaseRatingBar;

/**
 * All fields are final and set only in the constructor, so an instance always refers to the views
 * of the one tree it was built from; re-inflating the layout needs a new binding.
 */
public final class ActivityVideoDetailBinding implements ViewBinding {
  /**
   * The value getRoot returns; when built through bind it is the same object as the rootView
   * field, because both are filled from the one root view.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LoadingButton buttonStartRead;

  @NonNull
  public final CardView cardViewInformationButton;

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
  public final ImageView iconGoldenWriter;

  @NonNull
  public final ImageView iconLike;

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
   * Holds a binding object rather than a view: the included layout's children are reached through
   * this object's own fields, which bind sets up by handing the included root to that layout's
   * binding class.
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
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout lnTabBar;

  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewIndicator;

  @NonNull
  public final RecyclerView recyclerViewTab;

  /**
   * When built through bind this is the layout root itself, so it and rootView_ are one object and
   * changes made through either field affect both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Like the other included layouts, this is a binding for a sub-layout, built in bind from the
   * view found under its ID.
   */
  @NonNull
  public final LayoutVideoDetailErrorBinding storyNotFoundContainer;

  @NonNull
  public final LottieAnimationView storyPopup;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final DrawableTextView textViewAuthorName;

  @NonNull
  public final TextView textViewCategory;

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
  public final View viewImageCover;

  public ActivityVideoDetailBinding(@NonNull ConstraintLayout rootView_, @NonNull AppBarLayout appBar,
      @NonNull LoadingButton buttonStartRead, @NonNull CardView cardViewInformationButton,
      @NonNull ConstraintLayout clExclusive, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ContactWriterView contactWriterView, @NonNull ImageView iconComment,
      @NonNull ImageView iconDonate, @NonNull ImageView iconGoldenWriter,
      @NonNull ImageView iconLike, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewCoverHead, @NonNull ImageView imageviewBgBlur,
      @NonNull ImageView imgAddLibrary, @NonNull ImageView imgShare,
      @NonNull LayoutChapterHeaderBinding layoutChapterHeader,
      @NonNull LayoutCoverImageClosingPurchaseBinding layoutCoverImg,
      @NonNull LayoutExclusiveBannerBinding layoutExclusive,
      @NonNull LinearLayout layoutInformationBottom,
      @NonNull LayoutLeadTimeBannerBinding layoutLeadTime,
      @NonNull ConstraintLayout layoutLikeComment, @NonNull ConstraintLayout layoutRating,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout lnTabBar,
      @NonNull BaseRatingBar ratingBar, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewIndicator, @NonNull RecyclerView recyclerViewTab,
      @NonNull ConstraintLayout rootView, @NonNull LayoutVideoDetailErrorBinding storyNotFoundContainer,
      @NonNull LottieAnimationView storyPopup, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull DrawableTextView textViewAuthorName, @NonNull TextView textViewCategory,
      @NonNull TextView textViewSynopsis, @NonNull StoryLeadingIconTextView textViewTitleStory,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView txtEditReview, @NonNull TextView txtReviewCount,
      @NonNull TextView txtReviewsTotal, @NonNull View view5, @NonNull View viewImageCover) {
    this.rootView_ = rootView_;
    this.appBar = appBar;
    this.buttonStartRead = buttonStartRead;
    this.cardViewInformationButton = cardViewInformationButton;
    this.clExclusive = clExclusive;
    this.collapsingToolbar = collapsingToolbar;
    this.contactWriterView = contactWriterView;
    this.iconComment = iconComment;
    this.iconDonate = iconDonate;
    this.iconGoldenWriter = iconGoldenWriter;
    this.iconLike = iconLike;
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
    this.linearLayout = linearLayout;
    this.lnTabBar = lnTabBar;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.recyclerViewIndicator = recyclerViewIndicator;
    this.recyclerViewTab = recyclerViewTab;
    this.rootView = rootView;
    this.storyNotFoundContainer = storyNotFoundContainer;
    this.storyPopup = storyPopup;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewCategory = textViewCategory;
    this.textViewSynopsis = textViewSynopsis;
    this.textViewTitleStory = textViewTitleStory;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.txtEditReview = txtEditReview;
    this.txtReviewCount = txtReviewCount;
    this.txtReviewsTotal = txtReviewsTotal;
    this.view5 = view5;
    this.viewImageCover = viewImageCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top-level view, the one a caller attaches or sets as content; the child
    // fields all lie beneath it.
    return rootView_;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params cannot be resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so inflate returns the layout root
    // and not parent. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called directly
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path ends in bind, so inflate fails in exactly the same way bind does when a view is
    // missing.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break jumps straight past the return to the error path below, with id still holding the
    // ID that failed. Finishing the block means every lookup succeeded and the binding was
    // returned.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the views under rootView and returns null when none has the ID.
      // The result is cast to the declared type on assignment, so a view of another type under
      // this ID throws ClassCastException instead of reaching missingId.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so when several views are absent only the earliest one in
      // this order is reported.
      id = R.id.button_start_read;
      LoadingButton buttonStartRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartRead == null) {
        break missingId;
      }

      id = R.id.card_view_information_button;
      CardView cardViewInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInformationButton == null) {
        break missingId;
      }

      id = R.id.clExclusive;
      ConstraintLayout clExclusive = ViewBindings.findChildViewById(rootView, id);
      if (clExclusive == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contact_writer_view;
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

      id = R.id.icon_golden_writer;
      ImageView iconGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (iconGoldenWriter == null) {
        break missingId;
      }

      id = R.id.icon_like;
      ImageView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_cover_head;
      ImageView imageViewCoverHead = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoverHead == null) {
        break missingId;
      }

      id = R.id.imageview_bg_blur;
      ImageView imageviewBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBgBlur == null) {
        break missingId;
      }

      id = R.id.img_addLibrary;
      ImageView imgAddLibrary = ViewBindings.findChildViewById(rootView, id);
      if (imgAddLibrary == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layout_chapter_header;
      // Included layouts are found as plain View, because their root type is left to the included
      // layout's own binding class, which binds their children on the next line.
      View layoutChapterHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterHeader == null) {
        break missingId;
      }
      LayoutChapterHeaderBinding binding_layoutChapterHeader = LayoutChapterHeaderBinding.bind(layoutChapterHeader);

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

      id = R.id.layout_information_bottom;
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

      // The ID is read through the fully qualified name of the same R class that is imported, so
      // it behaves like every other lookup here.
      id = com.melnevex.shared.models.R.id.linearLayout;
      // The field is typed ConstraintLayout, so whatever view carries this ID must be one,
      // whatever the field's name suggests.
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lnTabBar;
      LinearLayout lnTabBar = ViewBindings.findChildViewById(rootView, id);
      if (lnTabBar == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // This ID is read from another package's R class; matching is by its int value, so it finds
      // whichever view in this tree carries that same ID.
      id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_indicator;
      RecyclerView recyclerViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view_tab;
      RecyclerView recyclerViewTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTab == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. If rootView is not a ConstraintLayout, a
      // missing view earlier in the order is reported first, and the ClassCastException appears
      // only once all earlier lookups have succeeded.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.story_not_found_container;
      // The error-state sub-layout must exist in the tree even while hidden, because a missing one
      // fails the whole bind like any other view.
      View storyNotFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyNotFoundContainer == null) {
        break missingId;
      }
      LayoutVideoDetailErrorBinding binding_storyNotFoundContainer = LayoutVideoDetailErrorBinding.bind(storyNotFoundContainer);

      id = R.id.story_popup;
      LottieAnimationView storyPopup = ViewBindings.findChildViewById(rootView, id);
      if (storyPopup == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView_author_name;
      DrawableTextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.textView_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.textView_synopsis;
      TextView textViewSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsis == null) {
        break missingId;
      }

      id = R.id.textView_title_story;
      StoryLeadingIconTextView textViewTitleStory = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleStory == null) {
        break missingId;
      }

      id = R.id.textView_toolbar_title;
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
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // This is the last of the 42 lookups, so once it passes no break to the error path is
      // possible.
      id = R.id.view_image_cover;
      View viewImageCover = ViewBindings.findChildViewById(rootView, id);
      if (viewImageCover == null) {
        break missingId;
      }

      // The root appears twice: the cast rootView goes to the rootView_ parameter (returned by
      // getRoot), and the local named rootView_ goes to the rootView parameter. Both are the same
      // object.
      return new ActivityVideoDetailBinding((ConstraintLayout) rootView, appBar, buttonStartRead,
          cardViewInformationButton, clExclusive, collapsingToolbar, contactWriterView, iconComment,
          iconDonate, iconGoldenWriter, iconLike, imageViewBack, imageViewCoverHead,
          imageviewBgBlur, imgAddLibrary, imgShare, binding_layoutChapterHeader,
          binding_layoutCoverImg, binding_layoutExclusive, layoutInformationBottom,
          binding_layoutLeadTime, layoutLikeComment, layoutRating, linearLayout, lnTabBar, ratingBar,
          recyclerView, recyclerViewIndicator, recyclerViewTab, rootView_,
          binding_storyNotFoundContainer, storyPopup, swipeRefreshLayout, textViewAuthorName,
          textViewCategory, textViewSynopsis, textViewTitleStory, textViewToolbarTitle, toolbar,
          txtEditReview, txtReviewCount, txtReviewsTotal, view5, viewImageCover);
    }
    // getResourceName turns the int ID into its full name in package:type/entry form, so a missing
    // app_bar is reported ending in id/app_bar instead of as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is ever returned. The caller gets either all views or this
    // exception, whose message is the only place the missing ID is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
