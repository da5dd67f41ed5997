/*
 * Binds the vh_chapter_joining_promotion layout: a ConstraintLayout root with a DrawableTextView
 * for the chapter name and two TextViews for status and index. inflate builds the tree and passes
 * its root to bind. bind checks the three children in the order name, status, index, and
 * constructs the binding only when all of them are present.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhChapterJoiningPromotionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView textViewChapterName;

  @NonNull
  public final TextView textViewChapterStatus;

  @NonNull
  public final TextView textViewIndex;

  public VhChapterJoiningPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView textViewChapterName, @NonNull TextView textViewChapterStatus,
      @NonNull TextView textViewIndex) {
    this.rootView = rootView;
    this.textViewChapterName = textViewChapterName;
    this.textViewChapterStatus = textViewChapterStatus;
    this.textViewIndex = textViewIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhChapterJoiningPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself while parent still supplies
    // layout parameters. The manual addView below then requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_chapter_joining_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhChapterJoiningPromotionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.textViewChapterName;
      // findChildViewById infers its return type from this variable. A view with this id that is
      // not a DrawableTextView would therefore fail with ClassCastException at this assignment.
      DrawableTextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.textViewChapterStatus;
      TextView textViewChapterStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterStatus == null) {
        break missingId;
      }

      id = R.id.textViewIndex;
      TextView textViewIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndex == null) {
        break missingId;
      }

      return new VhChapterJoiningPromotionBinding((ConstraintLayout) rootView, textViewChapterName,
          textViewChapterStatus, textViewIndex);
    }
    // Only reachable through a break, with id still holding the first child that was not found.
    // For example, it names textViewIndex when name and status were both present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
