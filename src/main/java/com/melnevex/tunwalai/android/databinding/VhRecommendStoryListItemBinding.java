/*
 * Holds references to the nine child views and ConstraintLayout root of the
 * vh_recommend_story_list_item layout. inflate creates the view tree and delegates to bind. bind
 * looks up each child by id in field order and either constructs the binding with all of them or
 * throws a NullPointerException for the first absent id. The fields are final and set only by the
 * constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.IndentTextView;

public final class VhRecommendStoryListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final AppCompatImageView imageViewEnd;

  @NonNull
  public final AppCompatImageView imageViewMature;

  @NonNull
  public final TextView textViewDisplayName;

  @NonNull
  public final IndentTextView textViewTitle;

  @NonNull
  public final TextView tvAddToLib;

  /**
   * Copies the given views into the fields without checking them; only instances built through
   * bind have had every view looked up and found.
   */
  public VhRecommendStoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardView,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewCover,
      @NonNull AppCompatImageView imageViewEnd, @NonNull AppCompatImageView imageViewMature,
      @NonNull TextView textViewDisplayName, @NonNull IndentTextView textViewTitle,
      @NonNull TextView tvAddToLib) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardView = cardView;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.imageViewEnd = imageViewEnd;
    this.imageViewMature = imageViewMature;
    this.textViewDisplayName = textViewDisplayName;
    this.textViewTitle = textViewTitle;
    this.tvAddToLib = tvAddToLib;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRecommendStoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root itself, which bind needs to cast
    // to ConstraintLayout; adding it to the parent is done separately below.
    View root = inflater.inflate(R.layout.vh_recommend_story_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhRecommendStoryListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id is set just before each search, so a break leaves the missing one in it. For example, if
    // the first four views exist but imageViewEnd does not, id is R.id.imageViewEnd and the
    // message names imageViewEnd.
    missingId: {
      id = R.id.badgeExclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewEnd;
      AppCompatImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.imageViewMature;
      AppCompatImageView imageViewMature = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMature == null) {
        break missingId;
      }

      id = R.id.textViewDisplayName;
      TextView textViewDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplayName == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      IndentTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvAddToLib;
      TextView tvAddToLib = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToLib == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; a root that is not a ConstraintLayout
      // causes a ClassCastException here.
      return new VhRecommendStoryListItemBinding((ConstraintLayout) rootView, badgeExclusive,
          cardView, imageViewContentType, imageViewCover, imageViewEnd, imageViewMature,
          textViewDisplayName, textViewTitle, tvAddToLib);
    }
    // Converts the id to its resource name so the error shows a readable ...:id/entry string
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
