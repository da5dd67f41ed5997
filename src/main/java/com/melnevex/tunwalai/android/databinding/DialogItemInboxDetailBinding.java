/*
 * Gives typed, final references to every view of the inbox item detail dialog layout, so callers
 * reach them without their own id lookups. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each of the 21
 * required child views by id in a fixed order, and only then calls the constructor with all of
 * them. If any lookup comes back empty, bind throws a NullPointerException naming the first id it
 * could not find, and no binding is created.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.view.DrawableTextView;

import sg.bigo.ads.R;

/**
 * A binding stays tied to the view tree it came from, because its fields are never reassigned;
 * inflating the layout again needs a new binding.
 */
public final class DialogItemInboxDetailBinding implements ViewBinding {
  /**
   * The layout root itself; bind fills it by casting the view it was given, and getRoot returns
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClaimItem;

  @NonNull
  public final Button buttonGoToInventory;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageViewBadgeType;

  @NonNull
  public final ImageView imageViewType;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelRedeemPeriod;

  @NonNull
  public final TextView labelReferenceCode;

  @NonNull
  public final TextView labelRemarks;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout lnCampagin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCampagin;

  /**
   * Declared with the app's own DrawableTextView type, so the view with id text_view_copy in the
   * layout must be of that class or a subclass for bind to succeed.
   */
  @NonNull
  public final DrawableTextView textViewCopy;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewRedeemPeriod;

  @NonNull
  public final TextView textViewReferenceCode;

  @NonNull
  public final TextView textViewRemarks;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views exactly as passed, with no checks of its own; bind is the path that confirms
   * none are null before calling this.
   */
  public DialogItemInboxDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClaimItem, @NonNull Button buttonGoToInventory,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imageViewBadgeType,
      @NonNull ImageView imageViewType, @NonNull TextView labelDescription,
      @NonNull TextView labelRedeemPeriod, @NonNull TextView labelReferenceCode,
      @NonNull TextView labelRemarks, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout lnCampagin, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewCampagin, @NonNull DrawableTextView textViewCopy,
      @NonNull TextView textViewDescription, @NonNull TextView textViewRedeemPeriod,
      @NonNull TextView textViewReferenceCode, @NonNull TextView textViewRemarks,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonClaimItem = buttonClaimItem;
    this.buttonGoToInventory = buttonGoToInventory;
    this.clContent = clContent;
    this.imageViewBadgeType = imageViewBadgeType;
    this.imageViewType = imageViewType;
    this.labelDescription = labelDescription;
    this.labelRedeemPeriod = labelRedeemPeriod;
    this.labelReferenceCode = labelReferenceCode;
    this.labelRemarks = labelRemarks;
    this.line1 = line1;
    this.line2 = line2;
    this.lnCampagin = lnCampagin;
    this.recyclerView = recyclerView;
    this.recyclerViewCampagin = recyclerViewCampagin;
    this.textViewCopy = textViewCopy;
    this.textViewDescription = textViewDescription;
    this.textViewRedeemPeriod = textViewRedeemPeriod;
    this.textViewReferenceCode = textViewReferenceCode;
    this.textViewRemarks = textViewRemarks;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call, the parent of all the bound child views.
    return rootView;
  }

  /**
   * Creates the dialog's view tree and its binding in one step; any exception from bind propagates
   * to the caller.
   */
  @NonNull
  public static DialogItemInboxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params from it, while false keeps the
    // returned view as the layout root rather than the parent, which bind needs for its
    // ConstraintLayout cast.
    View root = inflater.inflate(R.layout.dialog_item_inbox_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; with
    // false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to the local variable's declared type, so a view of a different
   * class at a required id fails with ClassCastException instead of returning null.
   */
  @NonNull
  public static DialogItemInboxDetailBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and only the first absent view is reported: if label_remarks
      // and line1 were both missing, the message would name label_remarks.
      id = R.id.button_claim_item;
      Button buttonClaimItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonClaimItem == null) {
        break missingId;
      }

      id = R.id.button_go_to_inventory;
      Button buttonGoToInventory = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToInventory == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.image_view_badge_type;
      ImageView imageViewBadgeType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBadgeType == null) {
        break missingId;
      }

      id = R.id.image_view_type;
      ImageView imageViewType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewType == null) {
        break missingId;
      }

      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_redeem_period;
      TextView labelRedeemPeriod = ViewBindings.findChildViewById(rootView, id);
      if (labelRedeemPeriod == null) {
        break missingId;
      }

      id = R.id.label_reference_code;
      TextView labelReferenceCode = ViewBindings.findChildViewById(rootView, id);
      if (labelReferenceCode == null) {
        break missingId;
      }

      id = R.id.label_remarks;
      TextView labelRemarks = ViewBindings.findChildViewById(rootView, id);
      if (labelRemarks == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ln_campagin;
      LinearLayout lnCampagin = ViewBindings.findChildViewById(rootView, id);
      if (lnCampagin == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_campagin;
      RecyclerView recyclerViewCampagin = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCampagin == null) {
        break missingId;
      }

      id = R.id.text_view_copy;
      DrawableTextView textViewCopy = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopy == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_redeem_period;
      TextView textViewRedeemPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewRedeemPeriod == null) {
        break missingId;
      }

      id = R.id.text_view_reference_code;
      TextView textViewReferenceCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewReferenceCode == null) {
        break missingId;
      }

      id = R.id.text_view_remarks;
      TextView textViewRemarks = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemarks == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 21 lookups found a view; a root that is not a ConstraintLayout still
      // fails here with ClassCastException.
      return new DialogItemInboxDetailBinding((ConstraintLayout) rootView, buttonClaimItem,
          buttonGoToInventory, clContent, imageViewBadgeType, imageViewType, labelDescription,
          labelRedeemPeriod, labelReferenceCode, labelRemarks, line1, line2, lnCampagin,
          recyclerView, recyclerViewCampagin, textViewCopy, textViewDescription,
          textViewRedeemPeriod, textViewReferenceCode, textViewRemarks, textViewTitle, toolbar);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it also escapes from inflate, with the root already added to the parent when
    // attachToParent was true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
