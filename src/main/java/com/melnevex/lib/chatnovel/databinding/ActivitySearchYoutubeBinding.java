/*
 * A view binding for the YouTube search layout, holding a LinearLayout root and nine child views,
 * one of them a YoutubeThumbnailView. Both inflate overloads pass the new view to bind, which
 * checks the IDs in the order of the fields. All nine must be present, and the first one not found
 * makes bind throw a NullPointerException naming that resource.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.youtube.YoutubeThumbnailView;

public final class ActivitySearchYoutubeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText boxSearch;

  @NonNull
  public final ImageView btnDeleteKeySearch;

  @NonNull
  public final Button btnPick;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  @NonNull
  public final YoutubeThumbnailView viewYoutubeThumbnailView;

  public ActivitySearchYoutubeBinding(@NonNull final LinearLayout rootView,
      @NonNull final EditText boxSearch, @NonNull final ImageView btnDeleteKeySearch,
      @NonNull final Button btnPick, @NonNull final ImageView imgBack,
      @NonNull final LinearLayout layoutSearch, @NonNull final ListView listview,
      @NonNull final TextView txtTitle, @NonNull final ViewSwitcher viewSwitcher,
      @NonNull final YoutubeThumbnailView viewYoutubeThumbnailView) {
    this.rootView = rootView;
    this.boxSearch = boxSearch;
    this.btnDeleteKeySearch = btnDeleteKeySearch;
    this.btnPick = btnPick;
    this.imgBack = imgBack;
    this.layoutSearch = layoutSearch;
    this.listview = listview;
    this.txtTitle = txtTitle;
    this.viewSwitcher = viewSwitcher;
    this.viewYoutubeThumbnailView = viewYoutubeThumbnailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchYoutubeBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchYoutubeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is never attached during inflation; with attachToParent true it is added
    // afterwards, so parent must not be null then.
    final View root = inflater.inflate(R.layout.activity_search_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchYoutubeBinding bind(@NonNull final View rootView) {
    // Updated before each lookup, so the error message after the block refers to the last ID
    // tried.
    int id;
    // A break from any check skips the constructor call and goes straight to the exception.
    missingId: {
      id = R.id.boxSearch;
      // The result type is inferred from the declared variable, so a view of another class under
      // this ID throws ClassCastException here.
      final EditText boxSearch = ViewBindings.findChildViewById(rootView, id);
      if (boxSearch == null) {
        break missingId;
      }

      id = R.id.btn_delete_key_search;
      final ImageView btnDeleteKeySearch = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteKeySearch == null) {
        break missingId;
      }

      id = R.id.btn_pick;
      final Button btnPick = ViewBindings.findChildViewById(rootView, id);
      if (btnPick == null) {
        break missingId;
      }

      id = R.id.img_back;
      final ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_search;
      final LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.listview;
      final ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.txt_title;
      final TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_switcher;
      final ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      id = R.id.view_youtube_thumbnail_view;
      // Same lookup for the custom thumbnail view; it must be that exact class or a subclass of
      // it.
      final YoutubeThumbnailView viewYoutubeThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (viewYoutubeThumbnailView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type throws here, after all nine
      // children were found.
      return new ActivitySearchYoutubeBinding((LinearLayout) rootView, boxSearch, btnDeleteKeySearch, btnPick, imgBack, layoutSearch, listview, txtTitle, viewSwitcher, viewYoutubeThumbnailView);
    }
    // For example, if listview is absent the message ends with that ID's full package:type/entry
    // name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
