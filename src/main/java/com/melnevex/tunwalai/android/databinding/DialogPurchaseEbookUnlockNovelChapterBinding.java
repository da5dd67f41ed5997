/*
 * Holds direct references to the views of a layout with a toolbar, a list, a loading bar, an
 * empty-state view, a description area and a label, so callers can use them without repeated
 * lookups. Only bind creates an instance: it finds all seven child views under a given root, fails
 * on the first absent one, and passes them with the root to the constructor; getRoot then hands
 * back that root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.widget.EmptyContainerView;

import sg.bigo.ads.R;

public final class DialogPurchaseEbookUnlockNovelChapterBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelChapterJoiningPromotion;

  @NonNull
  public final FrameLayout layoutDescription;

  @NonNull
  public final EmptyContainerView layoutEmpty;

  @NonNull
  public final View line;

  @NonNull
  public final ContentLoadingProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public DialogPurchaseEbookUnlockNovelChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelChapterJoiningPromotion, @NonNull FrameLayout layoutDescription,
      @NonNull EmptyContainerView layoutEmpty, @NonNull View line,
      @NonNull ContentLoadingProgressBar progressLoading, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.labelChapterJoiningPromotion = labelChapterJoiningPromotion;
    this.layoutDescription = layoutDescription;
    this.layoutEmpty = layoutEmpty;
    this.line = line;
    this.progressLoading = progressLoading;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method exists here, so the caller inflates the layout and passes its root. Lookups
   * run top to bottom: if both the list and the toolbar are absent, the exception names the list,
   * since it is checked first.
   */
  @NonNull
  public static DialogPurchaseEbookUnlockNovelChapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first three ids are literal ints; lookup compares ints only, so each must equal the id
      // the layout gives that view.
      id = 2131363873;
      TextView labelChapterJoiningPromotion = ViewBindings.findChildViewById(rootView, id);
      if (labelChapterJoiningPromotion == null) {
        break missingId;
      }

      id = 2131364035;
      FrameLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = 2131364048;
      EmptyContainerView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = 2131364922;
      ContentLoadingProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.ironsource.adqualitysdk.sdk.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new DialogPurchaseEbookUnlockNovelChapterBinding((ConstraintLayout) rootView,
          labelChapterJoiningPromotion, layoutDescription, layoutEmpty, line, progressLoading,
          recyclerView, toolbar);
    }
    // Reached only by a break, so id holds the id of the view that was not found; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
