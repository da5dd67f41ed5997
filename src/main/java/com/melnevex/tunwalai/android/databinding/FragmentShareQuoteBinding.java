/*
 * Gives typed access to a NestedScrollView-rooted layout with an ImageView, a FrameLayout, a
 * RecyclerView and three TextViews. bind looks up the six children in a fixed order and hands them
 * to the constructor. The first child it cannot find stops the search and raises an exception
 * naming that child's ID. getRoot returns the scroll view itself, not any of the children.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentShareQuoteBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView imageViewQuoteContentBackground;

  @NonNull
  public final FrameLayout quoteContent;

  @NonNull
  public final RecyclerView recyclerViewQuoteBackgroundList;

  @NonNull
  public final TextView textViewShareQuoteFromAuthor;

  @NonNull
  public final TextView textViewShareQuoteFromStoryAndChapter;

  @NonNull
  public final TextView textViewShareQuoteMessage;

  /**
   * The last three parameters are all TextViews, so swapping them still compiles but misassigns
   * the author, story/chapter and message views. Keep the order in step with the call in bind.
   */
  public FragmentShareQuoteBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageViewQuoteContentBackground, @NonNull FrameLayout quoteContent,
      @NonNull RecyclerView recyclerViewQuoteBackgroundList,
      @NonNull TextView textViewShareQuoteFromAuthor,
      @NonNull TextView textViewShareQuoteFromStoryAndChapter,
      @NonNull TextView textViewShareQuoteMessage) {
    this.rootView = rootView;
    this.imageViewQuoteContentBackground = imageViewQuoteContentBackground;
    this.quoteContent = quoteContent;
    this.recyclerViewQuoteBackgroundList = recyclerViewQuoteBackgroundList;
    this.textViewShareQuoteFromAuthor = textViewShareQuoteFromAuthor;
    this.textViewShareQuoteFromStoryAndChapter = textViewShareQuoteFromStoryAndChapter;
    this.textViewShareQuoteMessage = textViewShareQuoteMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareQuoteBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when control breaks out of the labeled block, it still
    // holds the ID that failed.
    int id;
    // Each break skips the constructor, so no binding is ever built with a missing view. For
    // example, if quote_content is absent, only the first lookup has run and the exception names
    // quote_content.
    missingId: {
      id = R.id.imageViewQuoteContentBackground;
      ImageView imageViewQuoteContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQuoteContentBackground == null) {
        break missingId;
      }

      id = R.id.quote_content;
      FrameLayout quoteContent = ViewBindings.findChildViewById(rootView, id);
      if (quoteContent == null) {
        break missingId;
      }

      id = R.id.recyclerViewQuoteBackgroundList;
      RecyclerView recyclerViewQuoteBackgroundList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuoteBackgroundList == null) {
        break missingId;
      }

      id = R.id.textViewShareQuoteFromAuthor;
      TextView textViewShareQuoteFromAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareQuoteFromAuthor == null) {
        break missingId;
      }

      id = R.id.textViewShareQuoteFromStoryAndChapter;
      TextView textViewShareQuoteFromStoryAndChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareQuoteFromStoryAndChapter == null) {
        break missingId;
      }

      id = R.id.textViewShareQuoteMessage;
      TextView textViewShareQuoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareQuoteMessage == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed in is not a NestedScrollView; this check
      // happens only after all six lookups have succeeded.
      return new FragmentShareQuoteBinding((NestedScrollView) rootView,
          imageViewQuoteContentBackground, quoteContent, recyclerViewQuoteBackgroundList,
          textViewShareQuoteFromAuthor, textViewShareQuoteFromStoryAndChapter,
          textViewShareQuoteMessage);
    }
    // Reached only through a break; getResourceName renders the integer ID as a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
