/*
 * Binds the vh_category_widget_rank_novel_gold_coin layout, which has a ConstraintLayout root, to
 * fourteen required children. Most come in novel and writer pairs by ID: two see-all
 * ConstraintLayouts, two LinearLayouts, two RecyclerViews, and two title and two see-all
 * TextViews. The rest are a back ImageView, two arrow ImageViews and one more title TextView.
 * inflate creates the tree and passes it to bind, which resolves all fourteen children in order
 * before building the holder. Any single absent ID aborts the whole binding, so whichever layout
 * variant is inflated must contain every one of these views.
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

import com.melnevex.tunwalai.android.R;

public final class VhCategoryWidgetRankNovelGoldCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The two see-all frames are ConstraintLayouts separate from the root. The writer frame's ID
   * carries a vh_ prefix that the novel frame's ID lacks, so layout edits must keep each ID
   * exactly as written here.
   */
  @NonNull
  public final ConstraintLayout frameGoldenNovelSeeAll;

  @NonNull
  public final ConstraintLayout frameVhGoldenWriterSeeAll;

  /**
   * There are two arrow ImageViews under different IDs. The image_view_arrow_right name is also
   * used by the list-catalog binding. This causes no clash, because each lookup searches only
   * below its own root.
   */
  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewArrowRightGolden;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout layoutGoldNovel;

  @NonNull
  public final LinearLayout layoutGoldenWriter;

  @NonNull
  public final RecyclerView recyclerViewGoldenNovel;

  @NonNull
  public final RecyclerView recyclerViewGoldenWriter;

  @NonNull
  public final TextView textViewGoldenNovel;

  @NonNull
  public final TextView textViewGoldenNovelSeeAll;

  @NonNull
  public final TextView textViewGoldenWriter;

  @NonNull
  public final TextView textViewGoldenWriterSeeAll;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Takes the views in the same order that bind finds them. It checks nothing, so code that passes
   * views in directly takes over bind's non-null guarantee.
   */
  public VhCategoryWidgetRankNovelGoldCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameGoldenNovelSeeAll,
      @NonNull ConstraintLayout frameVhGoldenWriterSeeAll,
      @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewArrowRightGolden,
      @NonNull ImageView imageViewBack, @NonNull LinearLayout layoutGoldNovel,
      @NonNull LinearLayout layoutGoldenWriter, @NonNull RecyclerView recyclerViewGoldenNovel,
      @NonNull RecyclerView recyclerViewGoldenWriter, @NonNull TextView textViewGoldenNovel,
      @NonNull TextView textViewGoldenNovelSeeAll, @NonNull TextView textViewGoldenWriter,
      @NonNull TextView textViewGoldenWriterSeeAll, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.frameGoldenNovelSeeAll = frameGoldenNovelSeeAll;
    this.frameVhGoldenWriterSeeAll = frameVhGoldenWriterSeeAll;
    this.imageViewArrowRight = imageViewArrowRight;
    this.imageViewArrowRightGolden = imageViewArrowRightGolden;
    this.imageViewBack = imageViewBack;
    this.layoutGoldNovel = layoutGoldNovel;
    this.layoutGoldenWriter = layoutGoldenWriter;
    this.recyclerViewGoldenNovel = recyclerViewGoldenNovel;
    this.recyclerViewGoldenWriter = recyclerViewGoldenWriter;
    this.textViewGoldenNovel = textViewGoldenNovel;
    this.textViewGoldenNovelSeeAll = textViewGoldenNovelSeeAll;
    this.textViewGoldenWriter = textViewGoldenWriter;
    this.textViewGoldenWriterSeeAll = textViewGoldenWriterSeeAll;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryWidgetRankNovelGoldCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Adding the view happens next, and only when
    // attachToParent is true, so a null parent is valid only with false.
    View root = inflater.inflate(R.layout.vh_category_widget_rank_novel_gold_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetRankNovelGoldCoinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and each break leaves id on the ID that failed. For example, if
    // layout_gold_novel is missing, the five earlier checks pass and id is R.id.layout_gold_novel
    // at the break. The message then names it, and the later eight IDs are never looked up.
    missingId: {
      id = R.id.frame_golden_novel_see_all;
      ConstraintLayout frameGoldenNovelSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (frameGoldenNovelSeeAll == null) {
        break missingId;
      }

      id = R.id.frame_vh_golden_writer_see_all;
      ConstraintLayout frameVhGoldenWriterSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (frameVhGoldenWriterSeeAll == null) {
        break missingId;
      }

      id = R.id.image_view_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.image_view_arrow_right_golden;
      ImageView imageViewArrowRightGolden = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRightGolden == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layout_gold_novel;
      LinearLayout layoutGoldNovel = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldNovel == null) {
        break missingId;
      }

      id = R.id.layout_golden_writer;
      LinearLayout layoutGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldenWriter == null) {
        break missingId;
      }

      id = R.id.recycler_view_golden_novel;
      RecyclerView recyclerViewGoldenNovel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGoldenNovel == null) {
        break missingId;
      }

      id = R.id.recycler_view_golden_writer;
      RecyclerView recyclerViewGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGoldenWriter == null) {
        break missingId;
      }

      id = R.id.text_view_golden_novel;
      TextView textViewGoldenNovel = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoldenNovel == null) {
        break missingId;
      }

      id = R.id.text_view_golden_novel_see_all;
      TextView textViewGoldenNovelSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoldenNovelSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_golden_writer;
      TextView textViewGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoldenWriter == null) {
        break missingId;
      }

      id = R.id.text_view_golden_writer_see_all;
      TextView textViewGoldenWriterSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoldenWriterSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails with ClassCastException
      // here, after all fourteen lookups have succeeded.
      return new VhCategoryWidgetRankNovelGoldCoinBinding((ConstraintLayout) rootView,
          frameGoldenNovelSeeAll, frameVhGoldenWriterSeeAll, imageViewArrowRight,
          imageViewArrowRightGolden, imageViewBack, layoutGoldNovel, layoutGoldenWriter,
          recyclerViewGoldenNovel, recyclerViewGoldenWriter, textViewGoldenNovel,
          textViewGoldenNovelSeeAll, textViewGoldenWriter, textViewGoldenWriterSeeAll,
          textViewTitle);
    }
    // Reached only through a break. getResourceName converts the stored numeric ID into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
