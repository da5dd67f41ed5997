/*
 * Holds direct references to the views of one inflated activity_ebook_detail_v4 layout, plus five
 * nested binding objects for its included sections. The static inflate overloads build the view
 * tree from that layout resource and pass its root to bind. bind looks up every required ID
 * beneath the root in a fixed order. If all lookups succeed, it passes the results to the
 * constructor in one call; otherwise it throws, naming the first ID that was not found. After
 * construction the object holds no other state, and getRoot hands back the top ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.IndentTextView;
import com.willy.ratingbar.BaseRatingBar;

/**
 * When an instance comes from bind, every field refers to a view that existed under the root at
 * bind time. The fields are final and never reassigned, so a fresh inflation of the layout needs a
 * new binding object rather than an update to an old one.
 */
public final class ActivityEbookDetailV4Binding implements ViewBinding {
  /**
   * The top ConstraintLayout of the layout and the value getRoot returns. bind fills it by casting
   * the view it was given, so it is the container that holds every other view referenced here.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final ConstraintLayout buttonPurchase;

  @NonNull
  public final Button buttonReadNovel;

  @NonNull
  public final Button buttonStartRead;

  @NonNull
  public final Button buttonTryRead;

  @NonNull
  public final CardView cardViewInformationButton;

  @NonNull
  public final ChipGroup categoryPillGroup;

  @NonNull
  public final ConstraintLayout clExclusive;

  @NonNull
  public final ConstraintLayout clFlashSale;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds a nested binding rather than a view. bind finds the included view with ID contentWarning
   * and wraps it with VhEbookDetailContentWarningBinding.bind, so the children of that section are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final VhEbookDetailContentWarningBinding contentWarning;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies that visibility
   * to every view it lists in the layout, so one change here shows or hides several views at once.
   */
  @NonNull
  public final Group groupPurchaseEbookUnlockChapter;

  /**
   * Same kind of helper as the group above. A view listed in both groups follows whichever group's
   * visibility is set last, so the order of visibility changes matters for shared members.
   */
  @NonNull
  public final Group groupUnlockChapterDiscountEbook;

  @NonNull
  public final ImageView iconAddWishList;

  @NonNull
  public final ImageView iconDiscount;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskHeadIcon;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCoverHead;

  @NonNull
  public final ImageView imageViewShowMore;

  @NonNull
  public final ImageView imageViewStory;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final TextView labelEbookPromotion;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final ConstraintLayout layoutDiscount;

  /**
   * Nested binding for the included section with ID layoutExclusive. Its own views are accessed
   * through this object, and it was bound only after that section's root was found.
   */
  @NonNull
  public final LayoutExclusiveBannerBinding layoutExclusive;

  @NonNull
  public final ConstraintLayout layoutFlashSale;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final CardView layoutImageViewStory;

  @NonNull
  public final LinearLayout layoutInformation;

  @NonNull
  public final LinearLayout layoutInformationBottom;

  /**
   * Nested binding for the section with ID layoutLeadTime. It follows the same lookup-then-wrap
   * pattern as the other included sections.
   */
  @NonNull
  public final LayoutLeadTimeBannerBinding layoutLeadTime;

  @NonNull
  public final ConstraintLayout layoutNovelStory;

  @NonNull
  public final ConstraintLayout layoutOtherInSeries;

  @NonNull
  public final ConstraintLayout layoutPintoSection;

  @NonNull
  public final ConstraintLayout layoutRating;

  @NonNull
  public final TextView layoutReadMore;

  @NonNull
  public final ConstraintLayout layoutReadNovel;

  /**
   * Nested binding wrapping the section found under ID layoutReview. Its type is
   * LayoutRatingReviewBinding, so its children are reached through that class's fields.
   */
  @NonNull
  public final LayoutRatingReviewBinding layoutReview;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTitleWriterIllustrator;

  @NonNull
  public final View line;

  @NonNull
  public final View lineEbookPromotion;

  @NonNull
  public final View linePinto;

  @NonNull
  public final LinearLayout lnContentWarning;

  @NonNull
  public final LinearLayout lnDescFileSize;

  @NonNull
  public final LinearLayout lnDescPurchaseDate;

  @NonNull
  public final LinearLayout lnDescThisEbook;

  @NonNull
  public final LinearLayout lnDescUpdateDate;

