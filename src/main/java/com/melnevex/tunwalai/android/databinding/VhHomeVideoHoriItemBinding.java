/*
 * Wraps a horizontal video item layout, giving typed fields for its cover image, end marker, play
 * section with its icon, list button and label, title, and view count. inflate builds the tree
 * from the layout and passes the root to bind. bind looks up eight children in a fixed order and
 * creates the binding only if all of them are present. The constructor just records the
 * references, so the binding is tied to the one tree that bind checked. A missing child or a root
 * that is not a ConstraintLayout makes bind throw.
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

public final class VhHomeVideoHoriItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnList;

  @NonNull
  public final AppCompatImageView iconPlay;

  @NonNull
  public final ImageView imageViewEndNovel;

  @NonNull
  public final ImageView imageViewWidget;

  /**
   * A container found by id like any leaf view. It must be a LinearLayout in the layout's tree for
   * the typed assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout layoutPlay;

  @NonNull
  public final AppCompatTextView tvList;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Stores the references unchanged. Callers normally reach this through bind, which guarantees
   * each argument is non-null.
   */
  public VhHomeVideoHoriItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnList, @NonNull AppCompatImageView iconPlay,
      @NonNull ImageView imageViewEndNovel, @NonNull ImageView imageViewWidget,
      @NonNull LinearLayout layoutPlay, @NonNull AppCompatTextView tvList,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.btnList = btnList;
    this.iconPlay = iconPlay;
    this.imageViewEndNovel = imageViewEndNovel;
    this.imageViewWidget = imageViewWidget;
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
  public static VhHomeVideoHoriItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only when attachToParent is true, in which
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.vh_home_video_hori_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhHomeVideoHoriItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups follow field order, so with both btn_list and tv_title missing, the exception
      // names btn_list.
      id = R.id.btn_list;
      AppCompatImageView btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.icon_play;
      AppCompatImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.image_view_end_novel;
      ImageView imageViewEndNovel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndNovel == null) {
        break missingId;
      }

      id = R.id.image_view_widget;
      ImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // The root cast happens last, after all eight lookups, so a wrong root type surfaces only
      // when every child is present.
      return new VhHomeVideoHoriItemBinding((ConstraintLayout) rootView, btnList, iconPlay,
          imageViewEndNovel, imageViewWidget, layoutPlay, tvList, tvTitle, tvViewCount);
    }
    // Reached only by a break, with id set to the lookup that failed. For example, a missing view
    // count leaves R.id.tv_view_count here, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
