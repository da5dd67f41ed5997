/*
 * Binds a larger header layout to fourteen typed child views plus its ConstraintLayout root.
 * inflate creates the layout from a literal layout id, optionally attaches it, and passes the root
 * to bind. bind resolves every child by a literal integer id in a fixed order, stopping at the
 * first absent view and reporting it by resource name. Two of the children are themselves
 * ConstraintLayouts, and all of them are found by searching beneath the root, not beneath those
 * nested layouts specifically.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutStoryDetailChapterHeaderWithtunmaoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBuyCoin;

  @NonNull
  public final AppCompatTextView buttonStoryFilter;

  /**
   * clHeader and clTunmao are nested layouts; their own children such as the price texts are still
   * looked up from rootView in bind.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clTunmao;

  @NonNull
  public final ImageView imageViewCoverNovel;

  @NonNull
  public final ImageView imgBigCoin;

  @NonNull
  public final LinearLayout layoutBuyAllCount;

  @NonNull
  public final TextView textViewChapterCount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDiscount;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewPromotion;

  @NonNull
  public final TextView textViewSortCount;

  /**
   * Seven parameters share the TextView type, so swapping two of them in a call still compiles but
   * binds the wrong views. The argument order in bind must follow this parameter order.
   */
  public LayoutStoryDetailChapterHeaderWithtunmaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBuyCoin, @NonNull AppCompatTextView buttonStoryFilter,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clTunmao,
      @NonNull ImageView imageViewCoverNovel, @NonNull ImageView imgBigCoin,
      @NonNull LinearLayout layoutBuyAllCount, @NonNull TextView textViewChapterCount,
      @NonNull TextView textViewDescription, @NonNull TextView textViewDiscount,
      @NonNull TextView textViewFullPrice, @NonNull TextView textViewPrice,
      @NonNull TextView textViewPromotion, @NonNull TextView textViewSortCount) {
    this.rootView = rootView;
    this.buttonBuyCoin = buttonBuyCoin;
    this.buttonStoryFilter = buttonStoryFilter;
    this.clHeader = clHeader;
    this.clTunmao = clTunmao;
    this.imageViewCoverNovel = imageViewCoverNovel;
    this.imgBigCoin = imgBigCoin;
    this.layoutBuyAllCount = layoutBuyAllCount;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewDescription = textViewDescription;
    this.textViewDiscount = textViewDiscount;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.textViewPromotion = textViewPromotion;
    this.textViewSortCount = textViewSortCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryDetailChapterHeaderWithtunmaoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named by an integer literal rather than an R field, so it must stay equal to
    // the resource id of the layout that bind expects. attachToRoot is false so the layout root,
    // not parent, comes back.
    View root = inflater.inflate(2131559309, parent, false);
    // parent must be non-null here; inflate attaches by hand after inflating.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryDetailChapterHeaderWithtunmaoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is reassigned before each of the fourteen searches. Breaking out keeps the last assigned
    // value, so the message always names the first missing view in this order. For example, if
    // buttonBuyCoin and buttonStoryFilter are found but the third lookup fails, id holds
    // 2131362513 when the error is built.
    missingId: {
      // Child ids are integer literals as well. Each must match an id inside the inflated layout,
      // and getResourceName below must be able to resolve whichever one fails.
      id = 2131362285;
      Button buttonBuyCoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyCoin == null) {
        break missingId;
      }

      id = 2131362388;
      AppCompatTextView buttonStoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonStoryFilter == null) {
        break missingId;
      }

      id = 2131362513;
      // Assignment casts the generic result, so a view with this id that is not a ConstraintLayout
      // throws ClassCastException rather than breaking.
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = 2131362534;
      ConstraintLayout clTunmao = ViewBindings.findChildViewById(rootView, id);
      if (clTunmao == null) {
        break missingId;
      }

      id = 2131363358;
      ImageView imageViewCoverNovel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoverNovel == null) {
        break missingId;
      }

      id = 2131363473;
      ImageView imgBigCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgBigCoin == null) {
        break missingId;
      }

      id = 2131363990;
      // Typed as LinearLayout; a different layout class under this id fails at the cast on
      // assignment.
      LinearLayout layoutBuyAllCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyAllCount == null) {
        break missingId;
      }

      id = 2131365667;
      TextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = 2131365715;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = 2131365719;
      TextView textViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscount == null) {
        break missingId;
      }

      id = 2131365762;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = 2131365859;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = 2131365866;
      TextView textViewPromotion = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromotion == null) {
        break missingId;
      }

      id = 2131365933;
      TextView textViewSortCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSortCount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast requires a
      // ConstraintLayout.
      return new LayoutStoryDetailChapterHeaderWithtunmaoBinding((ConstraintLayout) rootView,
          buttonBuyCoin, buttonStoryFilter, clHeader, clTunmao, imageViewCoverNovel, imgBigCoin,
          layoutBuyAllCount, textViewChapterCount, textViewDescription, textViewDiscount,
          textViewFullPrice, textViewPrice, textViewPromotion, textViewSortCount);
    }
    // Resolves whichever literal id failed into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
