/*
 * Turns the video purchase-history row layout into a holder of typed child views, mirroring the
 * novel row but with an episode text in place of a description and a DrawableTextView for the
 * price. inflate builds the tree from R.layout.vh_purchase_history_video_item and always hands the
 * root to bind. bind resolves the seven children in a fixed order and either returns a fully
 * populated instance or throws. Any failure therefore stops before a binding exists.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhPurchaseHistoryVideoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final AppCompatTextView textViewDateTime;

  @NonNull
  public final AppCompatTextView textViewEpisode;

  @NonNull
  public final AppCompatTextView textViewId;

  /**
   * Unlike the other text fields this one is a DrawableTextView, so a layout that declares a plain
   * text view under R.id.textViewPrice breaks the cast in bind.
   */
  @NonNull
  public final DrawableTextView textViewPrice;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewWriterName;

  public VhPurchaseHistoryVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line1, @NonNull AppCompatTextView textViewDateTime,
      @NonNull AppCompatTextView textViewEpisode, @NonNull AppCompatTextView textViewId,
      @NonNull DrawableTextView textViewPrice, @NonNull AppCompatTextView textViewTitle,
      @NonNull AppCompatTextView textViewWriterName) {
    this.rootView = rootView;
    this.line1 = line1;
    this.textViewDateTime = textViewDateTime;
    this.textViewEpisode = textViewEpisode;
    this.textViewId = textViewId;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPurchaseHistoryVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params sized for that
    // parent, while addView below attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.vh_purchase_history_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPurchaseHistoryVideoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labeled block acts as a single exit for every failed lookup; id always holds the most
    // recently tried id, so after a break it identifies the first absent child in this order.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.textViewDateTime;
      AppCompatTextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.textViewEpisode;
      AppCompatTextView textViewEpisode = ViewBindings.findChildViewById(rootView, id);
      if (textViewEpisode == null) {
        break missingId;
      }

      id = R.id.textViewId;
      AppCompatTextView textViewId = ViewBindings.findChildViewById(rootView, id);
      if (textViewId == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      // The erased generic cast means a view of the wrong type under R.id.textViewPrice raises
      // ClassCastException here instead of counting as missing.
      DrawableTextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewWriterName;
      AppCompatTextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; casting the root to ConstraintLayout throws
      // ClassCastException if the bound layout uses another root type.
      return new VhPurchaseHistoryVideoItemBinding((ConstraintLayout) rootView, line1,
          textViewDateTime, textViewEpisode, textViewId, textViewPrice, textViewTitle,
          textViewWriterName);
    }
    // Resolves the numeric id to its package:id/name string, so a missing episode view is reported
    // as ":id/textViewEpisode" rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
