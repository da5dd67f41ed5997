/*
 * Binds the chapter_itemview row layout and exposes its twelve child views, which include a
 * PricingBadgeView badge, a DrawableTextView for the original price and several status and time
 * labels. inflate builds the row and passes its root to bind. bind resolves each child under the
 * root in one fixed order and returns a holder whose fields are final. If any child cannot be
 * found, binding stops at the first such child with a NullPointerException carrying its resource
 * name, and nothing later is checked.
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

import com.melnevex.shared.models.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.widget.PricingBadgeView;

public final class ChapterItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnThreeDots;

  @NonNull
  public final ImageView iconPremier;

  @NonNull
  public final ImageView imageViewContentType;

  /**
   * This field is found under R.id.pricing_badge, not under an id spelled like the field, so an
   * error for it shows pricing_badge.
   */
  @NonNull
  public final PricingBadgeView pricingBadge;

  /**
   * The view with this id must be a DrawableTextView or a subclass. Otherwise the assignment in
   * bind throws ClassCastException.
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

  @NonNull
  public final TextView txtStatusEdit;

  /**
   * The constructor stores references only and does no checking. Code that calls it directly,
   * rather than through bind, must itself pass views that belong to this row's layout.
   */
  public ChapterItemviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnThreeDots,
      @NonNull ImageView iconPremier, @NonNull ImageView imageViewContentType,
      @NonNull PricingBadgeView pricingBadge, @NonNull DrawableTextView textViewOriginalPrice,
      @NonNull TextView textViewPromotionEndTime, @NonNull TextView textViewSchedulePostTime,
      @NonNull TextView txtChapterTitle, @NonNull TextView txtIndex,
      @NonNull TextView txtLastUpdate, @NonNull TextView txtStatusChapter,
      @NonNull TextView txtStatusEdit) {
    this.rootView = rootView;
    this.btnThreeDots = btnThreeDots;
    this.iconPremier = iconPremier;
    this.imageViewContentType = imageViewContentType;
    this.pricingBadge = pricingBadge;
    this.textViewOriginalPrice = textViewOriginalPrice;
    this.textViewPromotionEndTime = textViewPromotionEndTime;
    this.textViewSchedulePostTime = textViewSchedulePostTime;
    this.txtChapterTitle = txtChapterTitle;
    this.txtIndex = txtIndex;
    this.txtLastUpdate = txtLastUpdate;
    this.txtStatusChapter = txtStatusChapter;
    this.txtStatusEdit = txtStatusEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ChapterItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the row root rather than parent, so bind searches the right
    // tree. Adding to parent happens only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.chapter_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterItemviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order here sets which error appears when several views are absent. For example, if
      // iconPremier and txtStatusEdit are both absent, the message names iconPremier only, because
      // its break exits before the later lookups.
      id = R.id.btnThreeDots;
      ImageView btnThreeDots = ViewBindings.findChildViewById(rootView, id);
      if (btnThreeDots == null) {
        break missingId;
      }

      id = R.id.iconPremier;
      ImageView iconPremier = ViewBindings.findChildViewById(rootView, id);
      if (iconPremier == null) {
        break missingId;
      }

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.pricing_badge;
      // Typed lookup: the found view is cast to PricingBadgeView on assignment, so a view of
      // another class with this id throws ClassCastException here, not a NullPointerException.
      PricingBadgeView pricingBadge = ViewBindings.findChildViewById(rootView, id);
      if (pricingBadge == null) {
        break missingId;
      }

      id = R.id.textViewOriginalPrice;
      // Like the badge, this lookup casts to a custom view type, and a mismatch fails at this
      // assignment.
      DrawableTextView textViewOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewOriginalPrice == null) {
        break missingId;
      }

      id = R.id.textViewPromotionEndTime;
      TextView textViewPromotionEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromotionEndTime == null) {
        break missingId;
      }

      id = R.id.textViewSchedulePostTime;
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

      id = R.id.txtStatusEdit;
      TextView txtStatusEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusEdit == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found. A row whose root is not a
      // ConstraintLayout passes every lookup and then fails here.
      return new ChapterItemviewBinding((ConstraintLayout) rootView, btnThreeDots, iconPremier,
          imageViewContentType, pricingBadge, textViewOriginalPrice, textViewPromotionEndTime,
          textViewSchedulePostTime, txtChapterTitle, txtIndex, txtLastUpdate, txtStatusChapter,
          txtStatusEdit);
    }
    // Control reaches this line only through a break, so id still holds the last id that was
    // assigned, which is the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
