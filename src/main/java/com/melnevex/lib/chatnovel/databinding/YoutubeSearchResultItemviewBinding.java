/*
 * Binds a list item layout made of an image view and a title text view to typed, non-null fields.
 * `inflate` builds the layout, optionally adds it to the parent, and then hands it to `bind`.
 * `bind` looks up each child by id in order and returns a binding only when both are found.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class YoutubeSearchResultItemviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView txtTitle;

  public YoutubeSearchResultItemviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageview, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeSearchResultItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so `bind` runs on the new root itself; attaching is done
    // by `addView` below. `parent` must be non-null whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.youtube_search_result_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeSearchResultItemviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error names the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with `id` still holding the id that was
    // not found, so the code after the block can name it.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root view must be a `RelativeLayout`; any other type fails this cast with a
      // `ClassCastException`.
      return new YoutubeSearchResultItemviewBinding((RelativeLayout) rootView, imageview, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