  @NonNull
  public final LinearLayout lnKeyword;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Nested binding built from the view with ID pintoSection using
   * PintoStoryItemviewReaderViewBinding.bind.
   */
  @NonNull
  public final PintoStoryItemviewReaderViewBinding pintoSection;

  /**
   * Typed as BaseRatingBar from the rating bar library imported above. The view in the layout must
   * be that class or a subclass, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final BaseRatingBar ratingBar2;

  /**
   * Unlike the other fields, this one is found through the recycler_view ID constant of
   * com.ironsource.adqualitysdk.sdk.R, not the app's own R class. The view in the layout must
   * therefore carry that constant's ID value for bind to succeed.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewKeyWord;

  @NonNull
  public final RecyclerView recyclerViewOtherInSeries;

  @NonNull
  public final RecyclerView recyclerViewTab;

  /**
   * Not a separate child view. bind passes the same root ConstraintLayout here as it passes for
   * rootView_, so both fields refer to one object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textKeyword;

  @NonNull
  public final TextView textOtherInSeries;

  @NonNull
  public final TextView textViewDateUpdate;

  @NonNull
  public final TextView textViewFlashsaleDiscount;

  @NonNull
  public final TextView textViewPurchaseEbookUnlockNovelChapter;

  @NonNull
  public final TextView textViewReadNovelHeader;

  /**
   * Declared with the app's own DrawableTextView type rather than plain TextView. The layout must
   * use that class here, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final DrawableTextView textViewSeeAllUnlockChapter;

  @NonNull
  public final DrawableTextView textViewSeeDiscountRatio;

  @NonNull
  public final TextView textViewSize;

  @NonNull
  public final TextView textViewStartSaleDate;

  @NonNull
  public final TextView textViewStoryTitle;

  @NonNull
  public final TextView textViewTitleToolbar;

  @NonNull
  public final TextView textViewUnlockChapterDiscount;

  @NonNull
  public final TextView textViewUnlockChapterGetEbookDiscount;

  /**
   * Found through the toolbar ID constant of the same external R class used for recyclerView. The
   * field type is the AppCompat Toolbar, so the layout must declare that class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCountdown;

  @NonNull
  public final TextView txtEditReview;

  @NonNull
  public final TextView txtIntro;

  @NonNull
  public final TextView txtPercentDiscount;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceStrike;

  @NonNull
  public final TextView txtReviewCount;

  @NonNull
  public final TextView txtReviewsTotal;

  /**
   * Declared with the app's IndentTextView type. The typed lookup in bind depends on the layout
   * using that class for the view with ID txtTitleEbook.
   */
  @NonNull
  public final IndentTextView txtTitleEbook;

  @NonNull
  public final TextView txtTitleIllustrator;

  @NonNull
  public final TextView txtTitleWriter;

  @NonNull
  public final View vLineFileSize;

  @NonNull
  public final View vLineImageViewStory;

  @NonNull
  public final View vLinePurchaseDate;

  @NonNull
  public final View vLineUpdateDate;

  @NonNull
  public final View view5;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  @NonNull
  public final FrameLayout viewAiCoverMaskHead;

  @NonNull
  public final View viewTitleIllustratorDivider;

