/*
 * Binds the youtube_chat_add layout to typed fields: a LinearLayout root, a close ImageView and a
 * YoutubeThumbnailView. inflate builds the view tree from the layout and hands it to bind, which
 * looks up each required child by id. If a child is absent, bind throws with that id's resource
 * name. Callers may also call bind directly on a view that is already inflated.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.youtube.YoutubeThumbnailView;

public final class YoutubeChatAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final YoutubeThumbnailView thumbnailView;

  public YoutubeChatAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewClose,
      @NonNull YoutubeThumbnailView thumbnailView) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeChatAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeChatAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, while attaching is done separately just
    // below.
    View root = inflater.inflate(R.layout.youtube_chat_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeChatAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first child not found,
    // checked close button first, then thumbnail.
    missingId: {
      id = R.id.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      YoutubeThumbnailView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a LinearLayout.
      return new YoutubeChatAddBinding((LinearLayout) rootView, imageViewClose, thumbnailView);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
