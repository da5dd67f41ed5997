/*
 * Holds typed references to the views of the vh_promotion_suggestion_ebook_item layout, so callers
 * avoid repeated id lookups. A caller either calls inflate, which creates the layout and hands its
 * root to bind, or passes an already inflated root straight to bind. bind looks up ten required
 * child views by id in a fixed order and builds an instance only when every one is found.
 * Otherwise it throws, naming the first id that was absent. All fields are final and set once in
 * the constructor, so an instance keeps pointing at the same views for its whole life.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.ConstraintRoundedLayout;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhPromotionSuggestionEbookItemBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind only produces an instance when this view is a
   * ConstraintLayout, because it casts the root just before construction.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewWidget;

  @NonNull
  public final ConstraintRoundedLayout layoutHeader;

  @NonNull
  public final TextView textViewAddToWishlist;

  @NonNull
  public final AppCompatTextView textViewCountdown;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final AppCompatTextView textViewWidgetCatagory;

  @NonNull
  public final DrawableTextView textViewWidgetDesc;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  /**
   * Stores the given views as they are, with no checks. bind is the path that guarantees each one
   * was found, so a direct caller must supply non-null views from the same layout itself.
   */
  public VhPromotionSuggestionEbookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView imageViewWidget,
      @NonNull ConstraintRoundedLayout layoutHeader, @NonNull TextView textViewAddToWishlist,
      @NonNull AppCompatTextView textViewCountdown, @NonNull TextView textViewFullPrice,
      @NonNull TextView textViewPrice, @NonNull AppCompatTextView textViewWidgetCatagory,
      @NonNull DrawableTextView textViewWidgetDesc, @NonNull DrawableTextView textViewWidgetTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewWidget = imageViewWidget;
    this.layoutHeader = layoutHeader;
    this.textViewAddToWishlist = textViewAddToWishlist;
    this.textViewCountdown = textViewCountdown;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.textViewWidgetCatagory = textViewWidgetCatagory;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetTitle = textViewWidgetTitle;
  }

  /**
   * Returns the exact root that bind received, which is the view callers attach or display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPromotionSuggestionEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view. The result is therefore the layout's own top view, not the parent.
    View root = inflater.inflate(R.layout.vh_promotion_suggestion_ebook_item, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and the root cast happen in bind, so inflate fails in exactly the same way bind
    // does when the layout lacks a required id.
    return bind(root);
  }

  @NonNull
  public static VhPromotionSuggestionEbookItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so after a break the variable holds exactly the id
      // that was not found. For example, if badge_exclusive is found but image_view_widget is not,
      // id still equals R.id.image_view_widget when the block exits.
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.image_view_widget;
      ImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintRoundedLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.textViewAddToWishlist;
      TextView textViewAddToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddToWishlist == null) {
        break missingId;
      }

      id = R.id.textViewCountdown;
      AppCompatTextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewFullPrice;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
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

      // Reached only after all ten lookups succeed. If the root is not a ConstraintLayout, the
      // cast throws ClassCastException instead of returning.
      return new VhPromotionSuggestionEbookItemBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewWidget, layoutHeader, textViewAddToWishlist, textViewCountdown, textViewFullPrice,
          textViewPrice, textViewWidgetCatagory, textViewWidgetDesc, textViewWidgetTitle);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, and no partly built binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
