/*
 * Wraps one item of the chapter_ebook_select_itemview layout, exposing its selection image,
 * chapter title and imported label as final fields. inflate produces the view tree and passes its
 * root to bind. bind searches beneath that root for each child by id and stops with a
 * NullPointerException on the first one it cannot find.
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

import com.melnevex.shared.models.R;

public final class ChapterEbookSelectItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelectChapter;

  @NonNull
  public final TextView titleChapter;

  @NonNull
  public final TextView tvImported;

  public ChapterEbookSelectItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelectChapter, @NonNull TextView titleChapter,
      @NonNull TextView tvImported) {
    this.rootView = rootView;
    this.imgSelectChapter = imgSelectChapter;
    this.titleChapter = titleChapter;
    this.tvImported = tvImported;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ChapterEbookSelectItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the result the item root, which bind needs. attachToParent
    // then decides separately whether addView runs, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.chapter_ebook_select_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterEbookSelectItemviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so the failure message always names the view that
      // was not found. For example, a layout without tvImported reports R.id.tvImported's resource
      // name.
      id = R.id.imgSelectChapter;
      ImageView imgSelectChapter = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectChapter == null) {
        break missingId;
      }

      id = R.id.titleChapter;
      TextView titleChapter = ViewBindings.findChildViewById(rootView, id);
      if (titleChapter == null) {
        break missingId;
      }

      id = R.id.tvImported;
      TextView tvImported = ViewBindings.findChildViewById(rootView, id);
      if (tvImported == null) {
        break missingId;
      }

      // The children are found before the root is cast, so a non-ConstraintLayout root passes
      // every lookup and then fails here with ClassCastException.
      return new ChapterEbookSelectItemviewBinding((ConstraintLayout) rootView, imgSelectChapter,
          titleChapter, tvImported);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
