/*
 * Gives typed access to the views of the reward bar layout, whose root is a horizontal scroll
 * view. inflate builds the view tree from the layout resource, optionally attaches it to a parent,
 * then hands it to bind. bind looks up each required child by id, and only when all of them are
 * present does it construct the binding that stores them in final fields. If any child is absent,
 * bind reports the first missing id in lookup order instead of returning.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Layout-specific ViewBinding for {@code R.layout.layout_reward_bar}.
 *
 * <p><b>Purpose:</b> Defines typed Android ViewBinding access for View references required by
 * {@code layout/layout_reward_bar.xml}.
 */
public final class LayoutRewardBarBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind sets it by casting the view it was given, so it
   * is the very view passed to bind.
   */
  @NonNull public final HorizontalScrollView rootView;

  /**
   * Each field from here down holds a child that bind located by its id. bind throws before
   * construction when any lookup fails, so every field is set once a binding exists.
   */
  @NonNull public final ConstraintLayout clCoin;

  @NonNull public final ConstraintLayout clGift;

  @NonNull public final ConstraintLayout clKey;

  @NonNull public final ConstraintLayout clVideoTicket;

  @NonNull public final ImageView iconAddCoin;

  @NonNull public final ImageView iconAddKey;

  @NonNull public final ImageView iconAddVideoTicket;

  @NonNull public final ImageView iconCoin;

  @NonNull public final ImageView iconKey;

  @NonNull public final ImageView iconVideoTicket;

  @NonNull public final ImageView imvGift;

  @NonNull public final TextView labelActivity;

  @NonNull public final TextView labelCoin;

  @NonNull public final TextView labelKey;

  @NonNull public final TextView labelVideoTicket;

  @NonNull public final TextView textViewCoinValue;

  @NonNull public final TextView textViewKeyValue;

  @NonNull public final TextView textViewVideoTicketValue;

  /**
   * Stores the given views as they are, without looking anything up. bind is the path that finds
   * them, so a caller using this constructor directly must supply the matching views itself.
   */
  public LayoutRewardBarBinding(
      @NonNull HorizontalScrollView rootView,
      @NonNull ConstraintLayout clCoin,
      @NonNull ConstraintLayout clGift,
      @NonNull ConstraintLayout clKey,
      @NonNull ConstraintLayout clVideoTicket,
      @NonNull ImageView iconAddCoin,
      @NonNull ImageView iconAddKey,
      @NonNull ImageView iconAddVideoTicket,
      @NonNull ImageView iconCoin,
      @NonNull ImageView iconKey,
      @NonNull ImageView iconVideoTicket,
      @NonNull ImageView imvGift,
      @NonNull TextView labelActivity,
      @NonNull TextView labelCoin,
      @NonNull TextView labelKey,
      @NonNull TextView labelVideoTicket,
      @NonNull TextView textViewCoinValue,
      @NonNull TextView textViewKeyValue,
      @NonNull TextView textViewVideoTicketValue) {
    this.rootView = rootView;
    this.clCoin = clCoin;
    this.clGift = clGift;
    this.clKey = clKey;
    this.clVideoTicket = clVideoTicket;
    this.iconAddCoin = iconAddCoin;
    this.iconAddKey = iconAddKey;
    this.iconAddVideoTicket = iconAddVideoTicket;
    this.iconCoin = iconCoin;
    this.iconKey = iconKey;
    this.iconVideoTicket = iconVideoTicket;
    this.imvGift = imvGift;
    this.labelActivity = labelActivity;
    this.labelCoin = labelCoin;
    this.labelKey = labelKey;
    this.labelVideoTicket = labelVideoTicket;
    this.textViewCoinValue = textViewCoinValue;
    this.textViewKeyValue = textViewKeyValue;
    this.textViewVideoTicketValue = textViewVideoTicketValue;
  }

  /**
   * Satisfies ViewBinding, so generic code can reach the root without knowing which layout it
   * belongs to.
   */
  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardBarBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, and
    // bind needs that root to cast it. A non-null parent is used only to create layout parameters
    // for that root.
    View root = inflater.inflate(R.layout.layout_reward_bar, parent, false);
    // Attaching happens here instead of in inflate. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child with ViewBindings.findChildViewById, which searches below rootView
   * and not rootView itself. Each result is assigned to a variable of its declared type. A view
   * that has the right id but an incompatible type therefore fails with a ClassCastException at
   * that step and never reaches the constructor.
   */
  @NonNull
  public static LayoutRewardBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it naming the view that failed. For
    // example, if cl_coin and cl_gift are found but cl_key is not, the block exits with id equal
    // to R.id.cl_key and the lookups after it never run.
    missingId: {
      id = R.id.cl_coin;
      ConstraintLayout clCoin = ViewBindings.findChildViewById(rootView, id);
      if (clCoin == null) {
        break missingId;
      }

      id = R.id.cl_gift;
      ConstraintLayout clGift = ViewBindings.findChildViewById(rootView, id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.cl_key;
      ConstraintLayout clKey = ViewBindings.findChildViewById(rootView, id);
      if (clKey == null) {
        break missingId;
      }

      id = R.id.cl_video_ticket;
      ConstraintLayout clVideoTicket = ViewBindings.findChildViewById(rootView, id);
      if (clVideoTicket == null) {
        break missingId;
      }

      id = R.id.icon_add_coin;
      ImageView iconAddCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconAddCoin == null) {
        break missingId;
      }

      id = R.id.icon_add_key;
      ImageView iconAddKey = ViewBindings.findChildViewById(rootView, id);
      if (iconAddKey == null) {
        break missingId;
      }

      id = R.id.icon_add_video_ticket;
      ImageView iconAddVideoTicket = ViewBindings.findChildViewById(rootView, id);
      if (iconAddVideoTicket == null) {
        break missingId;
      }

      id = R.id.icon_coin;
      ImageView iconCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconCoin == null) {
        break missingId;
      }

      id = R.id.icon_key;
      ImageView iconKey = ViewBindings.findChildViewById(rootView, id);
      if (iconKey == null) {
        break missingId;
      }

      id = R.id.icon_video_ticket;
      ImageView iconVideoTicket = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoTicket == null) {
        break missingId;
      }

      id = R.id.imv_gift;
      ImageView imvGift = ViewBindings.findChildViewById(rootView, id);
      if (imvGift == null) {
        break missingId;
      }

      id = R.id.label_activity;
      TextView labelActivity = ViewBindings.findChildViewById(rootView, id);
      if (labelActivity == null) {
        break missingId;
      }

      id = R.id.label_coin;
      TextView labelCoin = ViewBindings.findChildViewById(rootView, id);
      if (labelCoin == null) {
        break missingId;
      }

      id = R.id.label_key;
      TextView labelKey = ViewBindings.findChildViewById(rootView, id);
      if (labelKey == null) {
        break missingId;
      }

      id = R.id.label_video_ticket;
      TextView labelVideoTicket = ViewBindings.findChildViewById(rootView, id);
      if (labelVideoTicket == null) {
        break missingId;
      }

      id = R.id.textView_coin_value;
      TextView textViewCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoinValue == null) {
        break missingId;
      }

      id = R.id.textView_key_value;
      TextView textViewKeyValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewKeyValue == null) {
        break missingId;
      }

      id = R.id.textView_videoTicket_value;
      TextView textViewVideoTicketValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoTicketValue == null) {
        break missingId;
      }

      // Reached only when all eighteen children were found. The cast requires the root itself to
      // be a HorizontalScrollView, otherwise a ClassCastException is thrown here.
      return new LayoutRewardBarBinding((HorizontalScrollView) rootView, clCoin, clGift, clKey,
          clVideoTicket, iconAddCoin, iconAddKey, iconAddVideoTicket, iconCoin, iconKey,
          iconVideoTicket, imvGift, labelActivity, labelCoin, labelKey, labelVideoTicket,
          textViewCoinValue, textViewKeyValue, textViewVideoTicketValue);
    }
    // Turns the failing numeric id into its full resource name in the package:type/entry form. For
    // the case above, the message reads like Missing required view with ID: <package>:id/cl_key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
