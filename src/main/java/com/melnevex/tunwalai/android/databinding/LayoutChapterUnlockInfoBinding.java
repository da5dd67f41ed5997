/*
 * Binds a ConstraintLayout root and holds five child views: one image and four text labels. Only
 * bind is provided, and it takes a root the caller has inflated. It searches the children in a
 * fixed order and throws, naming the first absent one; otherwise it stores the five references and
 * the root.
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

public final class LayoutChapterUnlockInfoBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewStory;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewStoryName;

  @NonNull
  public final TextView textViewWriterName;

  /**
   * Stores its arguments unchanged; the non-null guarantee comes from bind, which calls this only
   * after every lookup succeeds.
   */
  public LayoutChapterUnlockInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewStory, @NonNull TextView textViewChapterName,
      @NonNull TextView textViewHeader, @NonNull TextView textViewStoryName,
      @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.imageViewStory = imageViewStory;
    this.textViewChapterName = textViewChapterName;
    this.textViewHeader = textViewHeader;
    this.textViewStoryName = textViewStoryName;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChapterUnlockInfoBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // id is assigned before each search so that a break reports the right entry. For example, if
    // imageViewStory and textViewChapterName are found but textViewHeader is missing, id is
    // R.id.textViewHeader and the last two are not looked up.
    missingId: {
      id = R.id.imageViewStory;
      ImageView imageViewStory = ViewBindings.findChildViewById(rootView, R.id.imageViewStory);
      if (imageViewStory == null) {
        break missingId;
      }

      id = R.id.textViewChapterName;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, R.id.textViewChapterName);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, R.id.textViewHeader);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewStoryName;
      TextView textViewStoryName = ViewBindings.findChildViewById(rootView, R.id.textViewStoryName);
      if (textViewStoryName == null) {
        break missingId;
      }

      id = R.id.textViewWriterName;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, R.id.textViewWriterName);
      if (textViewWriterName == null) {
        break missingId;
      }

      return new LayoutChapterUnlockInfoBinding((ConstraintLayout) rootView, imageViewStory,
          textViewChapterName, textViewHeader, textViewStoryName, textViewWriterName);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
