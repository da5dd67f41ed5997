/*
 * Binds an item layout with a ConstraintLayout root, a settings image, a title and an update-time
 * text. inflate builds the tree detached, attaches it on request and calls bind. bind searches for
 * three children in order and exposes the root twice, as rootView and as layoutAll.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class SortChapterEbookItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSettingChapter;

  /**
   * Same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final TextView titleChapter;

  @NonNull
  public final TextView txtUpdateAt;

  public SortChapterEbookItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSettingChapter, @NonNull ConstraintLayout layoutAll,
      @NonNull TextView titleChapter, @NonNull TextView txtUpdateAt) {
    this.rootView = rootView;
    this.imgSettingChapter = imgSettingChapter;
    this.layoutAll = layoutAll;
    this.titleChapter = titleChapter;
    this.txtUpdateAt = txtUpdateAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortChapterEbookItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated root, not parent; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.sort_chapter_ebook_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortChapterEbookItemviewBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up so a missing one can be reported
    int id;
    missingId: {
      id = R.id.img_setting_chapter;
      ImageView imgSettingChapter = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingChapter == null) {
        break missingId;
      }

      // layoutAll is the root itself, and child searches skip the root, so it is taken by a cast;
      // placing it between lookups does not change which id a failure reports.
      ConstraintLayout layoutAll = (ConstraintLayout) rootView;

      id = R.id.title_chapter;
      TextView titleChapter = ViewBindings.findChildViewById(rootView, id);
      if (titleChapter == null) {
        break missingId;
      }

      // If txt_update_at is the only absent child, img_setting_chapter and title_chapter are found
      // first and the break leaves id at txt_update_at for the message.
      id = R.id.txt_update_at;
      TextView txtUpdateAt = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateAt == null) {
        break missingId;
      }

      return new SortChapterEbookItemviewBinding((ConstraintLayout) rootView, imgSettingChapter,
          layoutAll, titleChapter, txtUpdateAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
