/*
 * Binds the views of the fragment_my_ebook_story layout, whose root is a SwipeRefreshLayout: a
 * create button, a progress bar, a recycler list, and two included layouts that get their own
 * nested bindings. inflate builds the view tree and then delegates to bind. bind resolves each
 * child in order and throws on the first missing one. The root is stored both as rootView and as
 * swipeRefreshLayout, so both fields always refer to the same object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class FragmentMyEbookStoryBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageButton fabCreateEbook;

  /**
   * Nested binding made from the included empty-state view; it is created by calling its own bind
   * during this class's bind.
   */
  @NonNull
  public final LayoutStoryEbookEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutTunyaGrabBinding layoutTunyaGrab;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentMyEbookStoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageButton fabCreateEbook, @NonNull LayoutStoryEbookEmptyBinding layoutEmpty,
      @NonNull LayoutTunyaGrabBinding layoutTunyaGrab, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fabCreateEbook = fabCreateEbook;
    this.layoutEmpty = layoutEmpty;
    this.layoutTunyaGrab = layoutTunyaGrab;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyEbookStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root instead of the parent, and bind
    // needs that root; attaching is done by hand afterwards.
    View root = inflater.inflate(com.melnevex.tunwalai.android.R.layout.fragment_my_ebook_story,
        parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException here, so that
    // combination requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEbookStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.melnevex.tunwalai.android.R.id.fab_create_ebook;
      ImageButton fabCreateEbook = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateEbook == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.R.id.layout_empty;
      // The included layout is first found as a plain View and only then wrapped, so the null
      // check runs before the nested bind is attempted.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutStoryEbookEmptyBinding binding_layoutEmpty = LayoutStoryEbookEmptyBinding.bind(layoutEmpty);

      id = com.melnevex.tunwalai.android.R.id.layout_tunya_grab;
      View layoutTunyaGrab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTunyaGrab == null) {
        break missingId;
      }
      LayoutTunyaGrabBinding binding_layoutTunyaGrab = LayoutTunyaGrabBinding.bind(layoutTunyaGrab);

      // Ids here come from several imported R classes; each must resolve to the id actually set in
      // the inflated layout, or the lookup returns null and bind throws.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The swipe layout is the root itself, so it is cast rather than looked up; a root of
      // another type throws ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentMyEbookStoryBinding((SwipeRefreshLayout) rootView, fabCreateEbook,
          binding_layoutEmpty, binding_layoutTunyaGrab, progressBar, recyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
