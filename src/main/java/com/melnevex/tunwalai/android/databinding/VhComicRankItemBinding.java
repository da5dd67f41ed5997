/*
 * Wraps one inflated vh_comic_rank_item layout and exposes its child views as final fields, so
 * callers reach each view without repeated id lookups. A binding is built either through inflate,
 * which inflates the layout and then calls bind, or through bind alone on a root that is already
 * inflated. Bind looks up every required id in a fixed order, nests a LayoutPromoteBinding for the
 * layout_promote child, and hands all results to the constructor. The first id that cannot be
 * found stops the lookup and is reported by resource name in a NullPointerException, so no partly
 * filled binding is returned.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Every field is final and set once from the constructor arguments, and the class is final, so the
 * view references held by a binding never change after construction.
 */
public final class VhComicRankItemBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind fills it by casting the view it was
   * given, so it is the same object as llNewRankRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * A ConstraintLayout helper found by id like the visible views; its lookup is required, so bind
   * fails if the layout lacks it, even though a Barrier only positions other views.
   */
  @NonNull
  public final Barrier barrierTextDate;

  @NonNull
  public final AppCompatImageView icNewBadge;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final AppCompatImageView imageViewBookCoinIcon;

  @NonNull
  public final AppCompatImageView imageViewBookMedalIcon;

  @NonNull
  public final AppCompatImageView imageViewCoinCount;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewNewRankBook;

  @NonNull
  public final AppCompatImageView imageViewViewCount;

  @NonNull
  public final CardView layoutCover;

  /**
   * Nested binding rather than a View: bind locates the layout_promote child and passes it to
   * LayoutPromoteBinding.bind, so the views inside it are reached through this object.
   */
  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  @NonNull
  public final FrameLayout llBadgeRank;

  @NonNull
  public final LinearLayout llCoinCount;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llKeyCount;

  /**
   * Not looked up by id; bind assigns the root itself, so this field and rootView refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llNewRankRoot;

  @NonNull
  public final LinearLayout llTuntapCount;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final AppCompatTextView textViewBadgeNewRankPos;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final AppCompatTextView textViewDate;

  @NonNull
  public final AppCompatTextView textViewDiscountPercent;

  @NonNull
  public final AppCompatTextView textViewNewRankCoinCount;

  @NonNull
  public final AppCompatTextView textViewNewRankCommentCount;

  @NonNull
  public final AppCompatTextView textViewNewRankDesc;

  @NonNull
  public final AppCompatTextView textViewNewRankKeyCount;

  @NonNull
  public final AppCompatTextView textViewNewRankTitle;

  @NonNull
  public final AppCompatTextView textViewNewRankTuntapCount;

  @NonNull
  public final AppCompatTextView textViewNewRankViewCount;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  public VhComicRankItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeExclusive,
      @NonNull Barrier barrierTextDate, @NonNull AppCompatImageView icNewBadge,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull AppCompatImageView imageViewBookCoinIcon,
      @NonNull AppCompatImageView imageViewBookMedalIcon, @NonNull AppCompatImageView imageViewCoinCount,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewEndStat,
      @NonNull AppCompatImageView imageViewNewRankBook,
      @NonNull AppCompatImageView imageViewViewCount, @NonNull CardView layoutCover,
      @NonNull LayoutPromoteBinding layoutPromote, @NonNull FrameLayout llBadgeRank,
      @NonNull LinearLayout llCoinCount, @NonNull LinearLayout llCommentCount,
      @NonNull LinearLayout llKeyCount, @NonNull LinearLayout llNewRankRoot,
      @NonNull LinearLayout llTuntapCount, @NonNull LinearLayout llViewCount,
      @NonNull AppCompatTextView textViewBadgeNewRankPos, @NonNull TextView textViewCountdown,
      @NonNull AppCompatTextView textViewDate, @NonNull AppCompatTextView textViewDiscountPercent,
      @NonNull AppCompatTextView textViewNewRankCoinCount,
      @NonNull AppCompatTextView textViewNewRankCommentCount,
      @NonNull AppCompatTextView textViewNewRankDesc,
      @NonNull AppCompatTextView textViewNewRankKeyCount,
      @NonNull AppCompatTextView textViewNewRankTitle,
      @NonNull AppCompatTextView textViewNewRankTuntapCount,
      @NonNull AppCompatTextView textViewNewRankViewCount,
      @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.barrierTextDate = barrierTextDate;
    this.icNewBadge = icNewBadge;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewBookCoinIcon = imageViewBookCoinIcon;
    this.imageViewBookMedalIcon = imageViewBookMedalIcon;
    this.imageViewCoinCount = imageViewCoinCount;
    this.imageViewContentType = imageViewContentType;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewNewRankBook = imageViewNewRankBook;
    this.imageViewViewCount = imageViewViewCount;
    this.layoutCover = layoutCover;
    this.layoutPromote = layoutPromote;
    this.llBadgeRank = llBadgeRank;
    this.llCoinCount = llCoinCount;
    this.llCommentCount = llCommentCount;
    this.llKeyCount = llKeyCount;
    this.llNewRankRoot = llNewRankRoot;
    this.llTuntapCount = llTuntapCount;
    this.llViewCount = llViewCount;
    this.textViewBadgeNewRankPos = textViewBadgeNewRankPos;
    this.textViewCountdown = textViewCountdown;
    this.textViewDate = textViewDate;
    this.textViewDiscountPercent = textViewDiscountPercent;
    this.textViewNewRankCoinCount = textViewNewRankCoinCount;
    this.textViewNewRankCommentCount = textViewNewRankCommentCount;
    this.textViewNewRankDesc = textViewNewRankDesc;
    this.textViewNewRankKeyCount = textViewNewRankKeyCount;
    this.textViewNewRankTitle = textViewNewRankTitle;
    this.textViewNewRankTuntapCount = textViewNewRankTuntapCount;
    this.textViewNewRankViewCount = textViewNewRankViewCount;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  /**
   * Satisfies ViewBinding by returning the stored root typed as LinearLayout rather than a plain
   * View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates vh_comic_rank_item and binds it in one call; parent may be null only when
   * attachToParent is false, because attaching calls parent.addView directly.
   */
  @NonNull
  public static VhComicRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent while still returning the inflated root; inflating with attach set to true would
    // return parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.vh_comic_rank_item, parent, false);
    // Attaching happens here, before binding, so if a required view is missing, the root has
    // already been added to parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks happen in bind, so inflate and bind share one failure path.
    return bind(root);
  }

  /**
   * Builds a binding from a view already inflated from vh_comic_rank_item; rootView must be a
   * LinearLayout, since it is cast twice, and must contain every required id among its
   * descendants.
   */
  @NonNull
  public static VhComicRankItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, which is alphabetical by id name, and id is updated before each
    // one; when several views are absent, the message names only the earliest, e.g. a layout
    // lacking both ll_coin_count and text_view_date reports ll_coin_count.
    missingId: {
      // findChildViewById searches below rootView and returns null when no view with this id
      // exists, which is what each of the following null checks relies on.
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.barrier_text_date;
      Barrier barrierTextDate = ViewBindings.findChildViewById(rootView, id);
      if (barrierTextDate == null) {
        break missingId;
      }

      id = R.id.ic_new_badge;
      AppCompatImageView icNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (icNewBadge == null) {
        break missingId;
      }

      id = R.id.image_view_ai_cover_badge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.image_view_ai_cover_mask_icon;
      ImageView imageViewAiCoverMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverMaskIcon == null) {
        break missingId;
      }

      id = R.id.image_view_book_coin_icon;
      AppCompatImageView imageViewBookCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookCoinIcon == null) {
        break missingId;
      }

      id = R.id.image_view_book_medal_icon;
      AppCompatImageView imageViewBookMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookMedalIcon == null) {
        break missingId;
      }

      id = R.id.image_view_coin_count;
      AppCompatImageView imageViewCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoinCount == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_end_stat;
      ImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.image_view_new_rank_book;
      AppCompatImageView imageViewNewRankBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewRankBook == null) {
        break missingId;
      }

      id = R.id.image_view_view_count;
      AppCompatImageView imageViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewCount == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // Fetched as a plain View and, once present, passed to LayoutPromoteBinding.bind; the null
      // check must come first so the nested bind never receives null.
      id = R.id.layout_promote;
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      // The constructor stores this nested binding, not the raw view, in layoutPromote.
      LayoutPromoteBinding binding_layoutPromote = LayoutPromoteBinding.bind(layoutPromote);

      id = R.id.ll_badge_rank;
      FrameLayout llBadgeRank = ViewBindings.findChildViewById(rootView, id);
      if (llBadgeRank == null) {
        break missingId;
      }

      id = R.id.ll_coin_count;
      LinearLayout llCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (llCoinCount == null) {
        break missingId;
      }

      id = R.id.ll_comment_count;
      LinearLayout llCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (llCommentCount == null) {
        break missingId;
      }

      id = R.id.ll_key_count;
      LinearLayout llKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (llKeyCount == null) {
        break missingId;
      }

      // The root gets no lookup and no null check: it is cast directly, so a root that is not a
      // LinearLayout but holds all earlier ids fails here with a ClassCastException instead of the
      // missing-view message.
      LinearLayout llNewRankRoot = (LinearLayout) rootView;

      id = R.id.ll_tuntap_count;
      LinearLayout llTuntapCount = ViewBindings.findChildViewById(rootView, id);
      if (llTuntapCount == null) {
        break missingId;
      }

      id = R.id.ll_view_count;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_badge_new_rank_pos;
      AppCompatTextView textViewBadgeNewRankPos = ViewBindings.findChildViewById(rootView, id);
      if (textViewBadgeNewRankPos == null) {
        break missingId;
      }

      id = R.id.text_view_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      AppCompatTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.text_view_discount_percent;
      AppCompatTextView textViewDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountPercent == null) {
        break missingId;
      }

      id = R.id.text_view_new_rank_coin_count;
      AppCompatTextView textViewNewRankCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankCoinCount == null) {
        break missingId;
      }

      id = R.id.text_view_new_rank_comment_count;
      AppCompatTextView textViewNewRankCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankCommentCount == null) {
        break missingId;
      }

      id = R.id.text_view_new_rank_desc;
      AppCompatTextView textViewNewRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankDesc == null) {
        break missingId;
      }

      id = R.id.text_view_new_rank_key_count;
      AppCompatTextView textViewNewRankKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankKeyCount == null) {
        break missingId;
      }

      id = R.id.text_view_new_rank_title;
      AppCompatTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      id = R.id.text_view_new_rank_tuntap_count;
      AppCompatTextView textViewNewRankTuntapCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTuntapCount == null) {
        break missingId;
      }

      id = R.id.text_view_new_rank_view_count;
      AppCompatTextView textViewNewRankViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankViewCount == null) {
        break missingId;
      }

      id = R.id.view_ai_cover_mask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; rootView is cast again and passed alongside
      // llNewRankRoot, so both constructor slots receive the same object.
      return new VhComicRankItemBinding((LinearLayout) rootView, badgeExclusive, barrierTextDate,
          icNewBadge, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewBookCoinIcon,
          imageViewBookMedalIcon, imageViewCoinCount, imageViewContentType, imageViewEndStat,
          imageViewNewRankBook, imageViewViewCount, layoutCover, binding_layoutPromote,
          llBadgeRank, llCoinCount, llCommentCount, llKeyCount, llNewRankRoot, llTuntapCount,
          llViewCount, textViewBadgeNewRankPos, textViewCountdown, textViewDate,
          textViewDiscountPercent, textViewNewRankCoinCount, textViewNewRankCommentCount,
          textViewNewRankDesc, textViewNewRankKeyCount, textViewNewRankTitle,
          textViewNewRankTuntapCount, textViewNewRankViewCount, viewAiCoverMask);
    }
    // Reached only by breaking out of the block, so id holds the id of the lookup that failed;
    // getResourceName turns it into the package:type/entry form, e.g. ending in id/layout_cover,
    // which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the missing view's name to the caller, and no binding object is
    // created for a layout that fails any check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
