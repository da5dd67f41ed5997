/*
 * Holds typed references to the views of the story-detail editing screen so an activity can use
 * them without repeated id lookups. Either inflate overload builds the view tree from the layout
 * resource and passes its root to bind. bind finds each required child by id in a fixed order,
 * wraps the included chapter header in its own binding, and hands them all to the constructor. The
 * first lookup that finds nothing ends the search, and bind throws with the resource name of that
 * id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;

public final class ActivityEditStoryDetailBinding implements ViewBinding {

  /**
   * Returned by getRoot; when built by bind, this and rootView hold the same root view object.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageButton buttonComment;

  @NonNull
  public final Button buttonCreateChapterBottom;

  @NonNull
  public final TextView buttonEditStoryDetail;

  @NonNull
  public final ImageView buttonPromoteTemplate;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final CardView layoutBottom;

  /**
   * A nested binding for the included chapter header rather than a view; its child views are
   * reached through its own fields.
   */
  @NonNull
  public final ChapterHeaderItemviewBinding layoutChapterHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView_ when built by bind: it comes from a second cast of the root, not from
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewToolbar;

  @NonNull
  public final ConstraintLayout topBar;

  public ActivityEditStoryDetailBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageButton buttonComment, @NonNull Button buttonCreateChapterBottom,
      @NonNull TextView buttonEditStoryDetail, @NonNull ImageView buttonPromoteTemplate,
      @NonNull ImageView imgBack, @NonNull CardView layoutBottom,
      @NonNull ChapterHeaderItemviewBinding layoutChapterHeader,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView,
      @NonNull TextView textViewToolbar, @NonNull ConstraintLayout topBar) {
    this.rootView_ = rootView_;
    this.buttonComment = buttonComment;
    this.buttonCreateChapterBottom = buttonCreateChapterBottom;
    this.buttonEditStoryDetail = buttonEditStoryDetail;
    this.buttonPromoteTemplate = buttonPromoteTemplate;
    this.imgBack = imgBack;
    this.layoutBottom = layoutBottom;
    this.layoutChapterHeader = layoutChapterHeader;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.textViewToolbar = textViewToolbar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityEditStoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditStoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the parent generate layout params
    // but still returns the layout's own root, which bind needs; adding it to the parent is done
    // by hand afterwards. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_story_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditStoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // labeled block, id still holds the missing view's id. Later views are not checked, so only
    // the first missing one is reported.
    missingId: {
      id = R.id.button_comment;
      ImageButton buttonComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.button_create_chapter_bottom;
      Button buttonCreateChapterBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateChapterBottom == null) {
        break missingId;
      }

      id = R.id.button_edit_story_detail;
      TextView buttonEditStoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditStoryDetail == null) {
        break missingId;
      }

      id = R.id.button_promote_template;
      ImageView buttonPromoteTemplate = ViewBindings.findChildViewById(rootView, id);
      if (buttonPromoteTemplate == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      CardView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_chapter_header;
      // Typed as a plain View because it is the root of an included layout; the header binding is
      // built from it next.
      View layoutChapterHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterHeader == null) {
        break missingId;
      }
      ChapterHeaderItemviewBinding binding_layoutChapterHeader = ChapterHeaderItemviewBinding.bind(layoutChapterHeader);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because ViewBindings.findChildViewById looks
      // only below the given view; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.text_view_toolbar;
      TextView textViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityEditStoryDetailBinding((ConstraintLayout) rootView, buttonComment,
          buttonCreateChapterBottom, buttonEditStoryDetail, buttonPromoteTemplate, imgBack,
          layoutBottom, binding_layoutChapterHeader, recyclerView, rootView2, textViewToolbar,
          topBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
