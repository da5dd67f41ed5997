/*
 * Wraps the inflated vh_home_widget_bookmark layout so callers reach its views through typed
 * fields instead of repeated lookups. inflate builds the view tree and hands it to bind. bind
 * finds each required child by id, stops at the first one missing and throws an exception naming
 * it, and otherwise returns a binding that holds every view. bind can also be used alone on a tree
 * inflated elsewhere, as long as its root is a LinearLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhHomeWidgetBookmarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayoutReadCont;

  @NonNull
  public final LinearLayout llReadCont;

  @NonNull
  public final RecyclerView recyclerViewReadCont;

  @NonNull
  public final DrawableTextView textViewBookmarkSeeAll;

  @NonNull
  public final TextView textViewBookmarkTitle;

  public VhHomeWidgetBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout frameLayoutReadCont, @NonNull LinearLayout llReadCont,
      @NonNull RecyclerView recyclerViewReadCont, @NonNull DrawableTextView textViewBookmarkSeeAll,
      @NonNull TextView textViewBookmarkTitle) {
    this.rootView = rootView;
    this.frameLayoutReadCont = frameLayoutReadCont;
    this.llReadCont = llReadCont;
    this.recyclerViewReadCont = recyclerViewReadCont;
    this.textViewBookmarkSeeAll = textViewBookmarkSeeAll;
    this.textViewBookmarkTitle = textViewBookmarkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhHomeWidgetBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is done separately below. With attachToRoot true, the parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.vh_home_widget_bookmark, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhHomeWidgetBookmarkBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A break from this block leaves id holding the lookup that failed. For example, if only the
    // recycler view is absent, id is R.id.recycler_view_read_cont when control reaches the throw
    // below.
    missingId: {
      id = R.id.frame_layout_read_cont;
      ConstraintLayout frameLayoutReadCont = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutReadCont == null) {
        break missingId;
      }

      // No lookup here: this field's id names the root itself, so the root is cast and reused. A
      // root that is not a LinearLayout throws ClassCastException at this point.
      LinearLayout llReadCont = (LinearLayout) rootView;

      id = R.id.recycler_view_read_cont;
      RecyclerView recyclerViewReadCont = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReadCont == null) {
        break missingId;
      }

      id = R.id.textView_bookmark_see_all;
      DrawableTextView textViewBookmarkSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookmarkSeeAll == null) {
        break missingId;
      }

      id = R.id.textView_bookmark_title;
      TextView textViewBookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookmarkTitle == null) {
        break missingId;
      }

      return new VhHomeWidgetBookmarkBinding((LinearLayout) rootView, frameLayoutReadCont,
          llReadCont, recyclerViewReadCont, textViewBookmarkSeeAll, textViewBookmarkTitle);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message shows which
    // child of the layout was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
