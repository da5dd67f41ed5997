/*
 * Binds the vh_comment_highlight_header layout, a LinearLayout root that holds seven child views
 * found by id. inflate creates the tree from the resource. bind resolves the children in a fixed
 * order and builds the binding only once all seven are present. Callers then reach each view
 * through its public final field or through getRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class VhCommentHighlightHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutReactionPanel;

  @NonNull
  public final LinearLayout layoutReactionSummary;

  /**
   * Typed as HorizontalScrollView, so the view under this id must be one, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView scrollViewReactionSummary;

  @NonNull
  public final TextView textViewHighlightEmpty;

  @NonNull
  public final TextView textViewHighlightHeader;

  @NonNull
  public final TextView textViewReactionEmpty;

  @NonNull
  public final TextView textViewReactionTitle;

  /**
   * Plain field assignment. Nothing here checks for null, so callers other than bind must supply
   * all seven views themselves.
   */
  public VhCommentHighlightHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutReactionPanel, @NonNull LinearLayout layoutReactionSummary,
      @NonNull HorizontalScrollView scrollViewReactionSummary,
      @NonNull TextView textViewHighlightEmpty, @NonNull TextView textViewHighlightHeader,
      @NonNull TextView textViewReactionEmpty, @NonNull TextView textViewReactionTitle) {
    this.rootView = rootView;
    this.layoutReactionPanel = layoutReactionPanel;
    this.layoutReactionSummary = layoutReactionSummary;
    this.scrollViewReactionSummary = scrollViewReactionSummary;
    this.textViewHighlightEmpty = textViewHighlightEmpty;
    this.textViewHighlightHeader = textViewHighlightHeader;
    this.textViewReactionEmpty = textViewReactionEmpty;
    this.textViewReactionTitle = textViewReactionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * inflate returns the inflated root because attachToParent is passed as false. The manual
   * addView then attaches it when requested, and it needs a non-null parent in that case.
   */
  @NonNull
  public static VhCommentHighlightHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_comment_highlight_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCommentHighlightHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Breaking out of this block skips construction and goes to the throw, where id still names
    // the lookup that returned null.
    missingId: {
      // Children are resolved one at a time and the first null ends the search, so the order here
      // decides which missing id the error reports.
      id = R.id.layoutReactionPanel;
      LinearLayout layoutReactionPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutReactionPanel == null) {
        break missingId;
      }

      id = R.id.layoutReactionSummary;
      LinearLayout layoutReactionSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutReactionSummary == null) {
        break missingId;
      }

      id = R.id.scrollViewReactionSummary;
      HorizontalScrollView scrollViewReactionSummary = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewReactionSummary == null) {
        break missingId;
      }

      id = R.id.textViewHighlightEmpty;
      TextView textViewHighlightEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewHighlightEmpty == null) {
        break missingId;
      }

      id = R.id.textViewHighlightHeader;
      TextView textViewHighlightHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHighlightHeader == null) {
        break missingId;
      }

      id = R.id.textViewReactionEmpty;
      TextView textViewReactionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewReactionEmpty == null) {
        break missingId;
      }

      id = R.id.textViewReactionTitle;
      TextView textViewReactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReactionTitle == null) {
        break missingId;
      }

      // Reached only when every child was found. The cast requires the layout's root element to be
      // a LinearLayout.
      return new VhCommentHighlightHeaderBinding((LinearLayout) rootView, layoutReactionPanel,
          layoutReactionSummary, scrollViewReactionSummary, textViewHighlightEmpty,
          textViewHighlightHeader, textViewReactionEmpty, textViewReactionTitle);
    }
    // The numeric id is resolved to its resource name so that the exception message identifies
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
