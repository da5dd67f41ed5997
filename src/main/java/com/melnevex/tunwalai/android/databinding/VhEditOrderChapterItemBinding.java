/*
 * Ties the vh_edit_order_chapter_item layout to typed fields for its root and eleven children,
 * including the app's PricingBadgeView and DrawableTextView. Callers either inflate, which creates
 * the layout and hands its root to bind, or call bind on a root they already have. bind checks the
 * children one at a time in a fixed order and records each id before its lookup, so a failure
 * names the first absent view. On success, the constructor stores all twelve views in final
 * fields.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.widget.PricingBadgeView;

/**
 * A {@link ViewBinding} for {@code R.layout.vh_edit_order_chapter_item}.
 */
public final class VhEditOrderChapterItemBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconPremier;

  @NonNull
  public final ImageView iconSortChapter;

  @NonNull
  public final ImageView imageViewContentType;

  /**
   * Declared as the app's PricingBadgeView, so the view with id pricing_badge must be of that
   * class; the generic lookup is checked on assignment, and any other class throws
   * ClassCastException.
   */
  @NonNull
  public final PricingBadgeView pricingBadge;

  /**
   * Must be a DrawableTextView for the same reason: bind assigns the lookup result to this type,
   * and a plain TextView would fail the cast.
   */
  @NonNull
  public final DrawableTextView textViewOriginalPrice;

  @NonNull
  public final TextView textViewPromotionEndTime;

  @NonNull
  public final TextView textViewSchedulePostTime;

  @NonNull
  public final TextView txtChapterTitle;

  @NonNull
  public final TextView txtIndex;

  @NonNull
  public final TextView txtLastUpdate;

  @NonNull
  public final TextView txtStatusChapter;

  /**
   * Parameter order matches the call in bind; nine of the parameters are TextView or ImageView, so
   * swapping two of the same type would compile but wire the wrong views.
   */
  public VhEditOrderChapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconPremier, @NonNull ImageView iconSortChapter,
      @NonNull ImageView imageViewContentType, @NonNull PricingBadgeView pricingBadge,
      @NonNull DrawableTextView textViewOriginalPrice, @NonNull TextView textViewPromotionEndTime,
      @NonNull TextView textViewSchedulePostTime, @NonNull TextView txtChapterTitle,
      @NonNull TextView txtIndex, @NonNull TextView txtLastUpdate,
      @NonNull TextView txtStatusChapter) {
    this.rootView = rootView;
    this.iconPremier = iconPremier;
    this.iconSortChapter = iconSortChapter;
    this.imageViewContentType = imageViewContentType;
    this.pricingBadge = pricingBadge;
    this.textViewOriginalPrice = textViewOriginalPrice;
    this.textViewPromotionEndTime = textViewPromotionEndTime;
    this.textViewSchedulePostTime = textViewSchedulePostTime;
    this.txtChapterTitle = txtChapterTitle;
    this.txtIndex = txtIndex;
    this.txtLastUpdate = txtLastUpdate;
    this.txtStatusChapter = txtStatusChapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEditOrderChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_edit_order_chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEditOrderChapterItemBinding bind(@NonNull View rootView) {
    // Always names the child being sought, so the code after the block can report the one that was
    // missing.
    int id;
    missingId: {
      id = R.id.icon_premier;
      ImageView iconPremier = ViewBindings.findChildViewById(rootView, id);
      if (iconPremier == null) {
        break missingId;
      }

      id = R.id.icon_sort_chapter;
      ImageView iconSortChapter = ViewBindings.findChildViewById(rootView, id);
      if (iconSortChapter == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.pricing_badge;
      // A view with this id of a class other than PricingBadgeView fails on this assignment with
      // ClassCastException, before the null check is reached.
      PricingBadgeView pricingBadge = ViewBindings.findChildViewById(rootView, id);
      if (pricingBadge == null) {
        break missingId;
      }

      id = R.id.text_view_original_price;
      DrawableTextView textViewOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewOriginalPrice == null) {
        break missingId;
      }

      id = R.id.text_view_promotion_end_time;
      TextView textViewPromotionEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromotionEndTime == null) {
        break missingId;
      }

      id = R.id.text_view_schedule_post_time;
      TextView textViewSchedulePostTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewSchedulePostTime == null) {
        break missingId;
      }

      id = R.id.txtChapterTitle;
      TextView txtChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterTitle == null) {
        break missingId;
      }

      id = R.id.txtIndex;
      TextView txtIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtIndex == null) {
        break missingId;
      }

      id = R.id.txtLastUpdate;
      TextView txtLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtLastUpdate == null) {
        break missingId;
      }

      id = R.id.txtStatusChapter;
      TextView txtStatusChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusChapter == null) {
        break missingId;
      }

      // Runs only when all eleven lookups have succeeded, and casts the root to ConstraintLayout.
      return new VhEditOrderChapterItemBinding((ConstraintLayout) rootView, iconPremier,
          iconSortChapter, imageViewContentType, pricingBadge, textViewOriginalPrice,
          textViewPromotionEndTime, textViewSchedulePostTime, txtChapterTitle, txtIndex,
          txtLastUpdate, txtStatusChapter);
    }
    // For example, if txtChapterTitle is absent, the earlier seven checks have passed and id is
    // R.id.txtChapterTitle, so the message ends with that resource name; txtIndex and the later
    // ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
