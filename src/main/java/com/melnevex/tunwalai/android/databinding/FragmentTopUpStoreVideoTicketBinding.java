/*
 * Gives typed, final references to the views of the fragment_top_up_store_video_ticket layout. The
 * inflate overloads build the tree and pass its root to bind, which finds each of the sixteen
 * required children by id in a fixed order and hands them to the constructor. The first absent
 * child stops bind with an exception naming it, so a returned binding holds only non-null views.
 * getRoot gives back the root bind was given.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melnevex.tunwalai.android.R;

/**
 * Final fields set once in the constructor keep each binding tied to one inflated tree;
 * re-inflating needs a new binding.
 */
public final class FragmentTopUpStoreVideoTicketBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout only after every child lookup has passed, so a
   * root of another type fails last, with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewReadMore;

  @NonNull
  public final ImageView imageViewVideoTicket;

  @NonNull
  public final TextView labelTopupType;

  @NonNull
  public final CardView layoutItem;

  @NonNull
  public final ConstraintLayout layoutSeeMore;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerViewTopupType;

  /**
   * Holds the ViewStub itself; once inflated, the stub leaves the hierarchy and this field still
   * refers to the detached stub rather than to the view that replaced it.
   */
  @NonNull
  public final ViewStub serverErrorStub;

  @NonNull
  public final TextView textViewHistory;

  @NonNull
  public final TextView textViewSeeMore;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewVideoTickets;

  @NonNull
  public final View vGradient;

  @NonNull
  public final View vHeader;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the references as given; the NonNull marks are hints to tools only, so it is bind that
   * keeps nulls out.
   */
  public FragmentTopUpStoreVideoTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewReadMore, @NonNull ImageView imageViewVideoTicket,
      @NonNull TextView labelTopupType, @NonNull CardView layoutItem,
      @NonNull ConstraintLayout layoutSeeMore, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView recyclerViewTopupType,
      @NonNull ViewStub serverErrorStub, @NonNull TextView textViewHistory,
      @NonNull TextView textViewSeeMore, @NonNull TextView textViewTitle,
      @NonNull TextView textViewVideoTickets, @NonNull View vGradient, @NonNull View vHeader,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageViewReadMore = imageViewReadMore;
    this.imageViewVideoTicket = imageViewVideoTicket;
    this.labelTopupType = labelTopupType;
    this.layoutItem = layoutItem;
    this.layoutSeeMore = layoutSeeMore;
    this.nestedScrollView = nestedScrollView;
    this.progressLoading = progressLoading;
    this.recyclerViewTopupType = recyclerViewTopupType;
    this.serverErrorStub = serverErrorStub;
    this.textViewHistory = textViewHistory;
    this.textViewSeeMore = textViewSeeMore;
    this.textViewTitle = textViewTitle;
    this.textViewVideoTickets = textViewVideoTickets;
    this.vGradient = vGradient;
    this.vHeader = vHeader;
    this.viewPager = viewPager;
  }

  /**
   * Returns ConstraintLayout in place of the View declared by ViewBinding, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpStoreVideoTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes unresolved and dropped; the caller
    // must set layout parameters when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpStoreVideoTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout parameters; attach is false because attaching here
    // would return the parent instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_top_up_store_video_ticket, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpStoreVideoTicketBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // The lookup order picks the reported id: with imageViewReadMore and textViewHistory both
      // absent, the exit comes at imageViewReadMore and only that name reaches the message.
      id = R.id.imageViewReadMore;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null if rootView is not a ViewGroup, which also leads to the exit.
      ImageView imageViewReadMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReadMore == null) {
        break missingId;
      }

      id = R.id.imageViewVideoTicket;
      ImageView imageViewVideoTicket = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoTicket == null) {
        break missingId;
      }

      id = R.id.labelTopupType;
      TextView labelTopupType = ViewBindings.findChildViewById(rootView, id);
      if (labelTopupType == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      CardView layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layoutSeeMore;
      ConstraintLayout layoutSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeeMore == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.recyclerViewTopupType;
      RecyclerView recyclerViewTopupType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopupType == null) {
        break missingId;
      }

      id = R.id.serverErrorStub;
      // If the stub has already inflated before bind runs, it is gone from the tree, so binding a
      // used layout stops at this step.
      ViewStub serverErrorStub = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorStub == null) {
        break missingId;
      }

      id = R.id.textViewHistory;
      TextView textViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistory == null) {
        break missingId;
      }

      id = R.id.textViewSeeMore;
      TextView textViewSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeMore == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewVideoTickets;
      TextView textViewVideoTickets = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoTickets == null) {
        break missingId;
      }

      id = R.id.vGradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentTopUpStoreVideoTicketBinding((ConstraintLayout) rootView, imageViewReadMore,
          imageViewVideoTicket, labelTopupType, layoutItem, layoutSeeMore, nestedScrollView,
          progressLoading, recyclerViewTopupType, serverErrorStub, textViewHistory, textViewSeeMore,
          textViewTitle, textViewVideoTickets, vGradient, vHeader, viewPager);
    }
    // getResourceName yields the package:id/name form of the absent id, so the message shows which
    // view the layout lacks, for example ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning a partial binding keeps every field of a returned binding
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
