/*
 * Binds the vh_see_all_blog layout, a LinearLayout root carrying a blog name text and a
 * published-date text. inflate creates the tree and then defers to bind. bind looks up the two
 * texts by ID and passes them, together with the root, to the constructor.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhSeeAllBlogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView. bind sets both fields from one cast of the root view.
   */
  @NonNull
  public final LinearLayout linearRootSeeAllBlog;

  @NonNull
  public final TextView textViewVhBlogSeeAllName;

  @NonNull
  public final TextView textViewVhBlogSeeAllPublishedDate;

  public VhSeeAllBlogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearRootSeeAllBlog, @NonNull TextView textViewVhBlogSeeAllName,
      @NonNull TextView textViewVhBlogSeeAllPublishedDate) {
    this.rootView = rootView;
    this.linearRootSeeAllBlog = linearRootSeeAllBlog;
    this.textViewVhBlogSeeAllName = textViewVhBlogSeeAllName;
    this.textViewVhBlogSeeAllPublishedDate = textViewVhBlogSeeAllPublishedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhSeeAllBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent supplies layout parameters, then added
    // manually. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_see_all_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhSeeAllBlogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so the thrown message names the first missing text. The cast
    // below never sets it, because the root cannot go missing.
    missingId: {
      // Taken by casting rather than lookup, because findChildViewById searches only below the
      // root. A root that is not a LinearLayout fails here with a ClassCastException before any ID
      // is checked.
      LinearLayout linearRootSeeAllBlog = (LinearLayout) rootView;

      id = R.id.textViewVhBlogSeeAllName;
      TextView textViewVhBlogSeeAllName = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhBlogSeeAllName == null) {
        break missingId;
      }

      id = R.id.textViewVhBlogSeeAllPublishedDate;
      TextView textViewVhBlogSeeAllPublishedDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhBlogSeeAllPublishedDate == null) {
        break missingId;
      }

      return new VhSeeAllBlogBinding((LinearLayout) rootView, linearRootSeeAllBlog,
          textViewVhBlogSeeAllName, textViewVhBlogSeeAllPublishedDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
