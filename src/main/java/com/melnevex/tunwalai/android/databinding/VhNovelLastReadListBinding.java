/*
 * Binds the children of a last-read list block to typed fields, with the root LinearLayout also
 * serving as the llReadCont field. bind finds each child by id, stops at the first one missing and
 * throws with its resource name, and otherwise builds the binding with every field set. Only bind
 * creates instances here, so the caller supplies a root view that has already been inflated.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhNovelLastReadListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutReadCont;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final LinearLayout llReadCont;

  @NonNull
  public final RecyclerView recyclerViewReadCont;

  @NonNull
  public final TextView textViewReadContSeeAll;

  @NonNull
  public final TextView textViewReadContTitle;

  /**
   * Holds an ImageView; bind fails with ClassCastException if the view with this id is of another
   * type.
   */
  @NonNull
  public final ImageView textViewWidgetCatalogSubTi;

  public VhNovelLastReadListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutReadCont, @NonNull ImageView imageViewArrowRight,
      @NonNull LinearLayout llReadCont, @NonNull RecyclerView recyclerViewReadCont,
      @NonNull TextView textViewReadContSeeAll, @NonNull TextView textViewReadContTitle,
      @NonNull ImageView textViewWidgetCatalogSubTi) {
    this.rootView = rootView;
    this.frameLayoutReadCont = frameLayoutReadCont;
    this.imageViewArrowRight = imageViewArrowRight;
    this.llReadCont = llReadCont;
    this.recyclerViewReadCont = recyclerViewReadCont;
    this.textViewReadContSeeAll = textViewReadContSeeAll;
    this.textViewReadContTitle = textViewReadContTitle;
    this.textViewWidgetCatalogSubTi = textViewWidgetCatalogSubTi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhNovelLastReadListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id naming the view
    // that was not found.
    missingId: {
      id = R.id.frameLayoutReadCont;
      FrameLayout frameLayoutReadCont = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutReadCont == null) {
        break missingId;
      }

      id = R.id.imageViewArrowRight;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, because findChildViewById never matches the
      // root itself. id still holds R.id.imageViewArrowRight here.
      LinearLayout llReadCont = (LinearLayout) rootView;

      id = R.id.recyclerViewReadCont;
      RecyclerView recyclerViewReadCont = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReadCont == null) {
        break missingId;
      }

      id = R.id.textViewReadContSeeAll;
      TextView textViewReadContSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadContSeeAll == null) {
        break missingId;
      }

      id = R.id.textViewReadContTitle;
      TextView textViewReadContTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadContTitle == null) {
        break missingId;
      }

      id = R.id.textViewWidgetCatalogSubTi;
      ImageView textViewWidgetCatalogSubTi = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSubTi == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast a second time, so rootView and
      // llReadCont are one object.
      return new VhNovelLastReadListBinding((LinearLayout) rootView, frameLayoutReadCont,
          imageViewArrowRight, llReadCont, recyclerViewReadCont, textViewReadContSeeAll,
          textViewReadContTitle, textViewWidgetCatalogSubTi);
    }
    // Resolves the last id tried into its resource name, so the exception message identifies the
    // first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
