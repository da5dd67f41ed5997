/*
 * Exposes the views of the chapter_header_itemview layout: a LinearLayout for creating a chapter,
 * two text controls related to sorting, a pen icon and a chapter-total label. inflate creates the
 * layout detached, attaches it on request, then calls bind. bind looks up the five children in
 * declaration order under the root and returns a holder with final fields. Any absent child aborts
 * binding with a NullPointerException carrying that child's resource name.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.shared.models.R;

public final class ChapterHeaderItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a LinearLayout, so the view with this id must be a LinearLayout or a subclass. A
   * view of another type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout btnCreateNewChapter;

  @NonNull
  public final TextView buttonGoToSortChapter;

  @NonNull
  public final TextView buttonSorting;

  @NonNull
  public final ImageView iconPen;

  @NonNull
  public final TextView txtTotalChapter;

  public ChapterHeaderItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCreateNewChapter, @NonNull TextView buttonGoToSortChapter,
      @NonNull TextView buttonSorting, @NonNull ImageView iconPen,
      @NonNull TextView txtTotalChapter) {
    this.rootView = rootView;
    this.btnCreateNewChapter = btnCreateNewChapter;
    this.buttonGoToSortChapter = buttonGoToSortChapter;
    this.buttonSorting = buttonSorting;
    this.iconPen = iconPen;
    this.txtTotalChapter = txtTotalChapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ChapterHeaderItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this header's root instead of parent. The addView below
    // must therefore run only when the caller asked to attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.chapter_header_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterHeaderItemviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The checks run in field order: btnCreateNewChapter, buttonGoToSortChapter, buttonSorting,
      // iconPen, txtTotalChapter. If buttonSorting and txtTotalChapter are both absent, only
      // buttonSorting is reported, because the first break skips the rest.
      id = R.id.btnCreateNewChapter;
      LinearLayout btnCreateNewChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNewChapter == null) {
        break missingId;
      }

      id = R.id.buttonGoToSortChapter;
      TextView buttonGoToSortChapter = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToSortChapter == null) {
        break missingId;
      }

      id = R.id.buttonSorting;
      TextView buttonSorting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSorting == null) {
        break missingId;
      }

      id = R.id.iconPen;
      ImageView iconPen = ViewBindings.findChildViewById(rootView, id);
      if (iconPen == null) {
        break missingId;
      }

      id = R.id.txtTotalChapter;
      TextView txtTotalChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalChapter == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a wrong root type shows up as
      // ClassCastException, not as a missing-view error.
      return new ChapterHeaderItemviewBinding((ConstraintLayout) rootView, btnCreateNewChapter,
          buttonGoToSortChapter, buttonSorting, iconPen, txtTotalChapter);
    }
    // getResourceName gives the package-qualified name of the failing id, which makes the message
    // name the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
