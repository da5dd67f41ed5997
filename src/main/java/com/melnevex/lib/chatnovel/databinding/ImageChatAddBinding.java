/*
 * Gives typed access to the image_chat_add layout: a LinearLayout root holding a camera icon, a
 * close icon and a RoundedCornerImageView background. Either inflate overload leads to bind, which
 * finds the three children in order and reports the first missing id by name in a
 * NullPointerException.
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
import com.melnevex.lib.chatnovel.customview.RoundedCornerImageView;

public final class ImageChatAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCaemra;

  @NonNull
  public final ImageView imageViewCloseImage;

  /**
   * A custom image view type; if the view under img_bg is a plain ImageView, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RoundedCornerImageView imgBg;

  public ImageChatAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewCaemra,
      @NonNull ImageView imageViewCloseImage, @NonNull RoundedCornerImageView imgBg) {
    this.rootView = rootView;
    this.imageViewCaemra = imageViewCaemra;
    this.imageViewCloseImage = imageViewCloseImage;
    this.imgBg = imgBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageChatAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout parameters from a
    // container and the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageChatAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is always the layout root that bind expects,
    // with addView doing the optional attach.
    View root = inflater.inflate(R.layout.image_chat_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageChatAddBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.image_view_caemra;
      ImageView imageViewCaemra = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCaemra == null) {
        break missingId;
      }

      id = R.id.imageView_close_image;
      ImageView imageViewCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseImage == null) {
        break missingId;
      }

      id = R.id.img_bg;
      RoundedCornerImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a LinearLayout for the
      // cast.
      return new ImageChatAddBinding((LinearLayout) rootView, imageViewCaemra, imageViewCloseImage,
          imgBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
