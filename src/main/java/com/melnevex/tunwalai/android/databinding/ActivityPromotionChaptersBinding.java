/*
 * Binds the views of the activity_promotion_chapters layout, including an included header that
 * gets its own nested binding object. inflate creates the root and passes it to bind. bind looks
 * up each required id in turn and wraps the header view in ChapterHeaderPromotionItemviewBinding.
 * It builds this object only if every lookup succeeds, and otherwise throws a NullPointerException
 * naming the first absent id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ActivityPromotionChaptersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelector;

  /**
   * Holds a binding rather than a view, so the header's own children are reached through that
   * object's fields; this class stores no separate field for the header's root view.
   */
  @NonNull
  public final ChapterHeaderPromotionItemviewBinding layoutChapterHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCountSelection;

  @NonNull
  public final TextView txtSelectAll;

  /**
   * Typed as a plain View, so any view class under this id matches and the lookup cannot fail with
   * a cast.
   */
  @NonNull
  public final View vLineToolbar;

  public ActivityPromotionChaptersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelector,
      @NonNull ChapterHeaderPromotionItemviewBinding layoutChapterHeader,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView txtCountSelection, @NonNull TextView txtSelectAll,
      @NonNull View vLineToolbar) {
    this.rootView = rootView;
    this.clSelector = clSelector;
    this.layoutChapterHeader = layoutChapterHeader;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtCountSelection = txtCountSelection;
    this.txtSelectAll = txtSelectAll;
    this.vLineToolbar = vLineToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionChaptersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root, which bind expects. A
    // true attachToParent then adds the root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_promotion_chapters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionChaptersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups stop at the first null, leaving id at that view's id for the message built after the
    // block.
    missingId: {
      id = R.id.cl_selector;
      ConstraintLayout clSelector = ViewBindings.findChildViewById(rootView, id);
      if (clSelector == null) {
        break missingId;
      }

      id = R.id.layout_chapter_header;
      View layoutChapterHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterHeader == null) {
        break missingId;
      }
      // Runs as soon as the header view is found, before recycler_view and the later ids are
      // checked. Any exception from this nested bind therefore escapes directly instead of through
      // the missing-id path below.
      ChapterHeaderPromotionItemviewBinding binding_layoutChapterHeader = ChapterHeaderPromotionItemviewBinding.bind(layoutChapterHeader);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_count_selection;
      TextView txtCountSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtCountSelection == null) {
        break missingId;
      }

      id = R.id.txt_select_all;
      TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      id = R.id.vLineToolbar;
      View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vLineToolbar == null) {
        break missingId;
      }

      // Passes the nested header binding, not the raw header view, as the third argument. The cast
      // requires the layout's top element to be a ConstraintLayout.
      return new ActivityPromotionChaptersBinding((ConstraintLayout) rootView, clSelector,
          binding_layoutChapterHeader, recyclerView, toolbar, txtCountSelection, txtSelectAll,
          vLineToolbar);
    }
    // Converts the last tried id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
