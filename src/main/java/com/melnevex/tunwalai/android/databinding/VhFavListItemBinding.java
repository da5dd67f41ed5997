/*
 * Holds typed references to every view of the vh_fav_list_item layout, so list code can fill a
 * favourite row without repeated id lookups. The static inflate builds the view tree from that
 * layout and passes it to bind. bind resolves each child by id in a fixed order and then calls the
 * constructor with the results. If any lookup fails, bind throws a NullPointerException naming the
 * missing id instead of returning a partial binding. The promote section is held as its own nested
 * LayoutPromoteBinding, and the root LinearLayout is held twice, as rootView and as llNewRankRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhFavListItemBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; bind also stores this same object in
   * llNewRankRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ConstraintLayout clTopDisplay;

  @NonNull
  public final AppCompatImageView icNewBadge;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final AppCompatImageView imageViewBookCoinIcon;

  @NonNull
  public final AppCompatImageView imageViewBookMedalIcon;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final AppCompatImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewNewRankBook;

  @NonNull
  public final AppCompatImageView imageViewViewCount;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final CardView layoutCover;

  /**
   * A nested binding built from the layout_promote view rather than the view itself, so callers
   * reach that section's children through its fields.
   */
  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  @NonNull
  public final LinearLayout llCoinCount;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llKeyCount;

  /**
   * Not found by id: bind fills it with the root view, so through bind it and rootView always
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llNewRankRoot;

  @NonNull
  public final LinearLayout llTuntapCount;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final AppCompatTextView textViewDate;

  @NonNull
  public final AppCompatTextView textViewDiscountPercent;

  @NonNull
  public final AppCompatTextView textViewNewRankCommentCount;

  @NonNull
  public final AppCompatTextView textViewNewRankDesc;

  @NonNull
  public final AppCompatTextView textViewNewRankTitle;

  @NonNull
  public final AppCompatTextView textViewNewRankViewCount;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  public VhFavListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeExclusive,
      @NonNull ConstraintLayout clTopDisplay, @NonNull AppCompatImageView icNewBadge,
      @NonNull ImageView iconTick, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewAiCoverMaskIcon, @NonNull AppCompatImageView imageViewBookCoinIcon,
      @NonNull AppCompatImageView imageViewBookMedalIcon, @NonNull ImageView imageViewContentType,
      @NonNull AppCompatImageView imageViewEndStat, @NonNull AppCompatImageView imageViewNewRankBook,
      @NonNull AppCompatImageView imageViewViewCount, @NonNull ImageView img3DotItem,
      @NonNull CardView layoutCover, @NonNull LayoutPromoteBinding layoutPromote,
      @NonNull LinearLayout llCoinCount, @NonNull LinearLayout llCommentCount,
      @NonNull LinearLayout llKeyCount, @NonNull LinearLayout llNewRankRoot,
      @NonNull LinearLayout llTuntapCount, @NonNull LinearLayout llViewCount,
      @NonNull TextView textViewCountdown, @NonNull AppCompatTextView textViewDate,
      @NonNull AppCompatTextView textViewDiscountPercent,
      @NonNull AppCompatTextView textViewNewRankCommentCount,
      @NonNull AppCompatTextView textViewNewRankDesc,
      @NonNull AppCompatTextView textViewNewRankTitle,
      @NonNull AppCompatTextView textViewNewRankViewCount, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.clTopDisplay = clTopDisplay;
    this.icNewBadge = icNewBadge;
    this.iconTick = iconTick;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewBookCoinIcon = imageViewBookCoinIcon;
    this.imageViewBookMedalIcon = imageViewBookMedalIcon;
    this.imageViewContentType = imageViewContentType;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewNewRankBook = imageViewNewRankBook;
    this.imageViewViewCount = imageViewViewCount;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.layoutPromote = layoutPromote;
    this.llCoinCount = llCoinCount;
    this.llCommentCount = llCommentCount;
    this.llKeyCount = llKeyCount;
    this.llNewRankRoot = llNewRankRoot;
    this.llTuntapCount = llTuntapCount;
    this.llViewCount = llViewCount;
    this.textViewCountdown = textViewCountdown;
    this.textViewDate = textViewDate;
    this.textViewDiscountPercent = textViewDiscountPercent;
    this.textViewNewRankCommentCount = textViewNewRankCommentCount;
    this.textViewNewRankDesc = textViewNewRankDesc;
    this.textViewNewRankTitle = textViewNewRankTitle;
    this.textViewNewRankViewCount = textViewNewRankViewCount;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  /**
   * Returns the LinearLayout at the top of the bound tree, narrowing the View return type declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a new view tree from vh_fav_list_item and binds it; parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static VhFavListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater derive layout params from the
    // parent without adding the view, so attaching is decided separately below.
    View root = inflater.inflate(R.layout.vh_fav_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException. For example, inflate(inflater, list, true) adds the row to list and
      // returns its binding.
      parent.addView(root);
    }
    // A missing child in the freshly inflated tree surfaces here as the exception thrown by bind.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree by searching under rootView for each child. The
   * first absent child stops the search, so only that id is reported even if several are missing.
   */
  @NonNull
  public static VhFavListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it, which skips the return and lands on the
    // throw below with id still set to the view that was not found.
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById returns null rather than throwing when nothing matches, and each null
      // check below relies on that.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.cl_top_display;
      ConstraintLayout clTopDisplay = ViewBindings.findChildViewById(rootView, id);
      if (clTopDisplay == null) {
        break missingId;
      }

      id = R.id.ic_new_badge;
      AppCompatImageView icNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (icNewBadge == null) {
        break missingId;
      }

      id = R.id.icon_tick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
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

      id = R.id.imageViewBookCoinIcon;
      AppCompatImageView imageViewBookCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookCoinIcon == null) {
        break missingId;
      }

      id = R.id.imageViewBookMedalIcon;
      AppCompatImageView imageViewBookMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookMedalIcon == null) {
        break missingId;
      }

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewEndStat;
      AppCompatImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.img_3dot_item;
      ImageView img3DotItem = ViewBindings.findChildViewById(rootView, id);
      if (img3DotItem == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_promote;
      // Kept as a plain View because the field stores only the nested binding built from it.
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      // Binds the promote section's own children; nothing here catches errors, so any exception
      // from that nested bind passes straight out of this method.
      LayoutPromoteBinding binding_layoutPromote = LayoutPromoteBinding.bind(layoutPromote);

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

      // The root itself serves as llNewRankRoot, taken by cast with no id lookup, so it can never
      // trigger the missing-view path. A root that is not a LinearLayout throws ClassCastException
      // here instead.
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

      id = R.id.textView_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textView_date;
      AppCompatTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_discount_percent;
      AppCompatTextView textViewDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountPercent == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_comment_count;
      AppCompatTextView textViewNewRankCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankCommentCount == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_desc;
      AppCompatTextView textViewNewRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankDesc == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_title;
      AppCompatTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_view_count;
      AppCompatTextView textViewNewRankViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankViewCount == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter list, because many parameters share a type and a swap would still compile.
      return new VhFavListItemBinding((LinearLayout) rootView, badgeExclusive, clTopDisplay,
          icNewBadge, iconTick, imageViewAiCoverBadge, imageViewAiCoverMaskIcon,
          imageViewBookCoinIcon, imageViewBookMedalIcon, imageViewContentType, imageViewEndStat,
          imageViewNewRankBook, imageViewViewCount, img3DotItem, layoutCover, binding_layoutPromote,
          llCoinCount, llCommentCount, llKeyCount, llNewRankRoot, llTuntapCount, llViewCount,
          textViewCountdown, textViewDate, textViewDiscountPercent, textViewNewRankCommentCount,
          textViewNewRankDesc, textViewNewRankTitle, textViewNewRankViewCount, viewAiCoverMask);
    }
    // getResourceName turns the integer id into a readable name in package:type/entry form, for
    // example one ending in id/textView_date when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised at bind time with the id in the message, so no binding with a null field is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
