/*
 * Holds typed references to the views of the writer report list screen, so callers can skip
 * repeated id lookups. A caller passes an already inflated view to bind. bind looks up four
 * required children in a fixed order, casts the root to LinearLayout and builds an immutable
 * holder. The first child it cannot find ends binding with a NullPointerException that names that
 * resource.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentWriterReportListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RecyclerView recyclerViewBookList;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbarBookList;

  public FragmentWriterReportListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull RecyclerView recyclerViewBookList,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbarBookList) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.recyclerViewBookList = recyclerViewBookList;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbarBookList = toolbarBookList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriterReportListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. id still holds the
    // lookup that failed, so when several views are absent the error names only the first one in
    // this order.
    missingId: {
      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.recycler_view_book_list;
      RecyclerView recyclerViewBookList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBookList == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_book_list;
      Toolbar toolbarBookList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBookList == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of any type other than LinearLayout throws
      // ClassCastException here, even when all four children were found.
      return new FragmentWriterReportListBinding((LinearLayout) rootView, imageViewClose,
          recyclerViewBookList, textViewToolbarTitle, toolbarBookList);
    }
    // For example, a missing toolbar gives "Missing required view with ID:
    // com.melnevex.tunwalai.android:id/toolbar_book_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
