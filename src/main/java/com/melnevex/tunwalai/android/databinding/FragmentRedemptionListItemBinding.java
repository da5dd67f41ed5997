/*
 * Binds a list-item layout with a ConstraintLayout root holding a button, image views, nested
 * layouts, a RecyclerView, several TextViews and a plain View. inflate builds the view tree
 * without attaching it, optionally adds it to the parent, then calls bind. bind looks up twelve
 * children by ID in declaration order and builds the binding only if all of them exist. getRoot
 * returns the root passed to the constructor.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentRedemptionListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClaimReward;

  /**
   * Typed as FrameLayout, so the view carrying this ID must be a FrameLayout or a subclass; the
   * generic lookup is checked at assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final FrameLayout foregroundImageView;

  @NonNull
  public final AppCompatImageView imageViewTask;

  /**
   * A ConstraintLayout found among the root's descendants, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutDes;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTaskTitle;

  @NonNull
  public final TextView tvClam;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvTitleClam;

  @NonNull
  public final TextView tvTitleRemaining;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  public FragmentRedemptionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClaimReward, @NonNull FrameLayout foregroundImageView,
      @NonNull AppCompatImageView imageViewTask, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout layoutDes, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewTaskTitle, @NonNull TextView tvClam, @NonNull TextView tvRemaining,
      @NonNull TextView tvTitleClam, @NonNull TextView tvTitleRemaining, @NonNull View view) {
    this.rootView = rootView;
    this.buttonClaimReward = buttonClaimReward;
    this.foregroundImageView = foregroundImageView;
    this.imageViewTask = imageViewTask;
    this.layout = layout;
    this.layoutDes = layoutDes;
    this.recyclerView = recyclerView;
    this.textViewTaskTitle = textViewTaskTitle;
    this.tvClam = tvClam;
    this.tvRemaining = tvRemaining;
    this.tvTitleClam = tvTitleClam;
    this.tvTitleRemaining = tvTitleRemaining;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists in this class, so every caller supplies the parent and the
   * attach flag.
   */
  @NonNull
  public static FragmentRedemptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false applies its layout params without attaching; the
    // manual addView below does the attach.
    View root = inflater.inflate(R.layout.fragment_redemption_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedemptionListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The order of checks decides which ID is reported when several are absent, e.g. if both
    // tv_clam and view are missing, the break at tv_clam fires first and that ID is named.
    missingId: {
      Button buttonClaimReward = ViewBindings.findChildViewById(rootView, R.id.button_claim_reward);
      if (buttonClaimReward == null) {
        id = R.id.button_claim_reward;
        break missingId;
      }

      FrameLayout foregroundImageView = ViewBindings.findChildViewById(rootView, R.id.foreground_image_view);
      if (foregroundImageView == null) {
        id = R.id.foreground_image_view;
        break missingId;
      }

      AppCompatImageView imageViewTask = ViewBindings.findChildViewById(rootView, R.id.image_view_task);
      if (imageViewTask == null) {
        id = R.id.image_view_task;
        break missingId;
      }

      // The cast at the return covers only the root; this nested layout's type is checked when the
      // lookup result is assigned.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.layout);
      if (layout == null) {
        id = com.appsflyer.R.id.layout;
        break missingId;
      }

      LinearLayout layoutDes = ViewBindings.findChildViewById(rootView, R.id.layout_des);
      if (layoutDes == null) {
        id = R.id.layout_des;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView,
          com.ironsource.adqualitysdk.sdk.R.id.recycler_view);
      if (recyclerView == null) {
        id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
        break missingId;
      }

      TextView textViewTaskTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_task_title);
      if (textViewTaskTitle == null) {
        id = R.id.text_view_task_title;
        break missingId;
      }

      TextView tvClam = ViewBindings.findChildViewById(rootView, R.id.tv_clam);
      if (tvClam == null) {
        id = R.id.tv_clam;
        break missingId;
      }

      TextView tvRemaining = ViewBindings.findChildViewById(rootView, R.id.tv_remaining);
      if (tvRemaining == null) {
        id = R.id.tv_remaining;
        break missingId;
      }

      TextView tvTitleClam = ViewBindings.findChildViewById(rootView, R.id.tv_title_clam);
      if (tvTitleClam == null) {
        id = R.id.tv_title_clam;
        break missingId;
      }

      TextView tvTitleRemaining = ViewBindings.findChildViewById(rootView, R.id.tv_title_remaining);
      if (tvTitleRemaining == null) {
        id = R.id.tv_title_remaining;
        break missingId;
      }

      View view = ViewBindings.findChildViewById(rootView, com.ironsource.adqualitysdk.sdk.R.id.view);
      if (view == null) {
        id = com.ironsource.adqualitysdk.sdk.R.id.view;
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast fails with ClassCastException only after all
      // twelve lookups have passed.
      return new FragmentRedemptionListItemBinding((ConstraintLayout) rootView, buttonClaimReward,
          foregroundImageView, imageViewTask, layout, layoutDes, recyclerView, textViewTaskTitle,
          tvClam, tvRemaining, tvTitleClam, tvTitleRemaining, view);
    }
    // Reached only through a break, so id always holds the ID of the first view not found;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
