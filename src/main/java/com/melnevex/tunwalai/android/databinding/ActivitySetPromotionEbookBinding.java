/*
 * Gives typed, non-null references to the views of a promotion-setting screen, all taken from one
 * inflated layout tree. Callers either call inflate, which builds the tree from a layout resource
 * and hands it to bind, or call bind directly on a tree they already hold. bind looks up each
 * required child by id in a fixed order and builds the binding only if every one is found. The
 * first absent id stops the search and is reported by resource name in a NullPointerException. The
 * resulting object holds no other state, because all fields are final and set once in the
 * constructor.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.bigo.ads.R;

/**
 * Implements ViewBinding so generic callers reach the top view through getRoot. Every field is
 * public and final, so once built a binding keeps pointing at the same views and cannot be moved
 * to another tree.
 */
public final class ActivitySetPromotionEbookBinding implements ViewBinding {
  /**
   * The same view object that bind received, stored with its ConstraintLayout type so getRoot
   * needs no cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final Button buttonClosePurchase;

  /**
   * Three checkboxes follow. The binding only hands them over and sets no checked state or
   * listener on them, so any reaction to a change must be wired by the caller.
   */
  @NonNull
  public final CheckBox checkboxSetFlashsale;

  @NonNull
  public final CheckBox checkboxUsePromotion;

  @NonNull
  public final CheckBox checkboxUseUnlock;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final RelativeLayout layoutCover;

  @NonNull
  public final LinearLayout layoutFileInfo;

  @NonNull
  public final LinearLayout layoutFlaseSaleContent;

  @NonNull
  public final ConstraintLayout layoutFlashSaleStatus;

  @NonNull
  public final LinearLayout layoutFreeChapter;

  @NonNull
  public final LinearLayout layoutIntro;

  @NonNull
  public final LinearLayout layoutPromotionPrice;

  @NonNull
  public final RelativeLayout layoutSeeMoreIntro;

  @NonNull
  public final LinearLayout layoutSelectDate;

  @NonNull
  public final LinearLayout layoutSelectUnlock;

  @NonNull
  public final LinearLayout layoutSetPrice;

  @NonNull
  public final LinearLayout layoutSetPromotion;

  /**
   * These two lines are typed as plain View, so they expose only View methods and bind accepts any
   * view class under their ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView seeMoreDetail;

  /**
   * The spinners arrive without an adapter or a listener, because this class sets neither.
   */
  @NonNull
  public final Spinner spinnerChapterPrice;

  @NonNull
  public final Spinner spinnerDiscountPrice;

  @NonNull
  public final Spinner spinnerTimePromotion;

  @NonNull
  public final TextView textReadFreeDescription;

  @NonNull
  public final TextView textViewFlashSaleDuration;

  @NonNull
  public final TextView textViewFlashSalePromotion;

  @NonNull
  public final TextView textViewPublishStatus;

  @NonNull
  public final TextView textViewSetPrice;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtEditFlashSale;

  @NonNull
  public final TextView txtIntro;

  @NonNull
  public final TextView txtSelectFreeChapter;

  @NonNull
  public final TextView txtStartDate;