  public ActivityEbookDetailV4Binding(@NonNull ConstraintLayout rootView_,
      @NonNull AppBarLayout appBar, @NonNull ImageView badgeEnd,
      @NonNull ConstraintLayout buttonPurchase, @NonNull Button buttonReadNovel,
      @NonNull Button buttonStartRead, @NonNull Button buttonTryRead,
      @NonNull CardView cardViewInformationButton, @NonNull ChipGroup categoryPillGroup,
      @NonNull ConstraintLayout clExclusive, @NonNull ConstraintLayout clFlashSale,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull VhEbookDetailContentWarningBinding contentWarning,
      @NonNull Group groupPurchaseEbookUnlockChapter, @NonNull Group groupUnlockChapterDiscountEbook,
      @NonNull ImageView iconAddWishList, @NonNull ImageView iconDiscount, @NonNull ImageView imageView2,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskHeadIcon,
      @NonNull ImageView imageViewAiCoverMaskIcon, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewCoverHead,
      @NonNull ImageView imageViewShowMore, @NonNull ImageView imageViewStory,
      @NonNull ImageView imgCover, @NonNull ImageView imgShare, @NonNull TextView labelEbookPromotion,
      @NonNull CardView layoutCover, @NonNull LinearLayout layoutDescription,
      @NonNull ConstraintLayout layoutDiscount, @NonNull LayoutExclusiveBannerBinding layoutExclusive,
      @NonNull ConstraintLayout layoutFlashSale, @NonNull ConstraintLayout layoutFooter,
      @NonNull CardView layoutImageViewStory, @NonNull LinearLayout layoutInformation,
      @NonNull LinearLayout layoutInformationBottom, @NonNull LayoutLeadTimeBannerBinding layoutLeadTime,
      @NonNull ConstraintLayout layoutNovelStory, @NonNull ConstraintLayout layoutOtherInSeries,
      @NonNull ConstraintLayout layoutPintoSection, @NonNull ConstraintLayout layoutRating,
      @NonNull TextView layoutReadMore, @NonNull ConstraintLayout layoutReadNovel,
      @NonNull LayoutRatingReviewBinding layoutReview, @NonNull ConstraintLayout layoutTitle,
      @NonNull LinearLayout layoutTitleWriterIllustrator, @NonNull View line,
      @NonNull View lineEbookPromotion, @NonNull View linePinto, @NonNull LinearLayout lnContentWarning,
      @NonNull LinearLayout lnDescFileSize, @NonNull LinearLayout lnDescPurchaseDate,
      @NonNull LinearLayout lnDescThisEbook, @NonNull LinearLayout lnDescUpdateDate,
      @NonNull LinearLayout lnKeyword, @NonNull NestedScrollView nestedScrollView,
      @NonNull PintoStoryItemviewReaderViewBinding pintoSection, @NonNull BaseRatingBar ratingBar2,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewKeyWord,
      @NonNull RecyclerView recyclerViewOtherInSeries, @NonNull RecyclerView recyclerViewTab,
      @NonNull ConstraintLayout rootView, @NonNull TextView seeMore,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textKeyword,
      @NonNull TextView textOtherInSeries, @NonNull TextView textViewDateUpdate,
      @NonNull TextView textViewFlashsaleDiscount,
      @NonNull TextView textViewPurchaseEbookUnlockNovelChapter,
      @NonNull TextView textViewReadNovelHeader, @NonNull DrawableTextView textViewSeeAllUnlockChapter,
      @NonNull DrawableTextView textViewSeeDiscountRatio, @NonNull TextView textViewSize,
      @NonNull TextView textViewStartSaleDate, @NonNull TextView textViewStoryTitle,
      @NonNull TextView textViewTitleToolbar, @NonNull TextView textViewUnlockChapterDiscount,
      @NonNull TextView textViewUnlockChapterGetEbookDiscount, @NonNull Toolbar toolbar,
      @NonNull TextView txtCountdown, @NonNull TextView txtEditReview, @NonNull TextView txtIntro,
      @NonNull TextView txtPercentDiscount, @NonNull TextView txtPrice,
      @NonNull TextView txtPriceStrike, @NonNull TextView txtReviewCount,
      @NonNull TextView txtReviewsTotal, @NonNull IndentTextView txtTitleEbook,
      @NonNull TextView txtTitleIllustrator, @NonNull TextView txtTitleWriter,
      @NonNull View vLineFileSize, @NonNull View vLineImageViewStory, @NonNull View vLinePurchaseDate,
      @NonNull View vLineUpdateDate, @NonNull View view5, @NonNull FrameLayout viewAiCoverMask,
      @NonNull FrameLayout viewAiCoverMaskHead, @NonNull View viewTitleIllustratorDivider) {
    // The assignments follow the parameter order one to one. Adding a view therefore takes four
    // matching edits: a field, a parameter, an assignment here, and a lookup plus argument in
    // bind.
    this.rootView_ = rootView_;
    this.appBar = appBar;
    this.badgeEnd = badgeEnd;
    this.buttonPurchase = buttonPurchase;
    this.buttonReadNovel = buttonReadNovel;
    this.buttonStartRead = buttonStartRead;
    this.buttonTryRead = buttonTryRead;
    this.cardViewInformationButton = cardViewInformationButton;
    this.categoryPillGroup = categoryPillGroup;
    this.clExclusive = clExclusive;
    this.clFlashSale = clFlashSale;
    this.collapsingToolbar = collapsingToolbar;
    this.contentWarning = contentWarning;
    this.groupPurchaseEbookUnlockChapter = groupPurchaseEbookUnlockChapter;
    this.groupUnlockChapterDiscountEbook = groupUnlockChapterDiscountEbook;
    this.iconAddWishList = iconAddWishList;
    this.iconDiscount = iconDiscount;
    this.imageView2 = imageView2;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskHeadIcon = imageViewAiCoverMaskHeadIcon;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewBack = imageViewBack;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCoverHead = imageViewCoverHead;
    this.imageViewShowMore = imageViewShowMore;
    this.imageViewStory = imageViewStory;
    this.imgCover = imgCover;
    this.imgShare = imgShare;
    this.labelEbookPromotion = labelEbookPromotion;
    this.layoutCover = layoutCover;
    this.layoutDescription = layoutDescription;
    this.layoutDiscount = layoutDiscount;
    this.layoutExclusive = layoutExclusive;
    this.layoutFlashSale = layoutFlashSale;
    this.layoutFooter = layoutFooter;
    this.layoutImageViewStory = layoutImageViewStory;
    this.layoutInformation = layoutInformation;
    this.layoutInformationBottom = layoutInformationBottom;
    this.layoutLeadTime = layoutLeadTime;
    this.layoutNovelStory = layoutNovelStory;
    this.layoutOtherInSeries = layoutOtherInSeries;
    this.layoutPintoSection = layoutPintoSection;
    this.layoutRating = layoutRating;
    this.layoutReadMore = layoutReadMore;
    this.layoutReadNovel = layoutReadNovel;
    this.layoutReview = layoutReview;
    this.layoutTitle = layoutTitle;
    this.layoutTitleWriterIllustrator = layoutTitleWriterIllustrator;
    this.line = line;
    this.lineEbookPromotion = lineEbookPromotion;
    this.linePinto = linePinto;
    this.lnContentWarning = lnContentWarning;
    this.lnDescFileSize = lnDescFileSize;
    this.lnDescPurchaseDate = lnDescPurchaseDate;
    this.lnDescThisEbook = lnDescThisEbook;
    this.lnDescUpdateDate = lnDescUpdateDate;
    this.lnKeyword = lnKeyword;
    this.nestedScrollView = nestedScrollView;
    this.pintoSection = pintoSection;
    this.ratingBar2 = ratingBar2;
    this.recyclerView = recyclerView;
    this.recyclerViewKeyWord = recyclerViewKeyWord;
    this.recyclerViewOtherInSeries = recyclerViewOtherInSeries;
    this.recyclerViewTab = recyclerViewTab;
    this.rootView = rootView;
    this.seeMore = seeMore;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textKeyword = textKeyword;
    this.textOtherInSeries = textOtherInSeries;
    this.textViewDateUpdate = textViewDateUpdate;
    this.textViewFlashsaleDiscount = textViewFlashsaleDiscount;
    this.textViewPurchaseEbookUnlockNovelChapter = textViewPurchaseEbookUnlockNovelChapter;
    this.textViewReadNovelHeader = textViewReadNovelHeader;
    this.textViewSeeAllUnlockChapter = textViewSeeAllUnlockChapter;
    this.textViewSeeDiscountRatio = textViewSeeDiscountRatio;
    this.textViewSize = textViewSize;
    this.textViewStartSaleDate = textViewStartSaleDate;
    this.textViewStoryTitle = textViewStoryTitle;
    this.textViewTitleToolbar = textViewTitleToolbar;
    this.textViewUnlockChapterDiscount = textViewUnlockChapterDiscount;
    this.textViewUnlockChapterGetEbookDiscount = textViewUnlockChapterGetEbookDiscount;
    this.toolbar = toolbar;
    this.txtCountdown = txtCountdown;
    this.txtEditReview = txtEditReview;
    this.txtIntro = txtIntro;
    this.txtPercentDiscount = txtPercentDiscount;
    this.txtPrice = txtPrice;
    this.txtPriceStrike = txtPriceStrike;
    this.txtReviewCount = txtReviewCount;
    this.txtReviewsTotal = txtReviewsTotal;
    this.txtTitleEbook = txtTitleEbook;
    this.txtTitleIllustrator = txtTitleIllustrator;
    this.txtTitleWriter = txtTitleWriter;
    this.vLineFileSize = vLineFileSize;
    this.vLineImageViewStory = vLineImageViewStory;
    this.vLinePurchaseDate = vLinePurchaseDate;
    this.vLineUpdateDate = vLineUpdateDate;
    this.view5 = view5;
    this.viewAiCoverMask = viewAiCoverMask;
    this.viewAiCoverMaskHead = viewAiCoverMaskHead;
    this.viewTitleIllustratorDivider = viewTitleIllustratorDivider;
  }

