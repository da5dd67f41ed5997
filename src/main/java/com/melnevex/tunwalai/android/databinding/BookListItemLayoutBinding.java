/*
 * Holds typed references for one list-item layout: a book image, a selected-state image, a
 * selection container and name and date texts under a linear-layout root. The inflate method
 * creates the item and calls bind. Bind looks up the five children in order and fails on the first
 * one missing. As a result, every field of a returned binding refers to a real view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class BookListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewBook;

  @NonNull
  public final AppCompatImageView imageViewSelectedBook;

  @NonNull
  public final LinearLayout llSelectBook;

  @NonNull
  public final AppCompatTextView textViewBookDate;

  @NonNull
  public final AppCompatTextView textViewBookName;

  public BookListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewBook, @NonNull AppCompatImageView imageViewSelectedBook,
      @NonNull LinearLayout llSelectBook, @NonNull AppCompatTextView textViewBookDate,
      @NonNull AppCompatTextView textViewBookName) {
    this.rootView = rootView;
    this.imageViewBook = imageViewBook;
    this.imageViewSelectedBook = imageViewSelectedBook;
    this.llSelectBook = llSelectBook;
    this.textViewBookDate = textViewBookDate;
    this.textViewBookName = textViewBookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item's own root. An adapter usually passes its list
    // as parent with attachToParent false, so the list can attach the item itself.
    View root = inflater.inflate(R.layout.book_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup. After a break it therefore names the child
    // that was not found.
    missingId: {
      // Lookups run in field order, so if several children are absent, only the first in this
      // order is reported.
      id = R.id.image_view_book;
      AppCompatImageView imageViewBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBook == null) {
        break missingId;
      }

      id = R.id.image_view_selected_book;
      AppCompatImageView imageViewSelectedBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectedBook == null) {
        break missingId;
      }

      id = R.id.ll_select_book;
      LinearLayout llSelectBook = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBook == null) {
        break missingId;
      }

      id = R.id.textView_book_date;
      AppCompatTextView textViewBookDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookDate == null) {
        break missingId;
      }

      id = R.id.textView_book_name;
      AppCompatTextView textViewBookName = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookName == null) {
        break missingId;
      }

      // The cast requires the item layout's root to be a LinearLayout.
      return new BookListItemLayoutBinding((LinearLayout) rootView, imageViewBook,
          imageViewSelectedBook, llSelectBook, textViewBookDate, textViewBookName);
    }
    // getResourceName gives the entry name for the id that failed, and that name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
