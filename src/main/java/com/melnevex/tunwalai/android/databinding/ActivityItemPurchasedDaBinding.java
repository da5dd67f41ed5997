/*
 * Gives typed access to the views of activity_item_purchased_da: a FrameLayout container, four
 * title TextViews and a toolbar. inflate builds the layout, adds the root to a parent when asked,
 * and hands it to bind. bind looks up the six views by id in a fixed order and builds the binding
 * only when all of them exist. The first absent view ends the lookups, and its resource name goes
 * into a NullPointerException.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the purchased-items screen: a toolbar holding the four tab titles (novel, ebook, comic,
 * video) and the frame the tab fragments are added to.
 */
public final class ActivityItemPurchasedDaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutContrainerShelf;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTitleComic;

  @NonNull
  public final TextView textViewTitleEbook;

  @NonNull
  public final TextView textViewTitleVideo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so bind is its only caller and every instance has all six views.
   */
  private ActivityItemPurchasedDaBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContrainerShelf, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTitleComic, @NonNull TextView textViewTitleEbook,
      @NonNull TextView textViewTitleVideo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutContrainerShelf = layoutContrainerShelf;
    this.textViewTitle = textViewTitle;
    this.textViewTitleComic = textViewTitleComic;
    this.textViewTitleEbook = textViewTitleEbook;
    this.textViewTitleVideo = textViewTitleVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemPurchasedDaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemPurchasedDaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the new root, not parent, is returned and bound. If attachToParent
    // is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_item_purchased_da, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemPurchasedDaBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it names the first missing view in the order
    // layout_contrainer_shelf, text_view_title, text_view_title_comic, text_view_title_ebook,
    // text_view_title_video, toolbar.
    int id;
    missingId: {
      id = R.id.layout_contrainer_shelf;
      FrameLayout layoutContrainerShelf = ViewBindings.findChildViewById(rootView, id);
      if (layoutContrainerShelf == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_title_comic;
      TextView textViewTitleComic = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleComic == null) {
        break missingId;
      }

      id = R.id.text_view_title_ebook;
      TextView textViewTitleEbook = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleEbook == null) {
        break missingId;
      }

      id = R.id.text_view_title_video;
      TextView textViewTitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleVideo == null) {
        // For example, if text_view_title_video and toolbar are both missing, the block stops here
        // and only text_view_title_video is reported.
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups pass, so a wrong root type gives
      // ClassCastException rather than the missing-view error.
      return new ActivityItemPurchasedDaBinding((LinearLayout) rootView, layoutContrainerShelf,
          textViewTitle, textViewTitleComic, textViewTitleEbook, textViewTitleVideo, toolbar);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
