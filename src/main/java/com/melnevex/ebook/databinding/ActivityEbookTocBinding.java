/*
 * Gives typed access to the back button and the chapter list of the table-of-contents layout. Both
 * inflate methods create the layout and hand its root to bind. bind looks up each required child
 * by id in turn and either builds the binding or throws, naming the first id it could not find.
 * getRoot returns the same LinearLayout that bind received.
 */
package com.melnevex.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.ebook.R;

/**
 * Holds typed references to the views of activity_ebook_toc: the back button and the chapter list.
 * The root must be a LinearLayout, or the cast in bind throws.
 */
public final class ActivityEbookTocBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityEbookTocBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewBack, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEbookTocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookTocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that this call returns the layout's own root
    // rather than parent, which is the view bind needs. Attaching is then done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_ebook_toc, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbookTocBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id. That skips
    // the constructor and falls through to the throw below.
    missingId: {
      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityEbookTocBinding((LinearLayout) rootView, imageViewBack, recyclerView);
    }
    // getResourceName gives the full resource name of the id, so the message names the view the
    // layout lacks, for example image_view_back when the back button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
