/*
 * Binds the reader screen's layout: inflate creates it, bind resolves each required child in the
 * order the fields are declared, and the constructor stores the results. Two children are included
 * layouts, so bind finds their root views and passes each to the matching binding class's bind,
 * storing that binding object rather than the raw view. One field, layoutRoot, is the root view
 * itself rather than a child. Any missing child ends the lookups at that point and throws with the
 * id's resource name, so a partly bound object is never returned.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.SlidingPageLayout;

public final class ActivityReaderBinding implements ViewBinding {
  /**
   * rootView and layoutRoot end up pointing to the same ConstraintLayout, since bind fills both
   * from the root passed in.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final ImageView iconAddToLib;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final ImageView iconAutoPurchase;

  @NonNull
  public final ImageView iconChecked;

  @NonNull
  public final AppCompatImageView iconMore;

  @NonNull
  public final ImageView iconParagraphReactionToggle;

  @NonNull
  public final AppCompatImageView imageViewBack;

  /**
   * Holds the binding of an included layout, not a plain view, so that layout's own views are
   * reached through this object's fields.
   */
  @NonNull
  public final LayoutRectAdsBinding layoutAdsRect;

  @NonNull
  public final LayoutChapterBottomBarBinding layoutChapterBottomBar;

  @NonNull
  public final LinearLayout layoutReadMore;

  @NonNull
  public final LinearLayout layoutReadMoreHorizontal;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutStoryAndChapterName;

  @NonNull
  public final ConstraintLayout layoutToolBar;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar progressBarContent;

  @NonNull
  public final RecyclerView recyclerViewWriterStory;

  @NonNull
  public final SlidingPageLayout slidingPageLayout;

  @NonNull
  public final TextView textViewSlideToReadMore;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtRecStoryName;

  @NonNull
  public final TextView txtRecWriterName;

  /**
   * Stores what bind resolved without checking anything; the two nested bindings must already be
   * bound to their included roots.
   */
  public ActivityReaderBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonBack,
      @NonNull ImageView iconAddToLib, @NonNull AppCompatImageView iconArrow,
      @NonNull ImageView iconAutoPurchase, @NonNull ImageView iconChecked,
      @NonNull AppCompatImageView iconMore, @NonNull ImageView iconParagraphReactionToggle,
      @NonNull AppCompatImageView imageViewBack, @NonNull LayoutRectAdsBinding layoutAdsRect,
      @NonNull LayoutChapterBottomBarBinding layoutChapterBottomBar,
      @NonNull LinearLayout layoutReadMore, @NonNull LinearLayout layoutReadMoreHorizontal,
      @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout layoutStoryAndChapterName,
      @NonNull ConstraintLayout layoutToolBar, @NonNull ConstraintLayout mainLayout,
      @NonNull ProgressBar progressBarContent, @NonNull RecyclerView recyclerViewWriterStory,
      @NonNull SlidingPageLayout slidingPageLayout, @NonNull TextView textViewSlideToReadMore,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView txtRecStoryName, @NonNull TextView txtRecWriterName) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.iconAddToLib = iconAddToLib;
    this.iconArrow = iconArrow;
    this.iconAutoPurchase = iconAutoPurchase;
    this.iconChecked = iconChecked;
    this.iconMore = iconMore;
    this.iconParagraphReactionToggle = iconParagraphReactionToggle;
    this.imageViewBack = imageViewBack;
    this.layoutAdsRect = layoutAdsRect;
    this.layoutChapterBottomBar = layoutChapterBottomBar;
    this.layoutReadMore = layoutReadMore;
    this.layoutReadMoreHorizontal = layoutReadMoreHorizontal;
    this.layoutRoot = layoutRoot;
    this.layoutStoryAndChapterName = layoutStoryAndChapterName;
    this.layoutToolBar = layoutToolBar;
    this.mainLayout = mainLayout;
    this.progressBarContent = progressBarContent;
    this.recyclerViewWriterStory = recyclerViewWriterStory;
    this.slidingPageLayout = slidingPageLayout;
    this.textViewSlideToReadMore = textViewSlideToReadMore;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.txtRecStoryName = txtRecStoryName;
    this.txtRecWriterName = txtRecWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the layoutRoot field.
    return rootView;
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still supplies layout params,
    // and attachment, if asked for, is done with addView just after.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    // A true flag with a null parent throws on addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every lookup first stores its id, so the id left after a break is the one whose view was
      // absent; with buttonBack found and iconAddToLib missing, the message names iconAddToLib.
      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.iconAddToLib;
      ImageView iconAddToLib = ViewBindings.findChildViewById(rootView, id);
      if (iconAddToLib == null) {
        break missingId;
      }

      id = R.id.iconArrow;
      AppCompatImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.iconAutoPurchase;
      ImageView iconAutoPurchase = ViewBindings.findChildViewById(rootView, id);
      if (iconAutoPurchase == null) {
        break missingId;
      }

      id = R.id.iconChecked;
      ImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      id = R.id.iconMore;
      AppCompatImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.iconParagraphReactionToggle;
      ImageView iconParagraphReactionToggle = ViewBindings.findChildViewById(rootView, id);
      if (iconParagraphReactionToggle == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      // The included layout is looked up as a plain View because only its root is needed here; its
      // inner views are resolved by LayoutRectAdsBinding.bind on the next step.
      id = R.id.layoutAdsRect;
      View layoutAdsRect = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsRect == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a non-null root; anything
      // it throws is not caught here and ends this bind too.
      LayoutRectAdsBinding binding_layoutAdsRect = LayoutRectAdsBinding.bind(layoutAdsRect);

      id = R.id.layoutChapterBottomBar;
      View layoutChapterBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterBottomBar == null) {
        break missingId;
      }
      // Same pattern as the ads layout, and it runs before the remaining lookups, so a failure
      // inside the bottom bar's bind surfaces before any later missing id is checked.
      LayoutChapterBottomBarBinding binding_layoutChapterBottomBar = LayoutChapterBottomBarBinding.bind(layoutChapterBottomBar);

      id = R.id.layoutReadMore;
      LinearLayout layoutReadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMore == null) {
        break missingId;
      }

      id = R.id.layoutReadMoreHorizontal;
      LinearLayout layoutReadMoreHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMoreHorizontal == null) {
        break missingId;
      }

      // layoutRoot is not searched for: it is the root itself, so it cannot be missing and needs
      // no id check; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layoutStoryAndChapterName;
      LinearLayout layoutStoryAndChapterName = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoryAndChapterName == null) {
        break missingId;
      }

      id = R.id.layoutToolBar;
      ConstraintLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progressBarContent;
      ProgressBar progressBarContent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContent == null) {
        break missingId;
      }

      id = R.id.recyclerViewWriterStory;
      RecyclerView recyclerViewWriterStory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWriterStory == null) {
        break missingId;
      }

      id = R.id.slidingPageLayout;
      // Each findChildViewById result is cast to the declared local type, so a view with the right
      // id but another class throws ClassCastException at this assignment rather than the
      // missing-view error.
      SlidingPageLayout slidingPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingPageLayout == null) {
        break missingId;
      }

      id = R.id.textViewSlideToReadMore;
      TextView textViewSlideToReadMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlideToReadMore == null) {
        break missingId;
      }

      id = R.id.textViewToolbarTitle;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtRecStoryName;
      TextView txtRecStoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtRecStoryName == null) {
        break missingId;
      }

      id = R.id.txtRecWriterName;
      TextView txtRecWriterName = ViewBindings.findChildViewById(rootView, id);
      if (txtRecWriterName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView, giving the
      // same object as layoutRoot.
      return new ActivityReaderBinding((ConstraintLayout) rootView, buttonBack, iconAddToLib,
          iconArrow, iconAutoPurchase, iconChecked, iconMore, iconParagraphReactionToggle,
          imageViewBack, binding_layoutAdsRect, binding_layoutChapterBottomBar, layoutReadMore,
          layoutReadMoreHorizontal, layoutRoot, layoutStoryAndChapterName, layoutToolBar,
          mainLayout, progressBarContent, recyclerViewWriterStory, slidingPageLayout,
          textViewSlideToReadMore, textViewToolbarTitle, toolbar, txtRecStoryName,
          txtRecWriterName);
    }
    // Runs only after a break; converts the id of the first absent view into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