  public ActivitySetPromotionEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnPublish, @NonNull Button buttonClosePurchase,
      @NonNull CheckBox checkboxSetFlashsale, @NonNull CheckBox checkboxUsePromotion,
      @NonNull CheckBox checkboxUseUnlock, @NonNull ImageView imgCover,
      @NonNull RelativeLayout layoutCover, @NonNull LinearLayout layoutFileInfo,
      @NonNull LinearLayout layoutFlaseSaleContent,
      @NonNull ConstraintLayout layoutFlashSaleStatus, @NonNull LinearLayout layoutFreeChapter,
      @NonNull LinearLayout layoutIntro, @NonNull LinearLayout layoutPromotionPrice,
      @NonNull RelativeLayout layoutSeeMoreIntro, @NonNull LinearLayout layoutSelectDate,
      @NonNull LinearLayout layoutSelectUnlock, @NonNull LinearLayout layoutSetPrice,
      @NonNull LinearLayout layoutSetPromotion, @NonNull View line1, @NonNull View line2,
      @NonNull TextView seeMoreDetail, @NonNull Spinner spinnerChapterPrice,
      @NonNull Spinner spinnerDiscountPrice, @NonNull Spinner spinnerTimePromotion,
      @NonNull TextView textReadFreeDescription, @NonNull TextView textViewFlashSaleDuration,
      @NonNull TextView textViewFlashSalePromotion, @NonNull TextView textViewPublishStatus,
      @NonNull TextView textViewSetPrice, @NonNull Toolbar toolbar,
      @NonNull TextView txtEditFlashSale, @NonNull TextView txtIntro,
      @NonNull TextView txtSelectFreeChapter, @NonNull TextView txtStartDate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPublish = btnPublish;
    this.buttonClosePurchase = buttonClosePurchase;
    this.checkboxSetFlashsale = checkboxSetFlashsale;
    this.checkboxUsePromotion = checkboxUsePromotion;
    this.checkboxUseUnlock = checkboxUseUnlock;
    this.imgCover = imgCover;
    this.layoutCover = layoutCover;
    this.layoutFileInfo = layoutFileInfo;
    this.layoutFlaseSaleContent = layoutFlaseSaleContent;
    this.layoutFlashSaleStatus = layoutFlashSaleStatus;
    this.layoutFreeChapter = layoutFreeChapter;
    this.layoutIntro = layoutIntro;
    this.layoutPromotionPrice = layoutPromotionPrice;
    this.layoutSeeMoreIntro = layoutSeeMoreIntro;
    this.layoutSelectDate = layoutSelectDate;
    this.layoutSelectUnlock = layoutSelectUnlock;
    this.layoutSetPrice = layoutSetPrice;
    this.layoutSetPromotion = layoutSetPromotion;
    this.line1 = line1;
    this.line2 = line2;
    this.seeMoreDetail = seeMoreDetail;
    this.spinnerChapterPrice = spinnerChapterPrice;
    this.spinnerDiscountPrice = spinnerDiscountPrice;
    this.spinnerTimePromotion = spinnerTimePromotion;
    this.textReadFreeDescription = textReadFreeDescription;
    this.textViewFlashSaleDuration = textViewFlashSaleDuration;
    this.textViewFlashSalePromotion = textViewFlashSalePromotion;
    this.textViewPublishStatus = textViewPublishStatus;
    this.textViewSetPrice = textViewSetPrice;
    this.toolbar = toolbar;
    this.txtEditFlashSale = txtEditFlashSale;
    this.txtIntro = txtIntro;
    this.txtSelectFreeChapter = txtSelectFreeChapter;
    this.txtStartDate = txtStartDate;
  }

  /**
   * Returns the ConstraintLayout subtype rather than plain View, which ViewBinding allows as a
   * covariant return, so callers can use constraint-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching. With a null parent the inflater has
   * nothing to build layout params from, so layout params declared on the root element are not
   * applied.
   */
  @NonNull
  public static ActivitySetPromotionEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false, so the inflater uses parent only to build the root's
   * layout params, and the root is attached by hand afterwards when asked. parent must be non-null
   * whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivitySetPromotionEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558550, parent, false);
    // Attaching happens before bind, so when bind throws, the incomplete tree has already been
    // added to the parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids one by one in field order. Each step writes the id into the shared local before
   * its lookup, so when a lookup returns null the labeled break leaves id holding exactly the
   * failing id. For example, if btnBack and btnPublish are found but buttonClosePurchase is not,
   * id is left at R.id.button_close_purchase, its resource name goes into the exception message,
   * and no later id is checked.
   */
  @NonNull
  public static ActivitySetPromotionEbookBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a forward jump. Every break skips the final return and lands on
    // the error path, so control reaches the code after the block only when some view was missing.
    missingId: {
      id = 2131362182;
      // findChildViewById searches the children of rootView, and its generic return type is
      // inferred from the local's type. A view that has the right id but the wrong class therefore
      // fails with a ClassCastException at this assignment, not with the missing-view error.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.button_close_purchase;
      Button buttonClosePurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonClosePurchase == null) {
        break missingId;
      }

      id = R.id.checkbox_set_flashsale;
      CheckBox checkboxSetFlashsale = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSetFlashsale == null) {
        break missingId;
      }

      id = R.id.checkbox_use_promotion;
      CheckBox checkboxUsePromotion = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUsePromotion == null) {
        break missingId;
      }

      id = R.id.checkbox_use_unlock;
      CheckBox checkboxUseUnlock = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUseUnlock == null) {
        break missingId;
      }

      id = 2131363484;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = 2131364025;
      RelativeLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = 2131364063;
      LinearLayout layoutFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileInfo == null) {
        break missingId;
      }

      id = 2131364067;
      LinearLayout layoutFlaseSaleContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlaseSaleContent == null) {
        break missingId;
      }

      id = 2131364069;
      ConstraintLayout layoutFlashSaleStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlashSaleStatus == null) {
        break missingId;
      }

      id = 2131364075;
      LinearLayout layoutFreeChapter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeChapter == null) {
        break missingId;
      }

      id = 2131364105;
      LinearLayout layoutIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntro == null) {
        break missingId;
      }

      id = 2131364155;
      LinearLayout layoutPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotionPrice == null) {
        break missingId;
      }

      id = 2131364185;
      RelativeLayout layoutSeeMoreIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeeMoreIntro == null) {
        break missingId;
      }

      id = 2131364189;
      LinearLayout layoutSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectDate == null) {
        break missingId;
      }

      id = 2131364190;
      LinearLayout layoutSelectUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectUnlock == null) {
        break missingId;
      }

      id = 2131364193;
      LinearLayout layoutSetPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetPrice == null) {
        break missingId;
      }

      id = 2131364194;
      LinearLayout layoutSetPromotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetPromotion == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = 2131364262;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.see_more_detail;
      TextView seeMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreDetail == null) {
        break missingId;
      }

      id = R.id.spinner_chapter_price;
      Spinner spinnerChapterPrice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChapterPrice == null) {
        break missingId;
      }

      id = R.id.spinner_discount_price;
      Spinner spinnerDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDiscountPrice == null) {
        break missingId;
      }

      id = R.id.spinner_time_promotion;
      Spinner spinnerTimePromotion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimePromotion == null) {
        break missingId;
      }

      id = R.id.text_read_free_description;
      TextView textReadFreeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textReadFreeDescription == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale_duration;
      TextView textViewFlashSaleDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSaleDuration == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale_promotion;
      TextView textViewFlashSalePromotion = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSalePromotion == null) {
        break missingId;
      }

      id = R.id.text_view_publish_status;
      TextView textViewPublishStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPublishStatus == null) {
        break missingId;
      }

      id = R.id.text_view_set_price;
      TextView textViewSetPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetPrice == null) {
        break missingId;
      }

      // The toolbar id is read from a different R class than the other named ids in this method.
      // The lookup depends only on the integer value, so that value must equal the id the layout
      // gives its toolbar.
      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131366287;
      TextView txtEditFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (txtEditFlashSale == null) {
        break missingId;
      }

      id = 2131366301;
      TextView txtIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro == null) {
        break missingId;
      }

      id = 2131366331;
      TextView txtSelectFreeChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectFreeChapter == null) {
        break missingId;
      }

      // This is the last required lookup. When it succeeds, control falls through to the return
      // and the error path after the block is skipped.
      id = 2131366339;
      TextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. rootView is cast here, after all of them, so
      // a root that is not a ConstraintLayout fails with a ClassCastException only once all
      // children have been found.
      return new ActivitySetPromotionEbookBinding((ConstraintLayout) rootView, btnBack, btnPublish,
          buttonClosePurchase, checkboxSetFlashsale, checkboxUsePromotion, checkboxUseUnlock,
          imgCover, layoutCover, layoutFileInfo, layoutFlaseSaleContent, layoutFlashSaleStatus,
          layoutFreeChapter, layoutIntro, layoutPromotionPrice, layoutSeeMoreIntro,
          layoutSelectDate, layoutSelectUnlock, layoutSetPrice, layoutSetPromotion, line1, line2,
          seeMoreDetail, spinnerChapterPrice, spinnerDiscountPrice, spinnerTimePromotion,
          textReadFreeDescription, textViewFlashSaleDuration, textViewFlashSalePromotion,
          textViewPublishStatus, textViewSetPrice, toolbar, txtEditFlashSale, txtIntro,
          txtSelectFreeChapter, txtStartDate);
    }
    // Turns the failing id back into a resource name in package:type/entry form for the message.
    // The problem is reported as a NullPointerException even though nothing was dereferenced, so a
    // caller that wants to catch it must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
