/*
 * Holds the views of one inflated vh_edit_tunlist_detail_item row: five ImageViews, four TextViews
 * and a nested LayoutPromoteBinding for the included layout. The constructor and rootView are
 * private, so instances come only from bind, reached directly or through either inflate overload,
 * and the root is read through getRoot. bind resolves ten ids in a fixed order and, at the first
 * one missing, throws a NullPointerException naming it. For the include, bind first checks that
 * the include's root is present and then hands that view to LayoutPromoteBinding.bind.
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

/**
 * A {@link ViewBinding} for {@code R.layout.vh_edit_tunlist_detail_item}: one story of the tunlist
 * being edited, with its cover, badges, promotion strip, texts, countdown and more button.
 * layoutPromote is the included {@code layout_promote}, bound as a nested binding.
 */
public final class VhEditTunlistDetailItemBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; getRoot is the way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ImageView imageViewStory;

  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  /**
   * Being private, it is reached only from bind, so every instance has passed bind's lookups.
   */
  private VhEditTunlistDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeEnd, @NonNull ImageView badgeExclusive, @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewMore, @NonNull ImageView imageViewStory, @NonNull LayoutPromoteBinding layoutPromote, @NonNull TextView textViewCountdown, @NonNull TextView textViewDescription, @NonNull TextView textViewTitle, @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.imageViewContentType = imageViewContentType;
    this.imageViewMore = imageViewMore;
    this.imageViewStory = imageViewStory;
    this.layoutPromote = layoutPromote;
    this.textViewCountdown = textViewCountdown;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEditTunlistDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhEditTunlistDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_edit_tunlist_detail_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEditTunlistDetailItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.badgeEnd;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badgeExclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewMore;
      ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.imageViewStory;
      ImageView imageViewStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStory == null) {
        break missingId;
      }

      id = R.id.layoutPromote;
      // Only the include's root is found here, as a plain View; its children are resolved by the
      // nested bind.
      View layoutPromoteView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoteView == null) {
        break missingId;
      }
      // An exception from this nested bind propagates directly and skips the throw below, since
      // only a break reaches that throw.
      LayoutPromoteBinding layoutPromote = LayoutPromoteBinding.bind(layoutPromoteView);

      id = R.id.textViewCountdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewWriterName;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root must be a ConstraintLayout for this cast.
      return new VhEditTunlistDetailItemBinding((ConstraintLayout) rootView, badgeEnd, badgeExclusive, imageViewContentType, imageViewMore, imageViewStory, layoutPromote, textViewCountdown, textViewDescription, textViewTitle, textViewWriterName);
    }
    // If textViewCountdown is absent, the five ImageViews and layoutPromote have already been
    // found, but the message names textViewCountdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
