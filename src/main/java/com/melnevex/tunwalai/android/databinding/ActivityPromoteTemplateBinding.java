/*
 * Binds the views of the activity_promote_template layout to typed final fields, so callers reach
 * them without their own lookups. Either inflate method inflates the layout and passes the root to
 * bind; a caller that already has an inflated root can call bind directly. bind looks up each
 * required id in turn below the root. It builds the object through the constructor only when every
 * lookup succeeds, and otherwise throws a NullPointerException naming the first absent id. The
 * object holds no other state, and its fields are final, so they never change after construction.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.willy.ratingbar.BaseRatingBar;

public final class ActivityPromoteTemplateBinding implements ViewBinding {
  /**
   * The layout's root view, and the same object getRoot returns. bind gets it by casting the view
   * it was handed, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView badgePromote;

  /**
   * Barrier is a ConstraintLayout helper rather than a drawn widget, yet this one and
   * barrierBottomOwner are required and looked up exactly like the other views.
   */
  @NonNull
  public final Barrier barrierBackground;

  @NonNull
  public final Barrier barrierBottomOwner;

  @NonNull
  public final EditText editTextCustomMessage;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView iconEditCustomMessage;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewBackgroundItem;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewType;

  @NonNull
  public final ConstraintLayout layoutPromoteTemplate;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerViewStat;

  @NonNull
  public final TextView textViewCustomMessageCount;

  @NonNull
  public final TextView textViewIntroduction;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewType;

  @NonNull
  public final TextView textViewUpdatedAt;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each argument unchanged and checks none for null. The non-null guarantee of the fields
   * therefore rests on the caller, which in this file is bind after all its lookups have
   * succeeded.
   */
  public ActivityPromoteTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView badgePromote, @NonNull Barrier barrierBackground,
      @NonNull Barrier barrierBottomOwner, @NonNull EditText editTextCustomMessage,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView iconEditCustomMessage,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewBackgroundItem,
      @NonNull ImageView imageViewCover, @NonNull ImageView imageViewLogo,
      @NonNull ImageView imageViewType, @NonNull ConstraintLayout layoutPromoteTemplate,
      @NonNull LinearLayout layoutRating, @NonNull BaseRatingBar ratingBar,
      @NonNull RecyclerView recyclerViewStat, @NonNull TextView textViewCustomMessageCount,
      @NonNull TextView textViewIntroduction, @NonNull TextView textViewOwnersName,
      @NonNull TextView textViewRating, @NonNull TextView textViewTitle,
      @NonNull TextView textViewType, @NonNull TextView textViewUpdatedAt,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.badgePromote = badgePromote;
    this.barrierBackground = barrierBackground;
    this.barrierBottomOwner = barrierBottomOwner;
    this.editTextCustomMessage = editTextCustomMessage;
    this.fragmentContainer = fragmentContainer;
    this.iconEditCustomMessage = iconEditCustomMessage;
    this.imageViewBackground = imageViewBackground;
    this.imageViewBackgroundItem = imageViewBackgroundItem;
    this.imageViewCover = imageViewCover;
    this.imageViewLogo = imageViewLogo;
    this.imageViewType = imageViewType;
    this.layoutPromoteTemplate = layoutPromoteTemplate;
    this.layoutRating = layoutRating;
    this.ratingBar = ratingBar;
    this.recyclerViewStat = recyclerViewStat;
    this.textViewCustomMessageCount = textViewCustomMessageCount;
    this.textViewIntroduction = textViewIntroduction;
    this.textViewOwnersName = textViewOwnersName;
    this.textViewRating = textViewRating;
    this.textViewTitle = textViewTitle;
    this.textViewType = textViewType;
    this.textViewUpdatedAt = textViewUpdatedAt;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use ConstraintLayout
   * members without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters generated
   * from a parent; it suits a caller that attaches the root itself.
   */
  @NonNull
  public static ActivityPromoteTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root's layout parameters are generated for it, but always
   * with attach false. Inflating with attach true would return the parent instead of the layout
   * root, and bind would then search the wrong view.
   */
  @NonNull
  public static ActivityPromoteTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promote_template, parent, false);
    // Attaching is done here by hand instead; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id missing from the layout resource surfaces here as bind's exception, after
    // the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well as on the one inflate passes. Each lookup's result
   * is stored as found, and rootView itself becomes the root field.
   */
  @NonNull
  public static ActivityPromoteTemplateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block gives all failures a single exit: every null check breaks out with id
    // still holding the id just tried, so the code after the block knows which view was absent.
    // Lookups run in a fixed order, so if both textViewTitle and toolbar were absent,
    // textViewTitle would be reported because it is checked first.
    missingId: {
      id = R.id.badge_promote;
      // findChildViewById takes its type from the variable. A view that has this id but is not a
      // DrawableTextView therefore fails with ClassCastException here instead of yielding null;
      // the same holds for each lookup below.
      DrawableTextView badgePromote = ViewBindings.findChildViewById(rootView, id);
      if (badgePromote == null) {
        break missingId;
      }

      id = R.id.barrier_background;
      Barrier barrierBackground = ViewBindings.findChildViewById(rootView, id);
      if (barrierBackground == null) {
        break missingId;
      }

      id = R.id.barrier_bottom_owner;
      Barrier barrierBottomOwner = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomOwner == null) {
        break missingId;
      }

      id = R.id.editTextCustomMessage;
      EditText editTextCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomMessage == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.icon_edit_custom_message;
      ImageView iconEditCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (iconEditCustomMessage == null) {
        break missingId;
      }

      id = R.id.imageViewBackground;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageViewBackgroundItem;
      ImageView imageViewBackgroundItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundItem == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.imageViewType;
      ImageView imageViewType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewType == null) {
        break missingId;
      }

      id = R.id.layout_promote_template;
      ConstraintLayout layoutPromoteTemplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoteTemplate == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewStat;
      RecyclerView recyclerViewStat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStat == null) {
        break missingId;
      }

      id = R.id.textViewCustomMessageCount;
      TextView textViewCustomMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomMessageCount == null) {
        break missingId;
      }

      id = R.id.textViewIntroduction;
      TextView textViewIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (textViewIntroduction == null) {
        break missingId;
      }

      id = R.id.textViewOwnersName;
      TextView textViewOwnersName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnersName == null) {
        break missingId;
      }

      id = R.id.textViewRating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewType;
      TextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      id = R.id.textViewUpdatedAt;
      TextView textViewUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdatedAt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, a failure that surfaces differently from a missing id.
      return new ActivityPromoteTemplateBinding((ConstraintLayout) rootView, badgePromote,
          barrierBackground, barrierBottomOwner, editTextCustomMessage, fragmentContainer,
          iconEditCustomMessage, imageViewBackground, imageViewBackgroundItem, imageViewCover,
          imageViewLogo, imageViewType, layoutPromoteTemplate, layoutRating, ratingBar,
          recyclerViewStat, textViewCustomMessageCount, textViewIntroduction, textViewOwnersName,
          textViewRating, textViewTitle, textViewType, textViewUpdatedAt, toolbar);
    }
    // getResourceName turns the numeric id back into its full package:type/entry resource name, so
    // the message names the view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
