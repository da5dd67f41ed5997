/*
 * Binds the views of the vh_category_widget_blog layout to typed final fields, so callers reach
 * them without their own ID lookups. inflate builds the view tree and hands its root to bind. bind
 * looks up each required child by ID and builds the holder through the constructor. bind can also
 * be called on a tree inflated elsewhere, as long as its root is a LinearLayout. Layout and ID
 * constants come from the imported R class.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class VhCategoryWidgetBlogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout frameVhBlogSeeAll;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewNews;

  @NonNull
  public final TextView textViewVhBlogSeeAll;

  /**
   * Stores the views exactly as given and checks nothing, so bind is the path that guarantees each
   * field is non-null.
   */
  public VhCategoryWidgetBlogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout frameVhBlogSeeAll, @NonNull ImageView imageViewArrowRight,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewNews,
      @NonNull TextView textViewVhBlogSeeAll) {
    this.rootView = rootView;
    this.frameVhBlogSeeAll = frameVhBlogSeeAll;
    this.imageViewArrowRight = imageViewArrowRight;
    this.recyclerView = recyclerView;
    this.textViewNews = textViewNews;
    this.textViewVhBlogSeeAll = textViewVhBlogSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryWidgetBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater builds layout params from parent but does not add the
    // view. It is added below only when asked, so passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.vh_category_widget_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetBlogBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block leaves id holding the first ID that was not found, and the
    // message below names that view. Checks run in field order: if both recycler_view and
    // text_view_news are missing, only recycler_view is reported.
    missingId: {
      id = R.id.frame_vh_blog_see_all;
      ConstraintLayout frameVhBlogSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (frameVhBlogSeeAll == null) {
        break missingId;
      }

      id = R.id.image_view_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_news;
      TextView textViewNews = ViewBindings.findChildViewById(rootView, id);
      if (textViewNews == null) {
        break missingId;
      }

      id = R.id.text_view_vh_blog_see_all;
      TextView textViewVhBlogSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhBlogSeeAll == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new VhCategoryWidgetBlogBinding((LinearLayout) rootView, frameVhBlogSeeAll,
          imageViewArrowRight, recyclerView, textViewNews, textViewVhBlogSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