  /**
   * Satisfies ViewBinding by returning rootView_. The return type is narrowed to ConstraintLayout,
   * so callers can use that class's methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes a null parent and attachToParent false. The root therefore gets no layout parameters
   * from a container and is left unattached; whoever receives the binding must place getRoot into
   * a window or view tree itself.
   */
  @NonNull
  public static ActivityEbookDetailV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is only valid when attachToParent is false. With true, the addView call below
   * runs on parent, and a null parent throws a NullPointerException there.
   */
  @NonNull
  public static ActivityEbookDetailV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself rather than parent. When parent
    // is non-null, it is still used to build layout parameters for the root. For example, with a
    // FrameLayout parent and attachToParent true, the root gets FrameLayout parameters here and is
    // then appended to that FrameLayout by the next step.
    View root = inflater.inflate(R.layout.activity_ebook_detail_v4, parent, false);
    if (attachToParent) {
      // The one-argument addView appends the root as the last child of parent, keeping the layout
      // parameters created during inflation.
      parent.addView(root);
    }
    // bind runs after the optional attach. If a required view is missing, the exception from bind
    // leaves the method while the root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the required IDs, not only one produced by inflate.
   * The view itself must be a ConstraintLayout, because bind casts it before building the object.
   * Each lookup result goes into a local variable, and all of them reach the constructor in a
   * single call, so callers get either a complete binding or an exception.
   */
  @NonNull
  public static ActivityEbookDetailV4Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, and the code after the block can turn it into a name.
    int id;
    // The labeled block gives every failed lookup one exit. A break skips the remaining lookups
    // and the return and lands on the exception code after the block. Example: if appBar is found
    // but badgeEnd is not, id equals R.id.badgeEnd when control leaves the block, and the message
    // names badgeEnd.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches beneath the given root and returns null when no view carries
      // the ID. Its result type is inferred from the variable, so if a view of another class holds
      // this ID, the assignment throws a ClassCastException instead of taking the null path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, so when several views are missing, only the first one in that
      // order is reported. The rest are never looked up.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.badgeEnd;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.buttonPurchase;
      ConstraintLayout buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.buttonReadNovel;
      Button buttonReadNovel = ViewBindings.findChildViewById(rootView, id);
      if (buttonReadNovel == null) {
        break missingId;
      }

