/*
 * Binds an image view and a title text under a ConstraintLayout root for
 * layout_select_from_novel_empty. bind requires both children and otherwise throws with the first
 * missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Layout-specific ViewBinding for {@code R.layout.layout_select_from_novel_empty}.
 *
 * <p><b>Purpose:</b> Defines typed Android ViewBinding access for View references required by
 * {@code layout/layout_select_from_novel_empty.xml}.
 */
public final class LayoutSelectFromNovelEmptyBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView imageView;

  @NonNull public final TextView textViewTitle;

  public LayoutSelectFromNovelEmptyBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up imageView first and textViewTitle second, each strictly below rootView. If imageView
   * is missing, id still holds R.id.imageView when the block is left, so the message names it even
   * when the title is absent too.
   */
  @NonNull
  public static LayoutSelectFromNovelEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutSelectFromNovelEmptyBinding((ConstraintLayout) rootView, imageView,
          textViewTitle);
    }
    // getResourceName uses the root's resources to turn the numeric id into the readable name
    // placed after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
