/*
 * Holds typed references to the views of the item_profile_header_item_list layout: a LinearLayout
 * root with an image, a summary text and a title text. inflate builds that tree and passes it to
 * bind, which resolves the three children by id and fails on the first one missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ItemProfileHeaderItemListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so binding a view of another
   * type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final AppCompatTextView textViewProfileItemSummary;

  @NonNull
  public final AppCompatTextView textViewProfileItemTitle;

  public ItemProfileHeaderItemListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewItem, @NonNull AppCompatTextView textViewProfileItemSummary,
      @NonNull AppCompatTextView textViewProfileItemTitle) {
    this.rootView = rootView;
    this.imageViewItem = imageViewItem;
    this.textViewProfileItemSummary = textViewProfileItemSummary;
    this.textViewProfileItemTitle = textViewProfileItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileHeaderItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_profile_header_item_list, parent, false);
    // The inflate call above never attaches, so the view joins parent only here; a true flag with
    // a null parent fails at addView.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemProfileHeaderItemListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    // Lookups run image, summary, then title; if the image is absent the block is left at once and
    // the other two are never searched.
    missingId: {
      id = R.id.image_view_item;
      ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.text_view_profile_item_summary;
      AppCompatTextView textViewProfileItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileItemSummary == null) {
        break missingId;
      }

      id = R.id.text_view_profile_item_title;
      AppCompatTextView textViewProfileItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileItemTitle == null) {
        break missingId;
      }

      return new ItemProfileHeaderItemListBinding((LinearLayout) rootView, imageViewItem,
          textViewProfileItemSummary, textViewProfileItemTitle);
    }
    // The int id becomes its full package:id/name form for the message, e.g. ending in
    // :id/text_view_profile_item_title when the title is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
