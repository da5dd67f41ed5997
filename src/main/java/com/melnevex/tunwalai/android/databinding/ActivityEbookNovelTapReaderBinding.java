/*
 * Binds a reader screen: a FrameLayout root holding a fragment container, a toolbar area with
 * back, settings and contents images, a chapter-name row, and a progress row with a bar and page
 * text. The inflate overloads create the tree and hand its root to bind. bind finds all eleven
 * required children by id in a fixed order, and the first one missing stops the search and raises
 * a NullPointerException naming it. The object holds references only and manages no state.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class ActivityEbookNovelTapReaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A FrameLayout child separate from the root, meant to host another view tree; it is found by id
   * like the other children.
   */
  @NonNull
  public final FrameLayout ebookNovelTapReaderFragmentContainer;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgToc;

  @NonNull
  public final RelativeLayout layoutComponentToolBar;

  @NonNull
  public final LinearLayout layoutEditChapterName;

  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * The reading-progress bar inside the progress row. Its value is not set here.
   */
  @NonNull
  public final ProgressBar progressRead;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDisplayPage;

  @NonNull
  public final TextView txtTitleNameNovel;

  /**
   * Assigns all twelve references in the same order as the fields. bind passes them in that order
   * after checking each one.
   */
  public ActivityEbookNovelTapReaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ebookNovelTapReaderFragmentContainer, @NonNull ImageView imageViewBack,
      @NonNull ImageView imgSetting, @NonNull ImageView imgToc,
      @NonNull RelativeLayout layoutComponentToolBar, @NonNull LinearLayout layoutEditChapterName,
      @NonNull LinearLayout layoutProgress, @NonNull ProgressBar progressRead,
      @NonNull Toolbar toolbar, @NonNull TextView txtDisplayPage,
      @NonNull TextView txtTitleNameNovel) {
    this.rootView = rootView;
    this.ebookNovelTapReaderFragmentContainer = ebookNovelTapReaderFragmentContainer;
    this.imageViewBack = imageViewBack;
    this.imgSetting = imgSetting;
    this.imgToc = imgToc;
    this.layoutComponentToolBar = layoutComponentToolBar;
    this.layoutEditChapterName = layoutEditChapterName;
    this.layoutProgress = layoutProgress;
    this.progressRead = progressRead;
    this.toolbar = toolbar;
    this.txtDisplayPage = txtDisplayPage;
    this.txtTitleNameNovel = txtTitleNameNovel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEbookNovelTapReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookNovelTapReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching happens only through the addView
    // call below.
    View root = inflater.inflate(R.layout.activity_ebook_novel_tap_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbookNovelTapReaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each id is set before its lookup. For example, if the settings image is missing, the two
    // earlier lookups succeed, the break leaves id at the settings image's id, and the later eight
    // views are never searched.
    missingId: {
      id = R.id.ebook_novel_tap_reader_fragment_container;
      FrameLayout ebookNovelTapReaderFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ebookNovelTapReaderFragmentContainer == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.img_toc;
      ImageView imgToc = ViewBindings.findChildViewById(rootView, id);
      if (imgToc == null) {
        break missingId;
      }

      id = R.id.layout_component_tool_bar;
      RelativeLayout layoutComponentToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutComponentToolBar == null) {
        break missingId;
      }

      id = R.id.layout_edit_chapter_name;
      LinearLayout layoutEditChapterName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditChapterName == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progress_read;
      ProgressBar progressRead = ViewBindings.findChildViewById(rootView, id);
      if (progressRead == null) {
        break missingId;
      }

      // The toolbar is checked after the toolbar area layout, so an absent area is reported first
      // even if the toolbar is also absent.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_display_page;
      TextView txtDisplayPage = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayPage == null) {
        break missingId;
      }

      id = R.id.txt_title_name_novel;
      TextView txtTitleNameNovel = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNameNovel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root must be a FrameLayout, or the
      // cast throws ClassCastException.
      return new ActivityEbookNovelTapReaderBinding((FrameLayout) rootView,
          ebookNovelTapReaderFragmentContainer, imageViewBack, imgSetting, imgToc,
          layoutComponentToolBar, layoutEditChapterName, layoutProgress, progressRead, toolbar,
          txtDisplayPage, txtTitleNameNovel);
    }
    // Reports the resource name of the first missing view and does not return a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
