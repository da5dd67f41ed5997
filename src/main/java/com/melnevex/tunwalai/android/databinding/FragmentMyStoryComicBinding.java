/*
 * Holds references to the children of a layout whose root is itself a SwipeRefreshLayout: an
 * ImageButton, a ProgressBar, a RecyclerView, and two included sub-layouts, each wrapped in its
 * own binding class. bind finds each child by ID, wraps the included views, and passes everything
 * to the constructor. The root is stored twice, as rootView and as swipeRefreshLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class FragmentMyStoryComicBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageButton fabCreateNovel;

  /**
   * A nested binding rather than a plain view. Callers reach the included layout's children
   * through it.
   */
  @NonNull
  public final LayoutStoryNovelEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutTunyaGrabBinding layoutTunyaGrab;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentMyStoryComicBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageButton fabCreateNovel, @NonNull LayoutStoryNovelEmptyBinding layoutEmpty,
      @NonNull LayoutTunyaGrabBinding layoutTunyaGrab, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fabCreateNovel = fabCreateNovel;
    this.layoutEmpty = layoutEmpty;
    this.layoutTunyaGrab = layoutTunyaGrab;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyStoryComicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fab_create_novel;
      ImageButton fabCreateNovel = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateNovel == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // The included layout is first found as a plain View, since only its ID is known here. Its
      // inner views are resolved by the nested binding.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs right after the view is found, before layout_tunya_grab, progress and
      // recycler_view are looked up.
      LayoutStoryNovelEmptyBinding binding_layoutEmpty = LayoutStoryNovelEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_tunya_grab;
      View layoutTunyaGrab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTunyaGrab == null) {
        break missingId;
      }
      LayoutTunyaGrabBinding binding_layoutTunyaGrab = LayoutTunyaGrabBinding.bind(layoutTunyaGrab);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is done for this field. The root is cast and reused, so swipeRefreshLayout and
      // rootView always refer to the same object.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // Every required child has been found and both nested bindings built. A root that is not a
      // SwipeRefreshLayout would already have failed the cast just above.
      return new FragmentMyStoryComicBinding((SwipeRefreshLayout) rootView, fabCreateNovel,
          binding_layoutEmpty, binding_layoutTunyaGrab, progress, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
