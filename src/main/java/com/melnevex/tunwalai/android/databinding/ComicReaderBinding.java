/*
 * Connects the comic reader screen's layout to typed view references. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id and passes them all to the
 * constructor. The resulting object does no work of its own: callers read fields such as
 * seekbarProgress or toolbar after creation. Two fields, layoutAdsRect and layoutChapterBottomBar,
 * are nested bindings built from sub-layouts rather than plain views. A missing child aborts
 * binding with a NullPointerException naming that child's resource, so a partly filled instance is
 * never returned.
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

import com.google.android.material.slider.Slider;
import com.ironsource.adqualitysdk.sdk.R;
import com.melnevex.tunwalai.android.view.SlidingPageLayout;

/**
 * Holds one final reference per required view, and bind is the only path in this class that
 * creates instances. Once bind returns, every field refers to a view that was actually found in
 * the layout.
 */
public final class ComicReaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, which getRoot returns. bind casts the view it is given to
   * ConstraintLayout, so a root of any other class makes binding fail with ClassCastException.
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
  public final AppCompatImageView imageViewBack;

  /**
   * Nested binding for a sub-layout rather than a plain view. The views inside the ad area are
   * reached through this binding's own fields.
   */
  @NonNull
  public final LayoutRectAdsBinding layoutAdsRect;

  /**
   * Nested binding built from the view found under layout_chapter_bottom_bar. Its inner views are
   * read through its fields, not through this class.
   */
  @NonNull
  public final LayoutChapterBottomBarBinding layoutChapterBottomBar;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutReadMore;

  @NonNull
  public final LinearLayout layoutReadMoreHorizontal;

  @NonNull
  public final LinearLayout layoutReadMoreHorizontalRl;

  /**
   * Always the same object as rootView, because bind fills both from the root view it receives.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutStoryAndChapterName;

  @NonNull
  public final ConstraintLayout layoutToolBar;

  @NonNull
  public final LinearLayout lnProgress;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar progressBarContent;

  @NonNull
  public final RecyclerView recyclerViewWriterStory;

  @NonNull
  public final Slider seekbarProgress;

  @NonNull
  public final SlidingPageLayout slidingPageLayout;

  @NonNull
  public final TextView textViewLastPage;

  @NonNull
  public final TextView textViewProgress;

  @NonNull
  public final TextView textViewProgressPage;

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
   * Stores each argument as given, with no checks of its own. Only the bind method guarantees that
   * every argument was really found in the layout.
   */
  public ComicReaderBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonBack,
      @NonNull ImageView iconAddToLib, @NonNull AppCompatImageView iconArrow,
      @NonNull ImageView iconAutoPurchase, @NonNull ImageView iconChecked,
      @NonNull AppCompatImageView iconMore, @NonNull AppCompatImageView imageViewBack,
      @NonNull LayoutRectAdsBinding layoutAdsRect,
      @NonNull LayoutChapterBottomBarBinding layoutChapterBottomBar,
      @NonNull LinearLayout layoutProgress, @NonNull LinearLayout layoutReadMore,
      @NonNull LinearLayout layoutReadMoreHorizontal,
      @NonNull LinearLayout layoutReadMoreHorizontalRl, @NonNull ConstraintLayout layoutRoot,
      @NonNull LinearLayout layoutStoryAndChapterName, @NonNull ConstraintLayout layoutToolBar,
      @NonNull LinearLayout lnProgress, @NonNull ConstraintLayout mainLayout,
      @NonNull ProgressBar progressBarContent, @NonNull RecyclerView recyclerViewWriterStory,
      @NonNull Slider seekbarProgress, @NonNull SlidingPageLayout slidingPageLayout,
      @NonNull TextView textViewLastPage, @NonNull TextView textViewProgress,
      @NonNull TextView textViewProgressPage, @NonNull TextView textViewSlideToReadMore,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView txtRecStoryName, @NonNull TextView txtRecWriterName) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.iconAddToLib = iconAddToLib;
    this.iconArrow = iconArrow;
    this.iconAutoPurchase = iconAutoPurchase;
    this.iconChecked = iconChecked;
    this.iconMore = iconMore;
    this.imageViewBack = imageViewBack;
    this.layoutAdsRect = layoutAdsRect;
    this.layoutChapterBottomBar = layoutChapterBottomBar;
    this.layoutProgress = layoutProgress;
    this.layoutReadMore = layoutReadMore;
    this.layoutReadMoreHorizontal = layoutReadMoreHorizontal;
    this.layoutReadMoreHorizontalRl = layoutReadMoreHorizontalRl;
    this.layoutRoot = layoutRoot;
    this.layoutStoryAndChapterName = layoutStoryAndChapterName;
    this.layoutToolBar = layoutToolBar;
    this.lnProgress = lnProgress;
    this.mainLayout = mainLayout;
    this.progressBarContent = progressBarContent;
    this.recyclerViewWriterStory = recyclerViewWriterStory;
    this.seekbarProgress = seekbarProgress;
    this.slidingPageLayout = slidingPageLayout;
    this.textViewLastPage = textViewLastPage;
    this.textViewProgress = textViewProgress;
    this.textViewProgressPage = textViewProgressPage;
    this.textViewSlideToReadMore = textViewSlideToReadMore;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.txtRecStoryName = txtRecStoryName;
    this.txtRecWriterName = txtRecWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. The root's layout_ attributes from the XML then
   * have no container to be resolved against, and the returned view stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ComicReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComicReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only supplies fitting layout
    // params for the root. With attach set, LayoutInflater would return the parent instead of the
    // inflated root, so the attach is done by hand below.
    View root = inflater.inflate(R.layout.comic_reader, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // already sits inside parent.
    return bind(root);
  }

  @NonNull
  public static ComicReaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the id of the lookup that
    // failed. If every check passes, the method returns from inside the block and never reaches
    // the throw. For example, when button_back exists but icon_add_to_lib does not, the block
    // exits at the second check with id equal to R.id.icon_add_to_lib.
    missingId: {
      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.icon_add_to_lib;
      ImageView iconAddToLib = ViewBindings.findChildViewById(rootView, id);
      if (iconAddToLib == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      AppCompatImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = 2131363122;
      ImageView iconAutoPurchase = ViewBindings.findChildViewById(rootView, id);
      if (iconAutoPurchase == null) {
        break missingId;
      }

      id = R.id.icon_checked;
      ImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      id = R.id.icon_more;
      AppCompatImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layout_ads_rect;
      View layoutAdsRect = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsRect == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the later checks run.
      // If a later view turns out to be missing, this binding is simply discarded along with the
      // exception.
      LayoutRectAdsBinding binding_layoutAdsRect = LayoutRectAdsBinding.bind(layoutAdsRect);

      id = R.id.layout_chapter_bottom_bar;
      View layoutChapterBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterBottomBar == null) {
        break missingId;
      }
      // Built the same way as the ad binding: the found view is handed to
      // LayoutChapterBottomBarBinding.bind straight away.
      LayoutChapterBottomBarBinding binding_layoutChapterBottomBar = LayoutChapterBottomBarBinding.bind(layoutChapterBottomBar);

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_read_more;
      LinearLayout layoutReadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMore == null) {
        break missingId;
      }

      id = R.id.layout_read_more_horizontal;
      LinearLayout layoutReadMoreHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMoreHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_read_more_horizontal_rl;
      LinearLayout layoutReadMoreHorizontalRl = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMoreHorizontalRl == null) {
        break missingId;
      }

      // layoutRoot is the root itself, cast rather than searched for. findChildViewById only
      // searches beneath the given view, so the root could never be found by its own id. The cast
      // comes after the first fourteen lookups, so a missing earlier view is reported before a
      // wrong root class is.
      ConstraintLayout layoutRoot2 = (ConstraintLayout) rootView;

      id = R.id.layout_story_and_chapter_name;
      LinearLayout layoutStoryAndChapterName = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoryAndChapterName == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      ConstraintLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.ln_progress;
      LinearLayout lnProgress = ViewBindings.findChildViewById(rootView, id);
      if (lnProgress == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_content;
      ProgressBar progressBarContent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContent == null) {
        break missingId;
      }

      id = R.id.recycler_view_writer_story;
      RecyclerView recyclerViewWriterStory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWriterStory == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      Slider seekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.sliding_page_layout;
      SlidingPageLayout slidingPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingPageLayout == null) {
        break missingId;
      }

      id = R.id.text_view_last_page;
      TextView textViewLastPage = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastPage == null) {
        break missingId;
      }

      id = R.id.text_view_progress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.text_view_progress_page;
      TextView textViewProgressPage = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressPage == null) {
        break missingId;
      }

      id = R.id.text_view_slide_to_read_more;
      TextView textViewSlideToReadMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSlideToReadMore == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      // The lookup finds the toolbar only if R.id.toolbar equals the id the layout gives it.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_rec_story_name;
      TextView txtRecStoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtRecStoryName == null) {
        break missingId;
      }

      id = R.id.txt_rec_writer_name;
      TextView txtRecWriterName = ViewBindings.findChildViewById(rootView, id);
      if (txtRecWriterName == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. rootView is cast a second time here for the
      // root field, so rootView and layoutRoot end up as the same object.
      return new ComicReaderBinding((ConstraintLayout) rootView, buttonBack, iconAddToLib,
          iconArrow, iconAutoPurchase, iconChecked, iconMore, imageViewBack, binding_layoutAdsRect,
          binding_layoutChapterBottomBar, layoutProgress, layoutReadMore, layoutReadMoreHorizontal,
          layoutReadMoreHorizontalRl, layoutRoot2, layoutStoryAndChapterName, layoutToolBar,
          lnProgress, mainLayout, progressBarContent, recyclerViewWriterStory, seekbarProgress,
          slidingPageLayout, textViewLastPage, textViewProgress, textViewProgressPage,
          textViewSlideToReadMore, textViewToolbarTitle, toolbar, txtRecStoryName, txtRecWriterName);
    }
    // getResourceName turns the numeric id into a full resource name, e.g. one ending in
    // id/button_back, for the message. It throws Resources.NotFoundException instead if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Whichever view is missing, the error type is always the same, so the message is the only
    // thing that identifies the failing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
