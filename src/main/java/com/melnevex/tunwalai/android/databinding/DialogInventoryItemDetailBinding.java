/*
 * Binds the dialog_inventory_item_detail layout's twenty-one child views, from nested
 * ConstraintLayout sections and background images to the reclaim button, text views, toolbar and
 * divider, so callers get typed fields instead of repeated id lookups. The one-argument inflate
 * forwards to the three-argument one, which builds the tree and passes its root to bind. bind
 * checks every child in a fixed order and either returns a binding with every field set or throws
 * a NullPointerException naming the first absent id. All fields are final and set once in the
 * constructor.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class DialogInventoryItemDetailBinding implements ViewBinding {

  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonReclaim;

  @NonNull
  public final ConstraintLayout clContainerBg;

  @NonNull
  public final ConstraintLayout clContainerContent;

  @NonNull
  public final ConstraintLayout clLeftSection;

  @NonNull
  public final ConstraintLayout clRewardContainer;

  @NonNull
  public final ConstraintLayout clRightSection;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewBg1;

  @NonNull
  public final ImageView imageViewBg2;

  @NonNull
  public final ImageView imageViewItemType;

  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final TextView textViewDateExpired;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewDescDetail;

  @NonNull
  public final TextView textViewExpireDate;

  @NonNull
  public final TextView textViewPs;

  @NonNull
  public final TextView textViewPsDetail;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as plain View, so any view class carrying v_divider satisfies the lookup without a
   * narrower type.
   */
  @NonNull
  public final View vDivider;

  /**
   * Takes the root plus all twenty-one children positionally, and many share a type (six
   * ConstraintLayouts counting the root, four ImageViews, seven TextViews), so swapped arguments
   * still compile; bind passes them in declaration order.
   */
  public DialogInventoryItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonReclaim, @NonNull ConstraintLayout clContainerBg,
      @NonNull ConstraintLayout clContainerContent, @NonNull ConstraintLayout clLeftSection,
      @NonNull ConstraintLayout clRewardContainer, @NonNull ConstraintLayout clRightSection,
      @NonNull FrameLayout flContent, @NonNull ImageView imageViewBg,
      @NonNull ImageView imageViewBg1, @NonNull ImageView imageViewBg2,
      @NonNull ImageView imageViewItemType, @NonNull ScrollView scrollViewContent,
      @NonNull TextView textViewDateExpired, @NonNull TextView textViewDesc,
      @NonNull TextView textViewDescDetail, @NonNull TextView textViewExpireDate,
      @NonNull TextView textViewPs, @NonNull TextView textViewPsDetail,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar, @NonNull View vDivider) {
    // Plain assignments with no null checks; the @NonNull marks are annotations only, so a direct
    // caller could still pass null.
    this.rootView = rootView;
    this.buttonReclaim = buttonReclaim;
    this.clContainerBg = clContainerBg;
    this.clContainerContent = clContainerContent;
    this.clLeftSection = clLeftSection;
    this.clRewardContainer = clRewardContainer;
    this.clRightSection = clRightSection;
    this.flContent = flContent;
    this.imageViewBg = imageViewBg;
    this.imageViewBg1 = imageViewBg1;
    this.imageViewBg2 = imageViewBg2;
    this.imageViewItemType = imageViewItemType;
    this.scrollViewContent = scrollViewContent;
    this.textViewDateExpired = textViewDateExpired;
    this.textViewDesc = textViewDesc;
    this.textViewDescDetail = textViewDescDetail;
    this.textViewExpireDate = textViewExpireDate;
    this.textViewPs = textViewPs;
    this.textViewPsDetail = textViewPsDetail;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.vDivider = vDivider;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, returning the same root given to
   * the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so no parent layout params are applied to root and nothing is attached.
   */
  @NonNull
  public static DialogInventoryItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because root is attached with parent.addView
   * after inflation.
   */
  @NonNull
  public static DialogInventoryItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so that inflate returns the
    // layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(
        com.melnevex.tunwalai.android.R.layout.dialog_inventory_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw after addView has run, so a failed call with attachToParent true can
    // leave root attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogInventoryItemDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Twenty-one lookups run in field order, each overwriting id before searching, so on a break
    // id still holds the lookup that failed; e.g. a layout missing only fl_content passes the
    // first six checks and stops at the seventh.
    missingId: {
      id = com.melnevex.tunwalai.android.R.id.button_reclaim;
      Button buttonReclaim = ViewBindings.findChildViewById(rootView, id);
      if (buttonReclaim == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.cl_container_bg;
      ConstraintLayout clContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (clContainerBg == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.cl_container_content;
      ConstraintLayout clContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (clContainerContent == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.cl_left_section;
      ConstraintLayout clLeftSection = ViewBindings.findChildViewById(rootView, id);
      if (clLeftSection == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.cl_reward_container;
      ConstraintLayout clRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRewardContainer == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.cl_right_section;
      ConstraintLayout clRightSection = ViewBindings.findChildViewById(rootView, id);
      if (clRightSection == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.image_view_bg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.image_view_bg_1;
      ImageView imageViewBg1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg1 == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.image_view_bg_2;
      ImageView imageViewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg2 == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.image_view_item_type;
      ImageView imageViewItemType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemType == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.scroll_view_content;
      ScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_date_expired;
      TextView textViewDateExpired = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateExpired == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_desc_detail;
      TextView textViewDescDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescDetail == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_expire_date;
      TextView textViewExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpireDate == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_ps;
      TextView textViewPs = ViewBindings.findChildViewById(rootView, id);
      if (textViewPs == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_ps_detail;
      TextView textViewPsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewPsDetail == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The unqualified R is the imported library class, so this id comes from there rather than
      // from the app's R like the others.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; a layout missing v_divider is reported for it only if all twenty earlier
      // views were found.
      id = com.melnevex.tunwalai.android.R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; this line
      // is reached only after all twenty-one lookups returned non-null.
      return new DialogInventoryItemDetailBinding((ConstraintLayout) rootView, buttonReclaim,
          clContainerBg, clContainerContent, clLeftSection, clRewardContainer, clRightSection,
          flContent, imageViewBg, imageViewBg1, imageViewBg2, imageViewItemType, scrollViewContent,
          textViewDateExpired, textViewDesc, textViewDescDetail, textViewExpireDate, textViewPs,
          textViewPsDetail, textViewTitle, toolbar, vDivider);
    }
    // Reached only through a break, with id holding the failed lookup's resource id. The message
    // carries the full resource name, e.g. com.melnevex.tunwalai.android:id/v_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
