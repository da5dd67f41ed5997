/*
 * Binds the e-book status card layout, whose root is a ConstraintLayout. Its 22 children include
 * images, text views, a card container and two ConstraintLayout helpers (a Barrier and a Group),
 * exposed as typed final fields. One child is an included layout, which is wrapped in its own
 * LayoutCoverImgBinding rather than kept as a plain view. inflate builds the layout and calls
 * bind, or a caller passes an existing root to bind. bind resolves every ID in a fixed order,
 * wraps the included layout along the way, and throws on the first missing ID.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhMyEbookStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * The Barrier and the Group below are ConstraintLayout helper views. They are found by ID like
   * any other child, so both must be declared inside the layout or bind fails.
   */
  @NonNull
  public final Barrier barrierTextEnd;

  @NonNull
  public final Group groupStatistic;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewBolt;

  @NonNull
  public final ImageView imageViewContentType;

  /**
   * Typed as TextView despite its name. The view declared under R.id.imageViewFlashsale must
   * therefore be a TextView or subclass for bind's assignment to hold.
   */
  @NonNull
  public final TextView imageViewFlashsale;

  @NonNull
  public final ImageView imageViewPinto;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final CardView layoutCover;

  /**
   * Holds a nested binding, not a view. Its root is the included layout found under
   * R.id.layoutCoverImg, and its children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutCoverImgBinding layoutCoverImg;

  @NonNull
  public final TextView textViewCountDownload;

  @NonNull
  public final TextView textViewCountLike;

  @NonNull
  public final TextView textViewCountdownTime;

  @NonNull
  public final TextView textViewFlashSaleDescription;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView txtCountChapter;

  @NonNull
  public final TextView txtCountPage;

  @NonNull
  public final TextView txtTitleEbook;

  @NonNull
  public final TextView txtUpdateEbook;

  /**
   * Typed as plain View, so any view class declared under R.id.vEndCard satisfies the lookup.
   */
  @NonNull
  public final View vEndCard;

  /**
   * Arguments follow the same order as the lookups in bind. The nested cover binding is passed in
   * already built, not as the raw included view.
   */
  public VhMyEbookStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull Barrier barrierTextEnd,
      @NonNull Group groupStatistic, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewBolt, @NonNull ImageView imageViewContentType,
      @NonNull TextView imageViewFlashsale, @NonNull ImageView imageViewPinto,
      @NonNull ImageView imgCover, @NonNull CardView layoutCover,
      @NonNull LayoutCoverImgBinding layoutCoverImg, @NonNull TextView textViewCountDownload,
      @NonNull TextView textViewCountLike, @NonNull TextView textViewCountdownTime,
      @NonNull TextView textViewFlashSaleDescription, @NonNull TextView textViewFullPrice,
      @NonNull TextView textViewPrice, @NonNull TextView txtCountChapter,
      @NonNull TextView txtCountPage, @NonNull TextView txtTitleEbook,
      @NonNull TextView txtUpdateEbook, @NonNull View vEndCard) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.barrierTextEnd = barrierTextEnd;
    this.groupStatistic = groupStatistic;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewBolt = imageViewBolt;
    this.imageViewContentType = imageViewContentType;
    this.imageViewFlashsale = imageViewFlashsale;
    this.imageViewPinto = imageViewPinto;
    this.imgCover = imgCover;
    this.layoutCover = layoutCover;
    this.layoutCoverImg = layoutCoverImg;
    this.textViewCountDownload = textViewCountDownload;
    this.textViewCountLike = textViewCountLike;
    this.textViewCountdownTime = textViewCountdownTime;
    this.textViewFlashSaleDescription = textViewFlashSaleDescription;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.txtCountChapter = txtCountChapter;
    this.txtCountPage = txtCountPage;
    this.txtTitleEbook = txtTitleEbook;
    this.txtUpdateEbook = txtUpdateEbook;
    this.vEndCard = vEndCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyEbookStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params.
    // The explicit addView that follows then attaches it only when asked, and bind always gets the
    // card's own root.
    View root = inflater.inflate(R.layout.vh_my_ebook_status, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMyEbookStatusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // IDs are checked in the order they appear below, and each failed check breaks out with id
    // still set to that ID. For example, if the first five children resolve but
    // R.id.imageViewContentType does not, the exception names imageViewContentType, and no later
    // lookups are attempted.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.barrierTextEnd;
      Barrier barrierTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierTextEnd == null) {
        break missingId;
      }

      id = R.id.group_statistic;
      Group groupStatistic = ViewBindings.findChildViewById(rootView, id);
      if (groupStatistic == null) {
        break missingId;
      }

      id = R.id.imageView_aiCoverBadge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.imageViewBolt;
      ImageView imageViewBolt = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBolt == null) {
        break missingId;
      }

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      // The found view is assigned into a TextView variable, matching the field's type.
      id = R.id.imageViewFlashsale;
      TextView imageViewFlashsale = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlashsale == null) {
        break missingId;
      }

      id = R.id.imageViewPinto;
      ImageView imageViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPinto == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // The included layout's root is first found as a plain View, so a missing include is
      // reported by its ID like any other child.
      id = R.id.layoutCoverImg;
      View layoutCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverImg == null) {
        break missingId;
      }
      // The included root is handed to LayoutCoverImgBinding.bind at this point, before the
      // remaining lookups continue. The resulting nested binding, not the raw view, is what the
      // constructor receives.
      LayoutCoverImgBinding binding_layoutCoverImg = LayoutCoverImgBinding.bind(layoutCoverImg);

      id = R.id.textViewCountDownload;
      TextView textViewCountDownload = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountDownload == null) {
        break missingId;
      }

      id = R.id.textViewCountLike;
      TextView textViewCountLike = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountLike == null) {
        break missingId;
      }

      id = R.id.textViewCountdownTime;
      TextView textViewCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdownTime == null) {
        break missingId;
      }

      id = R.id.textViewFlashSaleDescription;
      TextView textViewFlashSaleDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSaleDescription == null) {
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

      id = R.id.txt_countChapter;
      TextView txtCountChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtCountChapter == null) {
        break missingId;
      }

      id = R.id.txt_countPage;
      TextView txtCountPage = ViewBindings.findChildViewById(rootView, id);
      if (txtCountPage == null) {
        break missingId;
      }

      id = R.id.txtTitleEbook;
      TextView txtTitleEbook = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEbook == null) {
        break missingId;
      }

      id = R.id.txtUpdateEbook;
      TextView txtUpdateEbook = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateEbook == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor below means all 22 children, including
      // the included cover layout, were found.
      id = R.id.vEndCard;
      View vEndCard = ViewBindings.findChildViewById(rootView, id);
      if (vEndCard == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new VhMyEbookStatusBinding((ConstraintLayout) rootView, badgeExclusive,
          barrierTextEnd, groupStatistic, imageViewAiCoverBadge, imageViewBolt, imageViewContentType,
          imageViewFlashsale, imageViewPinto, imgCover, layoutCover, binding_layoutCoverImg,
          textViewCountDownload, textViewCountLike, textViewCountdownTime,
          textViewFlashSaleDescription, textViewFullPrice, textViewPrice, txtCountChapter,
          txtCountPage, txtTitleEbook, txtUpdateEbook, vEndCard);
    }
    // Reached only by a break. id holds the first failed ID, and getResourceName converts it to
    // the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
