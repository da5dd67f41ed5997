/*
 * Binds a tab layout rooted in a LinearLayout to eighteen typed child references, among them
 * buttons, a Group, TextViews, a FrameLayout, a plain View, a NestedScrollView and a RecyclerView.
 * bind walks the ids in the same order as the constructor parameters. It stops at the first absent
 * view and throws a NullPointerException that names it. Only when every view is found does it
 * create an instance, with the root cast to LinearLayout. Every field is final, so the references
 * fixed at bind time are never replaced.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentPromotionTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelPromotion;

  @NonNull
  public final Button buttonCreatePromotion;

  @NonNull
  public final Group groupData;

  @NonNull
  public final ImageView imageViewEmptyState;

  @NonNull
  public final TextView labelChapterCount;

  @NonNull
  public final TextView labelChapterInPromotion;

  @NonNull
  public final TextView labelDetail;

  @NonNull
  public final TextView labelPromotionPeriod;

  @NonNull
  public final TextView labelSetLimitedTimePromotionDescription;

  @NonNull
  public final TextView labelSetLimitedTimePromotionHeader;

  @NonNull
  public final FrameLayout layoutButtonCancelPromotion;

  @NonNull
  public final View line;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewChapterCount;

  @NonNull
  public final TextView textViewEmptyState;

  @NonNull
  public final TextView textViewPromotionOnGoing;

  @NonNull
  public final TextView textViewPromotionPeriod;

  /**
   * The parameters follow the same order as the lookups in bind and the arguments of its return. A
   * reordering in one place must be matched in the other: several neighbouring parameters share
   * the TextView type, so swapping two of them still compiles but binds the wrong views.
   */
  public FragmentPromotionTabBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelPromotion, @NonNull Button buttonCreatePromotion,
      @NonNull Group groupData, @NonNull ImageView imageViewEmptyState,
      @NonNull TextView labelChapterCount, @NonNull TextView labelChapterInPromotion,
      @NonNull TextView labelDetail, @NonNull TextView labelPromotionPeriod,
      @NonNull TextView labelSetLimitedTimePromotionDescription,
      @NonNull TextView labelSetLimitedTimePromotionHeader,
      @NonNull FrameLayout layoutButtonCancelPromotion, @NonNull View line,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewChapterCount, @NonNull TextView textViewEmptyState,
      @NonNull TextView textViewPromotionOnGoing, @NonNull TextView textViewPromotionPeriod) {
    this.rootView = rootView;
    this.buttonCancelPromotion = buttonCancelPromotion;
    this.buttonCreatePromotion = buttonCreatePromotion;
    this.groupData = groupData;
    this.imageViewEmptyState = imageViewEmptyState;
    this.labelChapterCount = labelChapterCount;
    this.labelChapterInPromotion = labelChapterInPromotion;
    this.labelDetail = labelDetail;
    this.labelPromotionPeriod = labelPromotionPeriod;
    this.labelSetLimitedTimePromotionDescription = labelSetLimitedTimePromotionDescription;
    this.labelSetLimitedTimePromotionHeader = labelSetLimitedTimePromotionHeader;
    this.layoutButtonCancelPromotion = layoutButtonCancelPromotion;
    this.line = line;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewEmptyState = textViewEmptyState;
    this.textViewPromotionOnGoing = textViewPromotionOnGoing;
    this.textViewPromotionPeriod = textViewPromotionPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionTabBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonCancelPromotion;
      // findChildViewById is generic, so a view under this id that is not a Button fails with
      // ClassCastException at this assignment instead of reaching the null check.
      Button buttonCancelPromotion = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelPromotion == null) {
        break missingId;
      }

      id = R.id.buttonCreatePromotion;
      Button buttonCreatePromotion = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreatePromotion == null) {
        break missingId;
      }

      id = R.id.groupData;
      // Group belongs to ConstraintLayout, but here it is found by id like any other child.
      Group groupData = ViewBindings.findChildViewById(rootView, id);
      if (groupData == null) {
        break missingId;
      }

      id = R.id.imageViewEmptyState;
      ImageView imageViewEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmptyState == null) {
        break missingId;
      }

      id = R.id.labelChapterCount;
      // A run of TextView lookups starts here. Each one writes id before it searches, so a missing
      // label still gets its own name in the message: if labelChapterCount and
      // labelChapterInPromotion are found but labelDetail is not, the exception names labelDetail
      // and the later ids are never searched.
      TextView labelChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (labelChapterCount == null) {
        break missingId;
      }

      id = R.id.labelChapterInPromotion;
      TextView labelChapterInPromotion = ViewBindings.findChildViewById(rootView, id);
      if (labelChapterInPromotion == null) {
        break missingId;
      }

      id = R.id.labelDetail;
      TextView labelDetail = ViewBindings.findChildViewById(rootView, id);
      if (labelDetail == null) {
        break missingId;
      }

      id = R.id.labelPromotionPeriod;
      TextView labelPromotionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (labelPromotionPeriod == null) {
        break missingId;
      }

      id = R.id.labelSetLimitedTimePromotionDescription;
      TextView labelSetLimitedTimePromotionDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelSetLimitedTimePromotionDescription == null) {
        break missingId;
      }

      id = R.id.labelSetLimitedTimePromotionHeader;
      TextView labelSetLimitedTimePromotionHeader = ViewBindings.findChildViewById(rootView, id);
      if (labelSetLimitedTimePromotionHeader == null) {
        break missingId;
      }

      id = R.id.layoutButtonCancelPromotion;
      // Declared as FrameLayout, so the view with this id must be a FrameLayout or one of its
      // subclasses; any other type throws ClassCastException here.
      FrameLayout layoutButtonCancelPromotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonCancelPromotion == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed only as View, so any widget carrying the id line passes; only its absence can stop
      // the lookup here.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The id is recycler_view, not recyclerView, so the layout must use the underscore name for
      // this lookup to succeed.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewChapterCount;
      TextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.textViewEmptyState;
      TextView textViewEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyState == null) {
        break missingId;
      }

      id = R.id.textViewPromotionOnGoing;
      TextView textViewPromotionOnGoing = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromotionOnGoing == null) {
        break missingId;
      }

      id = R.id.textViewPromotionPeriod;
      TextView textViewPromotionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromotionPeriod == null) {
        break missingId;
      }

      // The arguments mirror the constructor's parameter order. The root is cast to LinearLayout
      // only here, so a root of another type fails with ClassCastException after all eighteen
      // children are found.
      return new FragmentPromotionTabBinding((LinearLayout) rootView, buttonCancelPromotion,
          buttonCreatePromotion, groupData, imageViewEmptyState, labelChapterCount,
          labelChapterInPromotion, labelDetail, labelPromotionPeriod,
          labelSetLimitedTimePromotionDescription, labelSetLimitedTimePromotionHeader,
          layoutButtonCancelPromotion, line, nestedScrollView, recyclerView, textViewChapterCount,
          textViewEmptyState, textViewPromotionOnGoing, textViewPromotionPeriod);
    }
    // Reached only through a break, with id holding the first lookup that returned null;
    // getResourceName turns it into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
