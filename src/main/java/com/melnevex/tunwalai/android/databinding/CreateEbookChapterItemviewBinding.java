/*
 * Binds one chapter row layout for creating an ebook. inflate creates the row and bind finds its
 * image and text children by id, returning an object that holds them. layoutBg is the root itself
 * rather than a looked-up child, so it and rootView refer to the same ConstraintLayout. A missing
 * child stops binding with a NullPointerException naming its resource.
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

/**
 * Holds final references to the chapter row's views; bind fills them only after each lookup
 * succeeds.
 */
public final class CreateEbookChapterItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDisplayPencil;

  @NonNull
  public final ImageView imgSettingChapter;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final TextView titleChapter;

  @NonNull
  public final TextView txtDraft;

  @NonNull
  public final TextView txtDraftDetail;

  @NonNull
  public final TextView txtUpdateAt;

  public CreateEbookChapterItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDisplayPencil, @NonNull ImageView imgSettingChapter,
      @NonNull ConstraintLayout layoutBg, @NonNull TextView titleChapter,
      @NonNull TextView txtDraft, @NonNull TextView txtDraftDetail, @NonNull TextView txtUpdateAt) {
    this.rootView = rootView;
    this.imgDisplayPencil = imgDisplayPencil;
    this.imgSettingChapter = imgSettingChapter;
    this.layoutBg = layoutBg;
    this.titleChapter = titleChapter;
    this.txtDraft = txtDraft;
    this.txtDraftDetail = txtDraftDetail;
    this.txtUpdateAt = txtUpdateAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateEbookChapterItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated row itself is returned. A non-null parent only
    // supplies the layout params for the root, and the attach, if asked for, happens below.
    View root = inflater.inflate(R.layout.create_ebook_chapter_itemview, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateEbookChapterItemviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is updated before each lookup, so after a break it names the child that was missing; e.g.
    // a row without txt_draft exits with id equal to R.id.txt_draft.
    missingId: {
      id = R.id.img_display_pencil;
      ImageView imgDisplayPencil = ViewBindings.findChildViewById(rootView, id);
      if (imgDisplayPencil == null) {
        break missingId;
      }

      id = R.id.img_setting_chapter;
      ImageView imgSettingChapter = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingChapter == null) {
        break missingId;
      }

      // The root is used directly as layoutBg, since findChildViewById only searches beneath the
      // root. A root that is not a ConstraintLayout fails here with ClassCastException, after the
      // two image lookups.
      ConstraintLayout layoutBg = (ConstraintLayout) rootView;

      id = R.id.title_chapter;
      TextView titleChapter = ViewBindings.findChildViewById(rootView, id);
      if (titleChapter == null) {
        break missingId;
      }

      id = R.id.txt_draft;
      TextView txtDraft = ViewBindings.findChildViewById(rootView, id);
      if (txtDraft == null) {
        break missingId;
      }

      id = R.id.txt_draft_detail;
      TextView txtDraftDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDraftDetail == null) {
        break missingId;
      }

      id = R.id.txt_update_at;
      TextView txtUpdateAt = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateAt == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; rootView and layoutBg are passed the same
      // object.
      return new CreateEbookChapterItemviewBinding((ConstraintLayout) rootView, imgDisplayPencil,
          imgSettingChapter, layoutBg, titleChapter, txtDraft, txtDraftDetail, txtUpdateAt);
    }
    // Turns the numeric id into a resource name for the error message; getResourceName throws
    // instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
