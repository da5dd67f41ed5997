/*
 * Binds the vh_add_novel_tunlist layout, nine looked-up child views and a ConstraintLayout root,
 * to final typed fields. inflate builds the root and hands it to bind, which resolves the child
 * IDs in sequence and throws on the first missing one. The root is kept both as rootView and as
 * layoutRoot, which bind sets from the same cast object. getRoot returns rootView.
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

public final class VhAddNovelTunlistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final CardView cardViewCover;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final ImageView imageViewEndBadge;

  /**
   * layoutRoot is not a child: bind fills it with the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Typed as plain View, so any view class carrying the line ID is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewAdd;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewTunlistName;

  public VhAddNovelTunlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardViewCover,
      @NonNull ImageView imageViewContentType, @NonNull AppCompatImageView imageViewCover,
      @NonNull ImageView imageViewEndBadge, @NonNull ConstraintLayout layoutRoot,
      @NonNull View line, @NonNull TextView textViewAdd, @NonNull TextView textViewDesc,
      @NonNull TextView textViewTunlistName) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardViewCover = cardViewCover;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.imageViewEndBadge = imageViewEndBadge;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.textViewAdd = textViewAdd;
    this.textViewDesc = textViewDesc;
    this.textViewTunlistName = textViewTunlistName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhAddNovelTunlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root that bind expects; attaching it
    // by hand below needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_add_novel_tunlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhAddNovelTunlistBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its ID set so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.card_view_cover;
      CardView cardViewCover = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCover == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      // The AppCompatImageView type is checked by the cast on assignment, so an ImageView of
      // another class with this ID throws ClassCastException.
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.image_view_end_badge;
      ImageView imageViewEndBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndBadge == null) {
        break missingId;
      }

      // The root is cast after five successful lookups. If it is not a ConstraintLayout, this
      // throws before the view with ID line, text_view_add and the rest are searched.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_add;
      TextView textViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdd == null) {
        break missingId;
      }

      id = R.id.text_view_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.text_view_tunlist_name;
      TextView textViewTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistName == null) {
        break missingId;
      }

      // The same cast root goes in twice, as rootView and as layoutRoot, so changes made through
      // either field act on the one view.
      return new VhAddNovelTunlistBinding((ConstraintLayout) rootView, badgeExclusive, cardViewCover,
          imageViewContentType, imageViewCover, imageViewEndBadge, layoutRoot, line, textViewAdd,
          textViewDesc, textViewTunlistName);
    }
    // If badge_exclusive and text_view_desc are both absent, the first break leaves id at
    // badge_exclusive, so that is the only name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
