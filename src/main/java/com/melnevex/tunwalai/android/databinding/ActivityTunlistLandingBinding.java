/*
 * Gives typed access to the views of the activity_tunlist_landing layout, so callers don't repeat
 * id lookups. A caller either uses inflate, which inflates the layout and hands its root to bind,
 * or calls bind on a root it already has. bind looks up 20 required child views by id in a fixed
 * order. If all are present, it passes them with the root to the constructor. The first absent one
 * ends binding with a NullPointerException naming that resource. The resulting object keeps only
 * these references, and every field is final and assigned once.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.ironsource.adqualitysdk.sdk.R;
import com.melnevex.tunwalai.android.view.SwipeRefreshCustomLayout;

/**
 * Instances come from bind, which passes a non-null view for every field, so a field never has to
 * be null-checked after binding succeeds.
 */
public final class ActivityTunlistLandingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, the same view passed to bind, narrowed to LinearLayout by the
   * cast in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView dropdownSorting;

  @NonNull
  public final Layer editorsPickSeeAll;

  @NonNull
  public final ImageView imageViewEditorsPickSeeAll;

  @NonNull
  public final ImageView imageViewRecommendSeeAll;

  @NonNull
  public final ConstraintLayout layoutEditorsPickHeader;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutHeaderRecommend;

  @NonNull
  public final ConstraintLayout layoutTunlistAllHeader;

  @NonNull
  public final Layer recommendSeeAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  /**
   * App-specific refresh container, found by id like the standard widgets and held with its own
   * type so its custom methods can be called without a cast.
   */
  @NonNull
  public final SwipeRefreshCustomLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewEditorPickTitle;

  @NonNull
  public final TextView textViewEditorsPickSeeAll;

  @NonNull
  public final TextView textViewRecommendSeeAll;

  @NonNull
  public final TextView textViewRecommendTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerEditorsPick;

  public ActivityTunlistLandingBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView dropdownSorting,
      @NonNull Layer editorsPickSeeAll, @NonNull ImageView imageViewEditorsPickSeeAll,
      @NonNull ImageView imageViewRecommendSeeAll,
      @NonNull ConstraintLayout layoutEditorsPickHeader, @NonNull LinearLayout layoutHeader,
      @NonNull ConstraintLayout layoutHeaderRecommend,
      @NonNull ConstraintLayout layoutTunlistAllHeader, @NonNull Layer recommendSeeAll,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewRecommend,
      @NonNull SwipeRefreshCustomLayout swipeRefreshLayout,
      @NonNull TextView textViewEditorPickTitle, @NonNull TextView textViewEditorsPickSeeAll,
      @NonNull TextView textViewRecommendSeeAll, @NonNull TextView textViewRecommendTitle,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPagerEditorsPick) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dropdownSorting = dropdownSorting;
    this.editorsPickSeeAll = editorsPickSeeAll;
    this.imageViewEditorsPickSeeAll = imageViewEditorsPickSeeAll;
    this.imageViewRecommendSeeAll = imageViewRecommendSeeAll;
    this.layoutEditorsPickHeader = layoutEditorsPickHeader;
    this.layoutHeader = layoutHeader;
    this.layoutHeaderRecommend = layoutHeaderRecommend;
    this.layoutTunlistAllHeader = layoutTunlistAllHeader;
    this.recommendSeeAll = recommendSeeAll;
    this.recyclerView = recyclerView;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewEditorPickTitle = textViewEditorPickTitle;
    this.textViewEditorsPickSeeAll = textViewEditorsPickSeeAll;
    this.textViewRecommendSeeAll = textViewRecommendSeeAll;
    this.textViewRecommendTitle = textViewRecommendTitle;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.viewPagerEditorsPick = viewPagerEditorsPick;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get a LinearLayout
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTunlistLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container; the caller attaches it
    // afterwards, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTunlistLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the layout params,
    // while the attach is done explicitly below so that inflate returns the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_tunlist_landing, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a layout missing a required id has already been added
    // to parent when bind throws.
    return bind(root);
  }

  /**
   * Takes a root whose required children are already present and returns a binding only when all
   * of them are found.
   */
  @NonNull
  public static ActivityTunlistLandingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id of the view that
    // was not found, which the code after the block reports.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both toolbar and
      // view_pager_editors_pick were absent, only the toolbar id would be named in the exception.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.dropdown_sorting;
      TextView dropdownSorting = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSorting == null) {
        break missingId;
      }

      id = R.id.editors_pick_see_all;
      Layer editorsPickSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (editorsPickSeeAll == null) {
        break missingId;
      }

      id = R.id.image_view_editors_pick_see_all;
      ImageView imageViewEditorsPickSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditorsPickSeeAll == null) {
        break missingId;
      }

      id = R.id.image_view_recommend_see_all;
      ImageView imageViewRecommendSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRecommendSeeAll == null) {
        break missingId;
      }

      id = R.id.layout_editors_pick_header;
      ConstraintLayout layoutEditorsPickHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditorsPickHeader == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_header_recommend;
      ConstraintLayout layoutHeaderRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderRecommend == null) {
        break missingId;
      }

      id = R.id.layout_tunlist_all_header;
      ConstraintLayout layoutTunlistAllHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTunlistAllHeader == null) {
        break missingId;
      }

      id = R.id.recommend_see_all;
      Layer recommendSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (recommendSeeAll == null) {
        break missingId;
      }

      // This id is read from the imported R class. It must equal the id used
      // in the inflated layout, or this lookup returns null and bind throws.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_recommend;
      RecyclerView recyclerViewRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommend == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshCustomLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_view_editor_pick_title;
      TextView textViewEditorPickTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditorPickTitle == null) {
        break missingId;
      }

      id = R.id.text_view_editors_pick_see_all;
      TextView textViewEditorsPickSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditorsPickSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_recommend_see_all;
      TextView textViewRecommendSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecommendSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_recommend_title;
      TextView textViewRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecommendTitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager_editors_pick;
      ViewPager2 viewPagerEditorsPick = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEditorsPick == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes this line
      // throw ClassCastException after all lookups have succeeded.
      return new ActivityTunlistLandingBinding((LinearLayout) rootView, appBar, dropdownSorting,
          editorsPickSeeAll, imageViewEditorsPickSeeAll, imageViewRecommendSeeAll,
          layoutEditorsPickHeader, layoutHeader, layoutHeaderRecommend, layoutTunlistAllHeader,
          recommendSeeAll, recyclerView, recyclerViewRecommend, swipeRefreshLayout,
          textViewEditorPickTitle, textViewEditorsPickSeeAll, textViewRecommendSeeAll,
          textViewRecommendTitle, textViewTitle, toolbar, viewPagerEditorsPick);
    }
    // Reached only through a break, and turns the numeric id into its full resource name, such as
    // package:id/entry, so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a binding with a null field; it either gets every
    // view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
