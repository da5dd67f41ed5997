/*
 * Binds the rank list row, the largest of these holders, whose root is a LinearLayout holding a
 * cover card, badges, counters, countdown, date and discount views. inflate builds
 * R.layout.vh_rank_item and passes the root to bind. bind resolves 31 children by id in field
 * order, delegates the promote section to LayoutPromoteBinding.bind, and reuses the root itself as
 * llNewRankRoot instead of searching for it. The result carries 33 final references that never
 * change afterwards. Any absent id stops bind with a NullPointerException naming that id, so code
 * using the row can read every field without null checks.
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
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhRankItemBinding implements ViewBinding {
  /**
   * The same object as llNewRankRoot; both are taken from the view passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView badgeExclusive;

  /**
   * A ConstraintLayout Barrier is still a View in the hierarchy, so it is looked up and required
   * like the visible children; removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierTextDate;

  @NonNull
  public final AppCompatImageView icNewBadge;

  /**
   * Declared as plain ImageView while several neighbours use AppCompatImageView; the declared type
   * must match what the layout provides under this id, or the cast in bind fails.
   */
  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final AppCompatImageView imageViewBookCoinIcon;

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
   * Holds a nested binding rather than a view: bind finds the promote root and wraps it, so the
   * promote section's own children are reached through this object.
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
   * Not a separate child: bind assigns the root itself, so this and rootView are one LinearLayout
   * and changes through either affect both.
   */
  @NonNull
  public final LinearLayout llNewRankRoot;

  @NonNull
  public final LinearLayout llTuntapCount;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final AppCompatTextView textViewBadgeNewRankPos;

  /**
   * The only plain TextView among the text fields; the others are AppCompatTextView or
   * DrawableTextView, and each declared type must match the layout.
   */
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
  public final DrawableTextView textViewNewRankDesc;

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

  public VhRankItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView badgeExclusive, @NonNull Barrier barrierTextDate,
      @NonNull AppCompatImageView icNewBadge, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull AppCompatImageView imageViewBookCoinIcon,
      @NonNull AppCompatImageView imageViewCoinCount, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewEndStat, @NonNull AppCompatImageView imageViewNewRankBook,
      @NonNull AppCompatImageView imageViewViewCount, @NonNull CardView layoutCover,
      @NonNull LayoutPromoteBinding layoutPromote, @NonNull FrameLayout llBadgeRank,
      @NonNull LinearLayout llCoinCount, @NonNull LinearLayout llCommentCount,
      @NonNull LinearLayout llKeyCount, @NonNull LinearLayout llNewRankRoot,
      @NonNull LinearLayout llTuntapCount, @NonNull LinearLayout llViewCount,
      @NonNull AppCompatTextView textViewBadgeNewRankPos, @NonNull TextView textViewCountdown,
      @NonNull AppCompatTextView textViewDate, @NonNull AppCompatTextView textViewDiscountPercent,
      @NonNull AppCompatTextView textViewNewRankCoinCount,
      @NonNull AppCompatTextView textViewNewRankCommentCount,
      @NonNull DrawableTextView textViewNewRankDesc,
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
   * Returns the LinearLayout root in place of the View that ViewBinding declares, letting callers
   * use linear-layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params from parent; the
    // explicit addView then attaches it only when attachToParent is true, so it is never added
    // twice.
    View root = inflater.inflate(R.layout.vh_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhRankItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first
    // missing child in this order; with 31 lookups the order decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById is generic with an erased cast, so a child of an incompatible type under
      // this id fails here with ClassCastException instead of being treated as missing.
      AppCompatImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      // Ids mix snake and camel case, such as badge_exclusive and barrier_text_date next to
      // layoutCover, while the fields are all camel case; go by the R.id constant, not the field
      // name, when matching the layout.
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

      id = R.id.imageView_ai_cover_badge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.imageView_ai_cover_mask_icon;
      ImageView imageViewAiCoverMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverMaskIcon == null) {
        break missingId;
      }

      id = R.id.imageView_book_coin_icon;
      AppCompatImageView imageViewBookCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookCoinIcon == null) {
        break missingId;
      }

      id = R.id.imageView_coin_count;
      AppCompatImageView imageViewCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoinCount == null) {
        break missingId;
      }

      id = R.id.imageView_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageView_end_stat;
      ImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.imageView_new_rank_book;
      AppCompatImageView imageViewNewRankBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewRankBook == null) {
        break missingId;
      }

      id = R.id.imageView_view_count;
      AppCompatImageView imageViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewCount == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layoutPromote;
      // Found as a plain View because its content is bound separately; the null check here only
      // confirms that the promote root exists.
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      // Delegates to LayoutPromoteBinding.bind, which resolves the promote section's own children;
      // a failure there surfaces from that call rather than from this block's missing-id path.
      LayoutPromoteBinding binding_layoutPromote = LayoutPromoteBinding.bind(layoutPromote);

      id = R.id.llBadgeRank;
      FrameLayout llBadgeRank = ViewBindings.findChildViewById(rootView, id);
      if (llBadgeRank == null) {
        break missingId;
      }

      id = R.id.llCoinCount;
      LinearLayout llCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (llCoinCount == null) {
        break missingId;
      }

      id = R.id.llCommentCount;
      LinearLayout llCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (llCommentCount == null) {
        break missingId;
      }

      id = R.id.llKeyCount;
      LinearLayout llKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (llKeyCount == null) {
        break missingId;
      }

      // No lookup and no id update happen here, so llNewRankRoot can never be the id reported
      // missing; the cast succeeds whenever the cast on the root in the return statement would.
      LinearLayout llNewRankRoot = (LinearLayout) rootView;

      id = R.id.llTuntapCount;
      LinearLayout llTuntapCount = ViewBindings.findChildViewById(rootView, id);
      if (llTuntapCount == null) {
        break missingId;
      }

      id = R.id.llViewCount;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.textViewBadgeNewRankPos;
      AppCompatTextView textViewBadgeNewRankPos = ViewBindings.findChildViewById(rootView, id);
      if (textViewBadgeNewRankPos == null) {
        break missingId;
      }

      id = R.id.textViewCountdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      AppCompatTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDiscountPercent;
      AppCompatTextView textViewDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountPercent == null) {
        break missingId;
      }

      id = R.id.textViewNewRankCoinCount;
      AppCompatTextView textViewNewRankCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankCoinCount == null) {
        break missingId;
      }

      id = R.id.textViewNewRankCommentCount;
      AppCompatTextView textViewNewRankCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankCommentCount == null) {
        break missingId;
      }

      id = R.id.textViewNewRankDesc;
      DrawableTextView textViewNewRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankDesc == null) {
        break missingId;
      }

      id = R.id.textViewNewRankKeyCount;
      AppCompatTextView textViewNewRankKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankKeyCount == null) {
        break missingId;
      }

      id = R.id.textViewNewRankTitle;
      AppCompatTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      id = R.id.textViewNewRankTuntapCount;
      AppCompatTextView textViewNewRankTuntapCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTuntapCount == null) {
        break missingId;
      }

      id = R.id.textViewNewRankViewCount;
      AppCompatTextView textViewNewRankViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankViewCount == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      // Last lookup; reaching the return below means all 31 searched children and the promote
      // binding were resolved.
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // The arguments follow the constructor's field order; binding_layoutPromote is passed in
      // place of the raw view, and the root cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      return new VhRankItemBinding((LinearLayout) rootView, badgeExclusive, barrierTextDate,
          icNewBadge, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewBookCoinIcon,
          imageViewCoinCount, imageViewContentType, imageViewEndStat, imageViewNewRankBook,
          imageViewViewCount, layoutCover, binding_layoutPromote, llBadgeRank, llCoinCount,
          llCommentCount, llKeyCount, llNewRankRoot, llTuntapCount, llViewCount,
          textViewBadgeNewRankPos, textViewCountdown, textViewDate, textViewDiscountPercent,
          textViewNewRankCoinCount, textViewNewRankCommentCount, textViewNewRankDesc,
          textViewNewRankKeyCount, textViewNewRankTitle, textViewNewRankTuntapCount,
          textViewNewRankViewCount, viewAiCoverMask);
    }
    // getResourceName yields the package:id/name form, so a missing countdown view produces a
    // message ending in ":id/textViewCountdown".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
