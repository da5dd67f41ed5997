/*
 * Binds the unlock sheet's views: a root ConstraintLayout containing an unlock button, cover and
 * ticket images, a loading FrameLayout, a ProgressBar, a ConstraintRadioGroup, a ticket-balance
 * LinearLayout, a NestedScrollView, eight text views including one DrawableTextView, and a
 * ConstraintRadioContainer. bind takes a root already inflated elsewhere, resolves the seventeen
 * children one by one in constructor order, and returns a binding only when all are present. The
 * first child whose lookup returns null stops the search and is named in a NullPointerException.
 * getRoot returns the root that bind was given.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ConstraintRadioContainer;
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class BottomSheetUnlockVideoBinding implements ViewBinding {
  /**
   * The root, stored with its ConstraintLayout type; bind casts to it, and every other field is a
   * view found below this one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonUnlock;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewTicket;

  @NonNull
  public final FrameLayout layoutProgressLoading;

  /**
   * Typed as ConstraintRadioGroup; bind assigns the looked-up view to this type, so the layout
   * must declare that class under this id.
   */
  @NonNull
  public final ConstraintRadioGroup layoutRootUnlockChapter;

  @NonNull
  public final LinearLayout layoutTicketBalance;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewStoryName;

  @NonNull
  public final TextView textViewTicketBalance;

  @NonNull
  public final TextView textViewUnlockCurrentChapter;

  /**
   * Unlike the other text fields this one is a DrawableTextView, and a plain TextView under its id
   * would fail the cast in bind.
   */
  @NonNull
  public final DrawableTextView textViewUnlockTicket;

  @NonNull
  public final TextView textViewUnlockTicketTitle;

  @NonNull
  public final TextView textViewWriterName;

  @NonNull
  public final ConstraintRadioContainer unlockWithTicket;

  /**
   * Seventeen children plus the root are stored unchanged; nothing here checks for null, so only a
   * binding from bind is known to be complete.
   */
  public BottomSheetUnlockVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonUnlock, @NonNull ImageView imageViewCover,
      @NonNull ImageView imageViewTicket, @NonNull FrameLayout layoutProgressLoading,
      @NonNull ConstraintRadioGroup layoutRootUnlockChapter,
      @NonNull LinearLayout layoutTicketBalance, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressLoading, @NonNull TextView textViewChapterName,
      @NonNull TextView textViewHeader, @NonNull TextView textViewStoryName,
      @NonNull TextView textViewTicketBalance, @NonNull TextView textViewUnlockCurrentChapter,
      @NonNull DrawableTextView textViewUnlockTicket, @NonNull TextView textViewUnlockTicketTitle,
      @NonNull TextView textViewWriterName, @NonNull ConstraintRadioContainer unlockWithTicket) {
    this.rootView = rootView;
    this.buttonUnlock = buttonUnlock;
    this.imageViewCover = imageViewCover;
    this.imageViewTicket = imageViewTicket;
    this.layoutProgressLoading = layoutProgressLoading;
    this.layoutRootUnlockChapter = layoutRootUnlockChapter;
    this.layoutTicketBalance = layoutTicketBalance;
    this.nestedScrollView = nestedScrollView;
    this.progressLoading = progressLoading;
    this.textViewChapterName = textViewChapterName;
    this.textViewHeader = textViewHeader;
    this.textViewStoryName = textViewStoryName;
    this.textViewTicketBalance = textViewTicketBalance;
    this.textViewUnlockCurrentChapter = textViewUnlockCurrentChapter;
    this.textViewUnlockTicket = textViewUnlockTicket;
    this.textViewUnlockTicketTitle = textViewUnlockTicketTitle;
    this.textViewWriterName = textViewWriterName;
    this.unlockWithTicket = unlockWithTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, the same view bind received.
    return rootView;
  }

  @NonNull
  public static BottomSheetUnlockVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Each lookup that returns null breaks out of this labelled block, skipping the constructor
    // call with id still set to that lookup.
    missingId: {
      id = R.id.buttonUnlock;
      Button buttonUnlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnlock == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewTicket;
      ImageView imageViewTicket = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTicket == null) {
        break missingId;
      }

      id = R.id.layoutProgressLoading;
      // layoutProgressLoading and progressLoading are looked up separately, so each must carry its
      // own id in the layout.
      FrameLayout layoutProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressLoading == null) {
        break missingId;
      }

      id = R.id.layoutRootUnlockChapter;
      ConstraintRadioGroup layoutRootUnlockChapter = ViewBindings.findChildViewById(rootView, id);
      if (layoutRootUnlockChapter == null) {
        break missingId;
      }

      id = R.id.layoutTicketBalance;
      LinearLayout layoutTicketBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketBalance == null) {
        break missingId;
      }

      // Search order follows the constructor; with both nestedScrollView and textViewHeader
      // absent, the break happens at nestedScrollView and only that name appears in the message.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.textViewChapterName;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewStoryName;
      TextView textViewStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryName == null) {
        break missingId;
      }

      id = R.id.textViewTicketBalance;
      TextView textViewTicketBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewTicketBalance == null) {
        break missingId;
      }

      id = R.id.textViewUnlockCurrentChapter;
      TextView textViewUnlockCurrentChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockCurrentChapter == null) {
        break missingId;
      }

      id = R.id.textViewUnlockTicket;
      DrawableTextView textViewUnlockTicket = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockTicket == null) {
        break missingId;
      }

      id = R.id.textViewUnlockTicketTitle;
      TextView textViewUnlockTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlockTicketTitle == null) {
        break missingId;
      }

      id = R.id.textViewWriterName;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      id = R.id.unlockWithTicket;
      // The last check; a failure here means all sixteen earlier children were found and only
      // unlockWithTicket is absent.
      ConstraintRadioContainer unlockWithTicket = ViewBindings.findChildViewById(rootView, id);
      if (unlockWithTicket == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type throws ClassCastException here rather than the missing-view exception.
      return new BottomSheetUnlockVideoBinding((ConstraintLayout) rootView, buttonUnlock,
          imageViewCover, imageViewTicket, layoutProgressLoading, layoutRootUnlockChapter,
          layoutTicketBalance, nestedScrollView, progressLoading, textViewChapterName,
          textViewHeader, textViewStoryName, textViewTicketBalance, textViewUnlockCurrentChapter,
          textViewUnlockTicket, textViewUnlockTicketTitle, textViewWriterName, unlockWithTicket);
    }
    // getResourceName turns the failing id into its package:type/entry name, which is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
