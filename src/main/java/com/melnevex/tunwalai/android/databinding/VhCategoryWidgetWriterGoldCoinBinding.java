/*
 * Maps the views of the vh_category_widget_writer_gold_coin layout to typed fields, so callers can
 * reach them without doing their own lookups. inflate builds the view tree and hands its root to
 * bind. bind resolves each child id in turn and either returns a fully populated instance or
 * throws. getRoot exposes the outer ConstraintLayout. Every field is final and set once in the
 * constructor, so an instance always reflects the one tree it was bound to.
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

public final class VhCategoryWidgetWriterGoldCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameVhGoldenWriterSeeAll;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final LinearLayout layoutGoldenWriter;

  @NonNull
  public final RecyclerView recyclerViewGoldenWriter;

  @NonNull
  public final TextView textViewGoldenWriter;

  @NonNull
  public final TextView textViewGoldenWriterSeeAll;

  public VhCategoryWidgetWriterGoldCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameVhGoldenWriterSeeAll, @NonNull ImageView imageViewArrowRight,
      @NonNull LinearLayout layoutGoldenWriter, @NonNull RecyclerView recyclerViewGoldenWriter,
      @NonNull TextView textViewGoldenWriter, @NonNull TextView textViewGoldenWriterSeeAll) {
    this.rootView = rootView;
    this.frameVhGoldenWriterSeeAll = frameVhGoldenWriterSeeAll;
    this.imageViewArrowRight = imageViewArrowRight;
    this.layoutGoldenWriter = layoutGoldenWriter;
    this.recyclerViewGoldenWriter = recyclerViewGoldenWriter;
    this.textViewGoldenWriter = textViewGoldenWriter;
    this.textViewGoldenWriterSeeAll = textViewGoldenWriterSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryWidgetWriterGoldCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach forced to false means parent only lends layout parameters to the root.
    // The root is added to parent by hand afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.vh_category_widget_writer_gold_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child still throws even though the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetWriterGoldCoinBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // The six children are looked up in declaration order. The first one missing breaks out with
    // id still set to it. For example, if imageViewArrowRight is absent, frameVhGoldenWriterSeeAll
    // has already been found, and the error reports the arrow's id.
    missingId: {
      id = R.id.frameVhGoldenWriterSeeAll;
      ConstraintLayout frameVhGoldenWriterSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (frameVhGoldenWriterSeeAll == null) {
        break missingId;
      }

      id = R.id.imageViewArrowRight;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.layoutGoldenWriter;
      LinearLayout layoutGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldenWriter == null) {
        break missingId;
      }

      id = R.id.recyclerViewGoldenWriter;
      RecyclerView recyclerViewGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGoldenWriter == null) {
        break missingId;
      }

      id = R.id.textViewGoldenWriter;
      TextView textViewGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoldenWriter == null) {
        break missingId;
      }

      id = R.id.textViewGoldenWriterSeeAll;
      TextView textViewGoldenWriterSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoldenWriterSeeAll == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new VhCategoryWidgetWriterGoldCoinBinding((ConstraintLayout) rootView,
          frameVhGoldenWriterSeeAll, imageViewArrowRight, layoutGoldenWriter,
          recyclerViewGoldenWriter, textViewGoldenWriter, textViewGoldenWriterSeeAll);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
