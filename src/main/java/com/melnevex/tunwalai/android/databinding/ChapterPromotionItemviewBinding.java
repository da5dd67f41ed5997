/*
 * Binds the views of the chapter_promotion_itemview layout into one object with a final field for
 * each child, so callers read views without repeated lookups. inflate creates the root view and
 * hands it to bind. bind looks up six children by id in a fixed order and builds the binding only
 * when all of them are found. Otherwise it throws, naming the resource of the first missing id.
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

public final class ChapterPromotionItemviewBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns. bind fills it by casting the view it is given, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final PricingBadgeView pricingBadge;

  @NonNull
  public final DrawableTextView textViewOriginalPrice;

  @NonNull
  public final TextView txtChapterTitle;

  @NonNull
  public final TextView txtIndex;

  public ChapterPromotionItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconTick, @NonNull ImageView imageViewContentType,
      @NonNull PricingBadgeView pricingBadge, @NonNull DrawableTextView textViewOriginalPrice,
      @NonNull TextView txtChapterTitle, @NonNull TextView txtIndex) {
    this.rootView = rootView;
    this.iconTick = iconTick;
    this.imageViewContentType = imageViewContentType;
    this.pricingBadge = pricingBadge;
    this.textViewOriginalPrice = textViewOriginalPrice;
    this.txtChapterTitle = txtChapterTitle;
    this.txtIndex = txtIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterPromotionItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. Attaching is done separately below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chapter_promotion_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterPromotionItemviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error path. At that
    // point id still holds the id of the lookup that failed.
    missingId: {
      // Lookups run in this order, so if both pricingBadge and txtIndex are absent, the error
      // names pricingBadge, the earlier one.
      id = R.id.iconTick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
        break missingId;
      }

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.pricingBadge;
      PricingBadgeView pricingBadge = ViewBindings.findChildViewById(rootView, id);
      if (pricingBadge == null) {
        break missingId;
      }

      id = R.id.textViewOriginalPrice;
      DrawableTextView textViewOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewOriginalPrice == null) {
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

      // This is reached only when all six lookups returned a view. The root is cast here and not
      // checked.
      return new ChapterPromotionItemviewBinding((ConstraintLayout) rootView, iconTick,
          imageViewContentType, pricingBadge, textViewOriginalPrice, txtChapterTitle, txtIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the missing view's resource name appended to a fixed prefix, so callers get
    // either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
