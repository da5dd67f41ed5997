/*
 * Binds the writer's novel section of a story detail screen: a ConstraintLayout root with a
 * FrameLayout header, a divider, a RecyclerView, and two text views for the catalog title and
 * see-all link. inflate creates the tree detached, attaches it when asked, and hands it to bind.
 * bind finds each child in a fixed order. The first one missing ends the search and is reported by
 * resource name in the exception, so a returned binding holds all five views.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.bigo.ads.R;

public final class VhStoryDetailWritersNovelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewWidgetCatalogSeeAll;

  @NonNull
  public final TextView textViewWidgetCatalogTitle;

  public VhStoryDetailWritersNovelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutHeader, @NonNull View line, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewWidgetCatalogSeeAll, @NonNull TextView textViewWidgetCatalogTitle) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.line = line;
    this.recyclerView = recyclerView;
    this.textViewWidgetCatalogSeeAll = textViewWidgetCatalogSeeAll;
    this.textViewWidgetCatalogTitle = textViewWidgetCatalogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhStoryDetailWritersNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters. Attaching the view is a separate step below.
    View root = inflater.inflate(R.layout.vh_story_detail_writers_novel, parent, false);
    if (attachToParent) {
      // Runs only if attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStoryDetailWritersNovelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it holds the id whose view was missing.
    missingId: {
      id = R.id.layout_header;
      FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // The view in the layout must carry R.id.line. It is typed View, so any type matches.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups, so the layout's list must
      // carry exactly this resource id or bind throws.
      id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_see_all;
      TextView textViewWidgetCatalogSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_title;
      TextView textViewWidgetCatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new VhStoryDetailWritersNovelBinding((ConstraintLayout) rootView, layoutHeader, line,
          recyclerView, textViewWidgetCatalogSeeAll, textViewWidgetCatalogTitle);
    }
    // If only the title is missing, every earlier lookup has passed, and the message names the
    // title's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
