/*
 * Binds an item layout with a title, a value, a unit, an icon, a plain separator view and a
 * Barrier under a ConstraintLayout root. inflate creates the tree from
 * R.layout.ebook_info_review_itemview and passes it to bind. bind finds the six children in a
 * fixed order and builds the binding. If a child is absent, bind throws a NullPointerException
 * naming its id instead of returning a binding with holes.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class EbookInfoReviewItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that takes its position from the edges of the views it
   * references. It is still a View, so bind finds it like any other child, and removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * Held as a plain View, so nothing beyond View methods is available on it without a cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUnit;

  @NonNull
  public final TextView textViewValue;

  public EbookInfoReviewItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTop, @NonNull ImageView imageViewIcon, @NonNull View line2,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUnit,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.imageViewIcon = imageViewIcon;
    this.line2 = line2;
    this.textViewTitle = textViewTitle;
    this.textViewUnit = textViewUnit;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach set to false returns the item root instead of the parent, and the
   * parent's layout params still apply. addView then attaches it only on request. A null parent
   * with attachToParent true fails at addView.
   */
  @NonNull
  public static EbookInfoReviewItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebook_info_review_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookInfoReviewItemviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run top to bottom, so when several ids are missing, only the earliest, starting
    // with barrier_top, ends up in the exception.
    missingId: {
      id = R.id.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_unit;
      TextView textViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnit == null) {
        break missingId;
      }

      id = R.id.text_view_value;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // Runs only after all six lookups have returned non-null views. The root itself must be a
      // ConstraintLayout for the cast to succeed.
      return new EbookInfoReviewItemviewBinding((ConstraintLayout) rootView, barrierTop,
          imageViewIcon, line2, textViewTitle, textViewUnit, textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
