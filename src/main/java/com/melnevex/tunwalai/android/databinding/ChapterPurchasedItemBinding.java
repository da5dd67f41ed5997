/*
 * Binds the chapter_purchased_item layout, whose root ConstraintLayout is exposed both as rootView
 * and as novelReadHistoryContainer, plus one TextView child found by id. inflate creates the root
 * and passes it to bind. bind throws with that child's resource name if the child is missing.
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

public final class ChapterPurchasedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout novelReadHistoryContainer;

  @NonNull
  public final TextView textViewChapterName;

  public ChapterPurchasedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout novelReadHistoryContainer, @NonNull TextView textViewChapterName) {
    this.rootView = rootView;
    this.novelReadHistoryContainer = novelReadHistoryContainer;
    this.textViewChapterName = textViewChapterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterPurchasedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so parent only supplies layout params. addView below does
    // the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chapter_purchased_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterPurchasedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The container field is the root itself, not a child lookup, so both fields refer to the
      // same object and this step cannot fail for a missing view. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout novelReadHistoryContainer = (ConstraintLayout) rootView;

      id = R.id.textViewChapterName;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      return new ChapterPurchasedItemBinding((ConstraintLayout) rootView, novelReadHistoryContainer,
          textViewChapterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
