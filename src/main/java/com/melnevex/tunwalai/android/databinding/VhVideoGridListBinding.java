/*
 * Holds typed references to the nine views of the vh_video_grid_list layout, so callers reach them
 * without repeated lookups. A caller gets an instance either from inflate, which builds the layout
 * and passes the new root to bind, or from bind alone when the view tree already exists. bind
 * looks up each child by id in a fixed order. It either returns a binding with every field set or
 * throws at the first id it cannot find, so a returned binding never holds a null view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhVideoGridListBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the given root to ConstraintLayout, so a root of any
   * other class ends in a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnList;

  @NonNull
  public final AppCompatImageView iconPlay;

  @NonNull
  public final AppCompatImageView imageViewBanner;

  @NonNull
  public final ImageView imageViewEndNovel;

  @NonNull
  public final LinearLayout layoutPlay;

  @NonNull
  public final AppCompatTextView tvList;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  public VhVideoGridListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnList, @NonNull AppCompatImageView iconPlay,
      @NonNull AppCompatImageView imageViewBanner, @NonNull ImageView imageViewEndNovel,
      @NonNull LinearLayout layoutPlay, @NonNull AppCompatTextView tvList,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.btnList = btnList;
    this.iconPlay = iconPlay;
    this.imageViewBanner = imageViewBanner;
    this.imageViewEndNovel = imageViewEndNovel;
    this.layoutPlay = layoutPlay;
    this.tvList = tvList;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhVideoGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout parameters without
    // attaching the view. Attaching is done by the explicit addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.vh_video_grid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhVideoGridListBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup returns null and the block is left, id still
    // holds the id of the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_list;
      // findChildViewById searches the views under rootView, not rootView itself, and yields null
      // when none carries the id.
      AppCompatImageView btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.icon_play;
      AppCompatImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.image_view_banner;
      AppCompatImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      id = R.id.image_view_end_novel;
      ImageView imageViewEndNovel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndNovel == null) {
        break missingId;
      }

      id = R.id.layout_play;
      LinearLayout layoutPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.tv_list;
      AppCompatTextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      return new VhVideoGridListBinding((ConstraintLayout) rootView, btnList, iconPlay,
          imageViewBanner, imageViewEndNovel, layoutPlay, tvList, tvTitle, tvViewCount);
    }
    // Reached only through a break. For example, if the layout lacks image_view_banner, the first
    // two lookups succeed and the third breaks out with id equal to R.id.image_view_banner. The
    // message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
