/*
 * Wraps the activity_edit_comic_detail layout in typed view references, reached either by
 * inflating through inflate or by handing an inflated root to bind. bind checks each required ID
 * under the root and binds the included chapter header through ChapterHeaderItemviewBinding. It
 * throws, naming the first ID it cannot find, instead of returning a partial binding. The root
 * ConstraintLayout is stored twice, in rootView_ for getRoot and in rootView, so both fields refer
 * to one view.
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

import com.melnevex.tunwalai.android.R;

public final class ActivityEditComicDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. The trailing underscore separates it from the rootView field, which bind
   * sets to the same object.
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
   * Nested binding for the included header rather than a View, so the header's children are
   * reached through it.
   */
  @NonNull
  public final ChapterHeaderItemviewBinding layoutChapterHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same ConstraintLayout as rootView_, because bind passes its cast root for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewToolbar;

  @NonNull
  public final ConstraintLayout topBar;

  public ActivityEditComicDetailBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageButton buttonComment, @NonNull Button buttonCreateChapterBottom,
      @NonNull TextView buttonEditStoryDetail, @NonNull ImageView buttonPromoteTemplate,
      @NonNull ImageView imgBack, @NonNull CardView layoutBottom,
      @NonNull ChapterHeaderItemviewBinding layoutChapterHeader, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootView, @NonNull TextView textViewToolbar,
      @NonNull ConstraintLayout topBar) {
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
  public static ActivityEditComicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditComicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back, not parent, while parent still
    // supplies layout params when given.
    View root = inflater.inflate(R.layout.activity_edit_comic_detail, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditComicDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup leaves the block with id set to the ID just tried. For example, if every
    // view up to layoutBottom is found but the header is not, id is R.id.layoutChapterHeader when
    // control falls to the exception.
    missingId: {
      id = R.id.buttonComment;
      ImageButton buttonComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.buttonCreateChapterBottom;
      Button buttonCreateChapterBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateChapterBottom == null) {
        break missingId;
      }

      id = R.id.buttonEditStoryDetail;
      TextView buttonEditStoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditStoryDetail == null) {
        break missingId;
      }

      id = R.id.buttonPromoteTemplate;
      ImageView buttonPromoteTemplate = ViewBindings.findChildViewById(rootView, id);
      if (buttonPromoteTemplate == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      CardView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutChapterHeader;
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

      // The root is cast partway through the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException before textViewToolbar and topBar are checked. This local
      // becomes the rootView field.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.textViewToolbar;
      TextView textViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbar == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same object as the local
      // rootView_ passed later as the rootView field.
      return new ActivityEditComicDetailBinding((ConstraintLayout) rootView, buttonComment,
          buttonCreateChapterBottom, buttonEditStoryDetail, buttonPromoteTemplate, imgBack,
          layoutBottom, binding_layoutChapterHeader, recyclerView, rootView_, textViewToolbar,
          topBar);
    }
    // Converts the numeric ID into its package:type/entry name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
