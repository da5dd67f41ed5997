/*
 * Holds the single image view of the item_quote_background_list layout together with its
 * LinearLayout root; inflate builds the tree and bind checks that the image is present.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ItemQuoteBackgroundListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewQuoteBackground;

  public ItemQuoteBackgroundListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewQuoteBackground) {
    this.rootView = rootView;
    this.imageViewQuoteBackground = imageViewQuoteBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuoteBackgroundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; the view is added to parent below when
    // attachToParent is true, which requires parent to be non-null.
    View view = inflater.inflate(R.layout.item_quote_background_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemQuoteBackgroundListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    // With one lookup the only possible failure is image_view_quote_background; a missing image
    // skips the return and reaches the throw.
    missingId: {
      id = R.id.image_view_quote_background;
      ImageView imageViewQuoteBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQuoteBackground == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ItemQuoteBackgroundListBinding((LinearLayout) rootView,
          imageViewQuoteBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
