/*
 * Binds the views of the blog detail screen. The three-argument inflate inflates the layout,
 * attaches it to parent if asked, and passes the root to bind; bind looks up five children by id
 * in a fixed order and returns a binding holding all of them. If any lookup returns null, bind
 * throws with the resource name of the first missing id, so a layout edit that removes or renames
 * one of these views fails on the first inflation.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.R;

/**
 * Holds the views of layout activity_blog_detail: the toolbar, the blog's web view with its loading bar, and the comment bar with its count.
 */
public final class ActivityBlogDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final TextView textViewCommentsCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webViewBlogDetail;

  public ActivityBlogDetailBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutComment, @NonNull ProgressBar progressbarLoading, @NonNull TextView textViewCommentsCount, @NonNull Toolbar toolbar, @NonNull WebView webViewBlogDetail) {
    this.rootView = rootView;
    this.layoutComment = layoutComment;
    this.progressbarLoading = progressbarLoading;
    this.textViewCommentsCount = textViewCommentsCount;
    this.toolbar = toolbar;
    this.webViewBlogDetail = webViewBlogDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; it takes layout params from parent, if one is
    // given, and is added by the next step.
    View root = inflater.inflate(R.layout.activity_blog_detail, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; passing true with null throws NullPointerException on
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached; the caller places the root, for example as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and id always holds the one in progress, so with two views
    // missing the error names the earlier one, for example layoutComment rather than toolbar.
    missingId: {
      id = R.id.layoutComment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.progressbarLoading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.textViewCommentsCount;
      TextView textViewCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommentsCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webViewBlogDetail;
      WebView webViewBlogDetail = ViewBindings.findChildViewById(rootView, id);
      if (webViewBlogDetail == null) {
        break missingId;
      }

      // All five views were found; the root is cast to ConstraintLayout, and another root type
      // would throw ClassCastException.
      return new ActivityBlogDetailBinding((ConstraintLayout) rootView, layoutComment, progressbarLoading, textViewCommentsCount, toolbar, webViewBlogDetail);
    }
    // The message is the fixed text followed by the full resource name of the missing view, such
    // as a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
