/*
 * Holds typed references to the views of the vh_purchase_chapter_promotion_item layout. inflate
 * creates the layout and passes its root to bind. bind looks up seven required child views in a
 * fixed order and builds the instance only when all are present. Otherwise it throws with the
 * resource name of the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhPurchaseChapterPromotionItemBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the root to ConstraintLayout, so any other root type fails
   * there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelOriginalPrice;

  @NonNull
  public final TextView labelPromotionPrice;

  @NonNull
  public final DrawableTextView textViewChapterName;

  @NonNull
  public final TextView textViewIndex;

  @NonNull
  public final DrawableTextView textViewOriginalPrice;

  @NonNull
  public final DrawableTextView textViewPromotionPrice;

  @NonNull
  public final TextView textViewUnlocked;

  /**
   * Keeps each argument in its final field as given. bind is what ensures they all exist, so
   * direct callers must pass the real views themselves.
   */
  public VhPurchaseChapterPromotionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelOriginalPrice, @NonNull TextView labelPromotionPrice,
      @NonNull DrawableTextView textViewChapterName, @NonNull TextView textViewIndex,
      @NonNull DrawableTextView textViewOriginalPrice,
      @NonNull DrawableTextView textViewPromotionPrice, @NonNull TextView textViewUnlocked) {
    this.rootView = rootView;
    this.labelOriginalPrice = labelOriginalPrice;
    this.labelPromotionPrice = labelPromotionPrice;
    this.textViewChapterName = textViewChapterName;
    this.textViewIndex = textViewIndex;
    this.textViewOriginalPrice = textViewOriginalPrice;
    this.textViewPromotionPrice = textViewPromotionPrice;
    this.textViewUnlocked = textViewUnlocked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPurchaseChapterPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. Attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.vh_purchase_chapter_promotion_item, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPurchaseChapterPromotionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a miss leaves it on the failing view. For example, if
      // labelOriginalPrice is found but labelPromotionPrice is not, the break happens with id
      // equal to R.id.labelPromotionPrice.
      id = R.id.labelOriginalPrice;
      TextView labelOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelOriginalPrice == null) {
        break missingId;
      }

      id = R.id.labelPromotionPrice;
      TextView labelPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelPromotionPrice == null) {
        break missingId;
      }

      id = R.id.textViewChapterName;
      DrawableTextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.textViewIndex;
      TextView textViewIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndex == null) {
        break missingId;
      }

      id = R.id.textViewOriginalPrice;
      DrawableTextView textViewOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewOriginalPrice == null) {
        break missingId;
      }

      id = R.id.textViewPromotionPrice;
      DrawableTextView textViewPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromotionPrice == null) {
        break missingId;
      }

      id = R.id.textViewUnlocked;
      TextView textViewUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnlocked == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast here throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new VhPurchaseChapterPromotionItemBinding((ConstraintLayout) rootView,
          labelOriginalPrice, labelPromotionPrice, textViewChapterName, textViewIndex,
          textViewOriginalPrice, textViewPromotionPrice, textViewUnlocked);
    }
    // getResourceName gives the package:type/entry name of the failed id, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
