/*
 * Holds direct references to the vh_recommend_home layout's ConstraintLayout root and its eleven
 * child views, so callers can fill them without repeated id lookups. An instance comes either from
 * inflate, which inflates the layout and hands the root to bind, or from calling bind on an
 * existing view. bind looks up each required child by id in a fixed order. It either builds the
 * binding with all of them or throws for the first one that is absent. All fields are final and
 * never change after the constructor sets them.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhRecommendHomeBinding implements ViewBinding {
  /**
   * The layout's root, typed as ConstraintLayout because bind casts the passed root view to that
   * type; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final AppCompatImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewMature;

  @NonNull
  public final ImageView imageViewWidget;

  @NonNull
  public final CardView layoutHeader;

  @NonNull
  public final AppCompatTextView textViewChapterCount;

  @NonNull
  public final AppCompatTextView textViewCountdown;

  @NonNull
  public final AppCompatTextView textViewWidgetCatagory;

  @NonNull
  public final DrawableTextView textViewWidgetDesc;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  @NonNull
  public final TextView tvAddToLib;

  /**
   * Stores the views exactly as given and does no lookups or null checks of its own, so code
   * calling it outside bind must supply matching views itself.
   */
  public VhRecommendHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull AppCompatImageView imageViewEndStat,
      @NonNull AppCompatImageView imageViewMature, @NonNull ImageView imageViewWidget,
      @NonNull CardView layoutHeader, @NonNull AppCompatTextView textViewChapterCount,
      @NonNull AppCompatTextView textViewCountdown,
      @NonNull AppCompatTextView textViewWidgetCatagory,
      @NonNull DrawableTextView textViewWidgetDesc, @NonNull DrawableTextView textViewWidgetTitle,
      @NonNull TextView tvAddToLib) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewMature = imageViewMature;
    this.imageViewWidget = imageViewWidget;
    this.layoutHeader = layoutHeader;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewCountdown = textViewCountdown;
    this.textViewWidgetCatagory = textViewWidgetCatagory;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetTitle = textViewWidgetTitle;
    this.tvAddToLib = tvAddToLib;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRecommendHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // while still letting the parent supply layout params; attaching happens below only when
    // requested.
    View root = inflater.inflate(R.layout.vh_recommend_home, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs every child lookup, so a layout lacking any required id fails right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static VhRecommendHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup assigns id before searching, so on a break id holds the id that was not found;
    // for example, if badgeExclusive and imageViewEndStat are found but imageViewMature is not,
    // control leaves the block with id equal to R.id.imageViewMature and the later views are never
    // searched.
    missingId: {
      id = R.id.badgeExclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.imageViewEndStat;
      AppCompatImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.imageViewMature;
      AppCompatImageView imageViewMature = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMature == null) {
        break missingId;
      }

      id = R.id.imageViewWidget;
      ImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      CardView layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.textViewChapterCount;
      AppCompatTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.textViewCountdown;
      AppCompatTextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewWidgetCatagory;
      AppCompatTextView textViewWidgetCatagory = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatagory == null) {
        break missingId;
      }

      id = R.id.textViewWidgetDesc;
      DrawableTextView textViewWidgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetDesc == null) {
        break missingId;
      }

      id = R.id.textViewWidgetTitle;
      DrawableTextView textViewWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetTitle == null) {
        break missingId;
      }

      id = R.id.tvAddToLib;
      TextView tvAddToLib = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToLib == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new VhRecommendHomeBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewEndStat, imageViewMature, imageViewWidget, layoutHeader, textViewChapterCount,
          textViewCountdown, textViewWidgetCatagory, textViewWidgetDesc, textViewWidgetTitle,
          tvAddToLib);
    }
    // getResourceName turns the numeric id into a name in package:type/entry form, so the message
    // ends with something like ...:id/imageViewMature instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
