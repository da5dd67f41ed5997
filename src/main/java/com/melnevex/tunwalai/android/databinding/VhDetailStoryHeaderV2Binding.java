/*
 * Binds the vh_detail_story_header_v2 layout. inflate builds the view tree, and bind finds eight
 * required children by id and stores them with the root in public final fields. A failed lookup
 * leaves the labeled block and becomes a NullPointerException naming that view, so no partly
 * filled binding is ever created. Every field except rootView comes from a lookup, and none comes
 * from a cast.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.bigo.ads.R;

public final class VhDetailStoryHeaderV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewReadMore;

  @NonNull
  public final ConstraintLayout layoutReadMore;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView textViewIntroduction;

  @NonNull
  public final TextView textViewSeeMore;

  /**
   * The WebView and its FrameLayout container are held as separate fields; both are required, and
   * each is found by its own id rather than one being derived from the other.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  public VhDetailStoryHeaderV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewReadMore, @NonNull ConstraintLayout layoutReadMore,
      @NonNull View line, @NonNull View line2, @NonNull TextView textViewIntroduction,
      @NonNull TextView textViewSeeMore, @NonNull WebView webView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.imageViewReadMore = imageViewReadMore;
    this.layoutReadMore = layoutReadMore;
    this.line = line;
    this.line2 = line2;
    this.textViewIntroduction = textViewIntroduction;
    this.textViewSeeMore = textViewSeeMore;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhDetailStoryHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent is used only for layout params; when attachToParent is true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.vh_detail_story_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhDetailStoryHeaderV2Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.image_view_read_more;
      ImageView imageViewReadMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReadMore == null) {
        break missingId;
      }

      id = R.id.layout_read_more;
      // layoutReadMore is a nested ConstraintLayout found by id, so it is a different object from
      // rootView even though both have the same type.
      ConstraintLayout layoutReadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMore == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // line and line2 are distinct ids; a layout with only one of the two dividers fails at
      // whichever of these lookups cannot find its id.
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.text_view_introduction;
      TextView textViewIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (textViewIntroduction == null) {
        break missingId;
      }

      id = R.id.text_view_see_more;
      TextView textViewSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeMore == null) {
        break missingId;
      }

      // The WebView is searched before its container, so when both are missing the message names
      // web_view.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // rootView is cast here at construction; a root of another type throws ClassCastException at
      // this point, after all eight lookups have already succeeded.
      return new VhDetailStoryHeaderV2Binding((ConstraintLayout) rootView, imageViewReadMore,
          layoutReadMore, line, line2, textViewIntroduction, textViewSeeMore, webView,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