      id = R.id.buttonStartRead;
      Button buttonStartRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartRead == null) {
        break missingId;
      }

      id = R.id.buttonTryRead;
      Button buttonTryRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryRead == null) {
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

      id = R.id.clFlashSale;
      ConstraintLayout clFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (clFlashSale == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentWarning;
      // An included section is looked up as a plain View, because only its root is needed here.
      // Its own children are resolved by the nested binding on the next step.
      View contentWarning = ViewBindings.findChildViewById(rootView, id);
      if (contentWarning == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always gets a real view. Any
      // exception it throws leaves this method directly without passing through the missingId
      // path.
      VhEbookDetailContentWarningBinding contentWarningBinding = VhEbookDetailContentWarningBinding.bind(contentWarning);

      id = R.id.groupPurchaseEbookUnlockChapter;
      Group groupPurchaseEbookUnlockChapter = ViewBindings.findChildViewById(rootView, id);
      if (groupPurchaseEbookUnlockChapter == null) {
        break missingId;
      }

      id = R.id.groupUnlockChapterDiscountEbook;
      Group groupUnlockChapterDiscountEbook = ViewBindings.findChildViewById(rootView, id);
      if (groupUnlockChapterDiscountEbook == null) {
        break missingId;
      }

      id = R.id.iconAddWishList;
      ImageView iconAddWishList = ViewBindings.findChildViewById(rootView, id);
      if (iconAddWishList == null) {
        break missingId;
      }

      id = R.id.iconDiscount;
      ImageView iconDiscount = ViewBindings.findChildViewById(rootView, id);
      if (iconDiscount == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverBadge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverMaskHeadIcon;
      ImageView imageViewAiCoverMaskHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverMaskHeadIcon == null) {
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

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewCoverHead;
      ImageView imageViewCoverHead = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoverHead == null) {
        break missingId;
      }

      id = R.id.imageViewShowMore;
      ImageView imageViewShowMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShowMore == null) {
        break missingId;
      }

      id = R.id.imageViewStory;
      ImageView imageViewStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStory == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.labelEbookPromotion;
      TextView labelEbookPromotion = ViewBindings.findChildViewById(rootView, id);
      if (labelEbookPromotion == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layoutDiscount;
      ConstraintLayout layoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }

      // Same two-step pattern: the included root is found by ID first, and is wrapped only if it
      // exists.
      id = R.id.layoutExclusive;
      View layoutExclusive = ViewBindings.findChildViewById(rootView, id);
      if (layoutExclusive == null) {
        break missingId;
      }
      // If the included layout's own required views are absent, the failure comes from
      // LayoutExclusiveBannerBinding.bind, not from the message built at the end of this method.
      LayoutExclusiveBannerBinding layoutExclusiveBinding = LayoutExclusiveBannerBinding.bind(layoutExclusive);

      id = R.id.layoutFlashSale;
      ConstraintLayout layoutFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlashSale == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layoutImageViewStory;
      CardView layoutImageViewStory = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageViewStory == null) {
        break missingId;
      }

      id = R.id.layoutInformation;
      LinearLayout layoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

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
      // The wrapped object, not the raw view found above, is what goes to the constructor's
      // layoutLeadTime parameter.
      LayoutLeadTimeBannerBinding layoutLeadTimeBinding = LayoutLeadTimeBannerBinding.bind(layoutLeadTime);

      id = R.id.layoutNovelStory;
      ConstraintLayout layoutNovelStory = ViewBindings.findChildViewById(rootView, id);
      if (layoutNovelStory == null) {
        break missingId;
      }

      id = R.id.layoutOtherInSeries;
      ConstraintLayout layoutOtherInSeries = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherInSeries == null) {
        break missingId;
      }

      id = R.id.layoutPintoSection;
      ConstraintLayout layoutPintoSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutPintoSection == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      ConstraintLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layoutReadMore;
      TextView layoutReadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMore == null) {
        break missingId;
      }

      id = R.id.layoutReadNovel;
      ConstraintLayout layoutReadNovel = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadNovel == null) {
        break missingId;
      }

      id = R.id.layoutReview;
      View layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }
      // layoutReview follows the same rule. The found view is discarded after this call, and only
      // layoutReviewBinding is kept for the constructor.
      LayoutRatingReviewBinding layoutReviewBinding = LayoutRatingReviewBinding.bind(layoutReview);

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitleWriterIllustrator;
      LinearLayout layoutTitleWriterIllustrator = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWriterIllustrator == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineEbookPromotion;
      View lineEbookPromotion = ViewBindings.findChildViewById(rootView, id);
      if (lineEbookPromotion == null) {
        break missingId;
      }

      id = R.id.linePinto;
      View linePinto = ViewBindings.findChildViewById(rootView, id);
      if (linePinto == null) {
        break missingId;
      }

      id = R.id.lnContentWarning;
      LinearLayout lnContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (lnContentWarning == null) {
        break missingId;
      }

      id = R.id.lnDescFileSize;
      LinearLayout lnDescFileSize = ViewBindings.findChildViewById(rootView, id);
      if (lnDescFileSize == null) {
        break missingId;
      }

      id = R.id.lnDescPurchaseDate;
      LinearLayout lnDescPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (lnDescPurchaseDate == null) {
        break missingId;
      }

      id = R.id.lnDescThisEbook;
      LinearLayout lnDescThisEbook = ViewBindings.findChildViewById(rootView, id);
      if (lnDescThisEbook == null) {
        break missingId;
      }

      id = R.id.lnDescUpdateDate;
      LinearLayout lnDescUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (lnDescUpdateDate == null) {
        break missingId;
      }

      id = R.id.lnKeyword;
      LinearLayout lnKeyword = ViewBindings.findChildViewById(rootView, id);
      if (lnKeyword == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pintoSection;
      View pintoSection = ViewBindings.findChildViewById(rootView, id);
      if (pintoSection == null) {
        break missingId;
      }
      // The pintoSection view is wrapped here; pintoSectionBinding is the value stored in the
      // pintoSection field.
      PintoStoryItemviewReaderViewBinding pintoSectionBinding = PintoStoryItemviewReaderViewBinding.bind(pintoSection);

      id = R.id.ratingBar2;
      BaseRatingBar ratingBar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar2 == null) {
        break missingId;
      }

      // Reads its ID from the external SDK's R class. If that constant does not match any view
      // under the root, the lookup returns null, and the thrown message names the resource behind
      // that constant.
      id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewKeyWord;
      RecyclerView recyclerViewKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewKeyWord == null) {
        break missingId;
      }

      id = R.id.recyclerViewOtherInSeries;
      RecyclerView recyclerViewOtherInSeries = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOtherInSeries == null) {
        break missingId;
      }

      id = R.id.recyclerViewTab;
      RecyclerView recyclerViewTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTab == null) {
        break missingId;
      }

      // The cast sits among the lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException here even when every later view exists. Views missing before this point
      // are still reported first by the missingId path. The cast result becomes the rootView
      // argument, while the first constructor argument repeats the same cast for rootView_.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The lookup uses R.id.see_more, so the layout ID is see_more while the field is named
      // seeMore. A search for the field name alone will not find the layout entry.
      id = R.id.see_more;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textKeyword;
      TextView textKeyword = ViewBindings.findChildViewById(rootView, id);
      if (textKeyword == null) {
        break missingId;
      }

      id = R.id.textOtherInSeries;
      TextView textOtherInSeries = ViewBindings.findChildViewById(rootView, id);
      if (textOtherInSeries == null) {
        break missingId;
      }

      id = R.id.textViewDateUpdate;
      TextView textViewDateUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateUpdate == null) {
        break missingId;
      }

      id = R.id.textViewFlashsaleDiscount;
      TextView textViewFlashsaleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashsaleDiscount == null) {
        break missingId;
      }

      id = R.id.textViewPurchaseEbookUnlockNovelChapter;
      TextView textViewPurchaseEbookUnlockNovelChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseEbookUnlockNovelChapter == null) {
        break missingId;
      }

      id = R.id.textViewReadNovelHeader;
      TextView textViewReadNovelHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadNovelHeader == null) {
        break missingId;
      }

      id = R.id.textViewSeeAllUnlockChapter;
      DrawableTextView textViewSeeAllUnlockChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeAllUnlockChapter == null) {
        break missingId;
      }

      id = R.id.textViewSeeDiscountRatio;
      DrawableTextView textViewSeeDiscountRatio = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeDiscountRatio == null) {
        break missingId;
      }

      id = R.id.textViewSize;
      TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      id = R.id.textViewStartSaleDate;
      TextView textViewStartSaleDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartSaleDate == null) {
        break missingId;
      }

      id = R.id.textViewStoryTitle;
      TextView textViewStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitleToolbar;
      TextView textViewTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleToolbar == null) {
        break missingId;
      }

      id = R.id.textViewUnlockChapterDiscount;
      TextView textViewUnlockChapterDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockChapterDiscount == null) {
        break missingId;
      }

      id = R.id.textViewUnlockChapterGetEbookDiscount;
      TextView textViewUnlockChapterGetEbookDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockChapterGetEbookDiscount == null) {
        break missingId;
      }

      // Like recyclerView, this ID comes from the external SDK's R class instead of the app's own.
      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCountdown;
      TextView txtCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdown == null) {
        break missingId;
      }

      id = R.id.txtEditReview;
      TextView txtEditReview = ViewBindings.findChildViewById(rootView, id);
      if (txtEditReview == null) {
        break missingId;
      }

      id = R.id.txtIntro;
      TextView txtIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro == null) {
        break missingId;
      }

      id = R.id.txtPercentDiscount;
      TextView txtPercentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentDiscount == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPriceStrike;
      TextView txtPriceStrike = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceStrike == null) {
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

      id = R.id.txtTitleEbook;
      IndentTextView txtTitleEbook = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEbook == null) {
        break missingId;
      }

      id = R.id.txtTitleIllustrator;
      TextView txtTitleIllustrator = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleIllustrator == null) {
        break missingId;
      }

      id = R.id.txtTitleWriter;
      TextView txtTitleWriter = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleWriter == null) {
        break missingId;
      }

      id = R.id.vLineFileSize;
      View vLineFileSize = ViewBindings.findChildViewById(rootView, id);
      if (vLineFileSize == null) {
        break missingId;
      }

      id = R.id.vLineImageViewStory;
      View vLineImageViewStory = ViewBindings.findChildViewById(rootView, id);
      if (vLineImageViewStory == null) {
        break missingId;
      }

      id = R.id.vLinePurchaseDate;
      View vLinePurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (vLinePurchaseDate == null) {
        break missingId;
      }

      id = R.id.vLineUpdateDate;
      View vLineUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (vLineUpdateDate == null) {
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

      id = R.id.viewAiCoverMaskHead;
      FrameLayout viewAiCoverMaskHead = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMaskHead == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every lookup in this block, including the
      // five included sections, produced a non-null result.
      id = R.id.viewTitleIllustratorDivider;
      View viewTitleIllustratorDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleIllustratorDivider == null) {
        break missingId;
      }

      // Every argument here is non-null, since each lookup above breaks out on null. The order
      // must match the constructor's parameter list exactly, because same-typed arguments can be
      // swapped without a compile error. The second-to-last group passes rootView_ in the rootView
      // position, which is why both fields end up holding the root.
      return new ActivityEbookDetailV4Binding((ConstraintLayout) rootView, appBar, badgeEnd,
          buttonPurchase, buttonReadNovel, buttonStartRead, buttonTryRead, cardViewInformationButton,
          categoryPillGroup, clExclusive, clFlashSale, collapsingToolbar, contentWarningBinding,
          groupPurchaseEbookUnlockChapter, groupUnlockChapterDiscountEbook, iconAddWishList,
          iconDiscount, imageView2, imageViewAiCoverBadge, imageViewAiCoverMaskHeadIcon,
          imageViewAiCoverMaskIcon, imageViewBack, imageViewContentType, imageViewCoverHead,
          imageViewShowMore, imageViewStory, imgCover, imgShare, labelEbookPromotion, layoutCover,
          layoutDescription, layoutDiscount, layoutExclusiveBinding, layoutFlashSale, layoutFooter,
          layoutImageViewStory, layoutInformation, layoutInformationBottom, layoutLeadTimeBinding,
          layoutNovelStory, layoutOtherInSeries, layoutPintoSection, layoutRating, layoutReadMore,
          layoutReadNovel, layoutReviewBinding, layoutTitle, layoutTitleWriterIllustrator, line,
          lineEbookPromotion, linePinto, lnContentWarning, lnDescFileSize, lnDescPurchaseDate,
          lnDescThisEbook, lnDescUpdateDate, lnKeyword, nestedScrollView, pintoSectionBinding,
          ratingBar2, recyclerView, recyclerViewKeyWord, recyclerViewOtherInSeries,
          recyclerViewTab, rootView_, seeMore, swipeRefreshLayout, textKeyword,
          textOtherInSeries, textViewDateUpdate, textViewFlashsaleDiscount,
          textViewPurchaseEbookUnlockNovelChapter, textViewReadNovelHeader,
          textViewSeeAllUnlockChapter, textViewSeeDiscountRatio, textViewSize,
          textViewStartSaleDate, textViewStoryTitle, textViewTitleToolbar,
          textViewUnlockChapterDiscount, textViewUnlockChapterGetEbookDiscount, toolbar,
          txtCountdown, txtEditReview, txtIntro, txtPercentDiscount, txtPrice, txtPriceStrike,
          txtReviewCount, txtReviewsTotal, txtTitleEbook, txtTitleIllustrator, txtTitleWriter,
          vLineFileSize, vLineImageViewStory, vLinePurchaseDate, vLineUpdateDate, view5,
          viewAiCoverMask, viewAiCoverMaskHead, viewTitleIllustratorDivider);
    }
    // Reached only through a break from the block above. getResourceName converts the numeric ID
    // into its full resource name, in package:type/entry form, so the message identifies the
    // missing view by name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and of both inflate overloads never
    // receive a partly filled binding. The message is the fixed prefix followed by the resource
    // name from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
