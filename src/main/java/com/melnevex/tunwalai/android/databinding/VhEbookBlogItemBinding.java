/*
 * Binds the vh_ebook_blog_item layout, whose ConstraintLayout root holds two required image views,
 * a background and a blog image. inflate builds the view tree and hands its root to bind, which
 * returns a binding only when both images are found and otherwise throws naming the missing one.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhEbookBlogItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewBlog;

  public VhEbookBlogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewBlog) {
    this.rootView = rootView;
    this.imageViewBackground = imageViewBackground;
    this.imageViewBlog = imageViewBlog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookBlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters while returning the item root itself, which bind needs.
    View root = inflater.inflate(R.layout.vh_ebook_blog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookBlogItemBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    // When both images are absent, the error names image_view_background because it is checked
    // first.
    missingId: {
      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.image_view_blog;
      ImageView imageViewBlog = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlog == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new VhEbookBlogItemBinding((ConstraintLayout) rootView, imageViewBackground,
          imageViewBlog);
    }
    // The failing ID is expanded into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
