/*
 * Gives typed access to the views of a dialog layout: cancel and confirm buttons, several texts,
 * an image, a plain divider view and a ConstraintLayout Group. An instance comes either from
 * inflate, which inflates the layout and then binds it, or from bind on a view the caller already
 * inflated. bind checks all ten children in field order and builds the binding only when every one
 * is present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.bigo.ads.R;

public final class LayoutNewChapterDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView buttonBackToStoryDetail;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of the views it
   * references, so callers can show or hide them as one unit.
   */
  @NonNull
  public final Group groupStoryBookmark;

  @NonNull
  public final ImageView imvNewChapterImage;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView textViewBookmarkChapterTitle;

  @NonNull
  public final TextView tvHasNewChapter;

  @NonNull
  public final TextView tvNewChapterDetail;

  @NonNull
  public final TextView tvNewChapterTitle;

  public LayoutNewChapterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm,
      @NonNull TextView buttonBackToStoryDetail, @NonNull Group groupStoryBookmark,
      @NonNull ImageView imvNewChapterImage, @NonNull View line1,
      @NonNull TextView textViewBookmarkChapterTitle, @NonNull TextView tvHasNewChapter,
      @NonNull TextView tvNewChapterDetail, @NonNull TextView tvNewChapterTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.buttonBackToStoryDetail = buttonBackToStoryDetail;
    this.groupStoryBookmark = groupStoryBookmark;
    this.imvNewChapterImage = imvNewChapterImage;
    this.line1 = line1;
    this.textViewBookmarkChapterTitle = textViewBookmarkChapterTitle;
    this.tvHasNewChapter = tvHasNewChapter;
    this.tvNewChapterDetail = tvNewChapterDetail;
    this.tvNewChapterTitle = tvNewChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static LayoutNewChapterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewChapterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false. With true, LayoutInflater would
    // return the parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.layout_new_chapter_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException. When given, the parent still supplies layout params during inflation
    // either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewChapterDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each missing view breaks out with id holding its resource id. For example, if btnConfirm is
    // absent the lookups stop there, imvNewChapterImage and later views are never looked up, and
    // the message names btnConfirm.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.button_back_to_story_detail;
      TextView buttonBackToStoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToStoryDetail == null) {
        break missingId;
      }

      id = R.id.group_story_bookmark;
      Group groupStoryBookmark = ViewBindings.findChildViewById(rootView, id);
      if (groupStoryBookmark == null) {
        break missingId;
      }

      id = R.id.imv_new_chapter_image;
      ImageView imvNewChapterImage = ViewBindings.findChildViewById(rootView, id);
      if (imvNewChapterImage == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.text_view_bookmark_chapter_title;
      TextView textViewBookmarkChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookmarkChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_has_new_chapter;
      TextView tvHasNewChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvHasNewChapter == null) {
        break missingId;
      }

      id = R.id.tv_new_chapter_detail;
      TextView tvNewChapterDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNewChapterDetail == null) {
        break missingId;
      }

      id = R.id.tv_new_chapter_title;
      TextView tvNewChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewChapterTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new LayoutNewChapterDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          buttonBackToStoryDetail, groupStoryBookmark, imvNewChapterImage, line1,
          textViewBookmarkChapterTitle, tvHasNewChapter, tvNewChapterDetail, tvNewChapterTitle);
    }
    // Converts the stored id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
