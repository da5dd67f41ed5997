/*
 * Binds the vh_widget_blog_content_item layout. It resolves four child views by id and reuses the
 * root ConstraintLayout as layoutBlog. inflate creates the view tree and delegates to bind. bind
 * returns a binding only when every lookup succeeds and otherwise throws, naming the first absent
 * id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhWidgetBlogContentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView imgCover;

  /**
   * The same object as rootView. bind assigns it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutBlog;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewDate;

  public VhWidgetBlogContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull CardView imgCover,
      @NonNull ConstraintLayout layoutBlog, @NonNull TextView textView,
      @NonNull TextView textViewDate) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgCover = imgCover;
    this.layoutBlog = layoutBlog;
    this.textView = textView;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhWidgetBlogContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is not attached by the inflater. The addView below attaches it when asked,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_widget_blog_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhWidgetBlogContentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order imageView, imgCover, textView, textViewDate. When several are
      // absent, this order decides which one is reported.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgCover;
      CardView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // A cast of the root, not a search, so it cannot trigger the missing-id path. It throws
      // ClassCastException if the root is another class.
      ConstraintLayout layoutBlog = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      return new VhWidgetBlogContentItemBinding((ConstraintLayout) rootView, imageView, imgCover,
          layoutBlog, textView, textViewDate);
    }
    // For example, if only textViewDate is missing, three lookups pass and the message names
    // textViewDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
