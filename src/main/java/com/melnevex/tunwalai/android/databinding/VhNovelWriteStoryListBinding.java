/*
 * Holds typed references to the id-bearing views of the vh_novel_write_story_list layout, so a
 * list row can be filled without repeated lookups. Callers can get an instance in two ways:
 * inflate builds the layout detached, may add the root to the parent, and then binds it; bind
 * wraps a view tree that already exists. bind looks up each required child by id in a fixed order,
 * stops at the first one it cannot find, and throws with that id's resource name, so an instance
 * is built only when every lookup succeeds. Two included sub-layouts are wrapped in their own
 * binding types, and the root view is also exposed as layoutRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * Instances never change after construction, because every field is final and is set once in the
 * constructor.
 */
public final class VhNovelWriteStoryListBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns. When the instance comes from bind, this is
   * the same object as layoutRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final CardView cardViewCover;

  /**
   * This is a ConstraintLayout Group, so setting its visibility sets the visibility of every view
   * it references.
   */
  @NonNull
  public final Group groupChapter;

  @NonNull
  public final Group groupDraftChapter;

  @NonNull
  public final ImageView imageViewAddChapter;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewEnd;

  @NonNull
  public final ImageView imageViewJoy;

  @NonNull
  public final ImageView imageViewPinto;

  /**
   * Binding for an included sub-layout, created by passing the child found under the
   * layoutCoverImg id to that binding's own bind.
   */
  @NonNull
  public final LayoutCoverImgBinding layoutCoverImg;

  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  /**
   * bind does not look this up by id. It casts the root view passed to bind, so this holds the
   * same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewCountComment;

  @NonNull
  public final TextView textViewCountLike;

  @NonNull
  public final TextView textViewCountView;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewDraftChapterCount;

  @NonNull
  public final TextView textViewNovelChapterCount;

  @NonNull
  public final TextView textViewScheduleChapterCount;

  @NonNull
  public final DrawableTextView textViewStoryName;

  @NonNull
  public final TextView textViewUpdateDate;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Stores the references as given and does no checks. Only bind guarantees that each argument was
   * really found in the tree.
   */
  public VhNovelWriteStoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardViewCover, @NonNull Group groupChapter,
      @NonNull Group groupDraftChapter, @NonNull ImageView imageViewAddChapter,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull ImageView imageViewCover, @NonNull ImageView imageViewEnd,
      @NonNull ImageView imageViewJoy, @NonNull ImageView imageViewPinto,
      @NonNull LayoutCoverImgBinding layoutCoverImg, @NonNull LayoutPromoteBinding layoutPromote,
      @NonNull ConstraintLayout layoutRoot, @NonNull View line,
      @NonNull TextView textViewCountComment, @NonNull TextView textViewCountLike,
      @NonNull TextView textViewCountView, @NonNull TextView textViewCountdown,
      @NonNull TextView textViewDraftChapterCount, @NonNull TextView textViewNovelChapterCount,
      @NonNull TextView textViewScheduleChapterCount,
      @NonNull DrawableTextView textViewStoryName, @NonNull TextView textViewUpdateDate,
      @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardViewCover = cardViewCover;
    this.groupChapter = groupChapter;
    this.groupDraftChapter = groupDraftChapter;
    this.imageViewAddChapter = imageViewAddChapter;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewCover = imageViewCover;
    this.imageViewEnd = imageViewEnd;
    this.imageViewJoy = imageViewJoy;
    this.imageViewPinto = imageViewPinto;
    this.layoutCoverImg = layoutCoverImg;
    this.layoutPromote = layoutPromote;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.textViewCountComment = textViewCountComment;
    this.textViewCountLike = textViewCountLike;
    this.textViewCountView = textViewCountView;
    this.textViewCountdown = textViewCountdown;
    this.textViewDraftChapterCount = textViewDraftChapterCount;
    this.textViewNovelChapterCount = textViewNovelChapterCount;
    this.textViewScheduleChapterCount = textViewScheduleChapterCount;
    this.textViewStoryName = textViewStoryName;
    this.textViewUpdateDate = textViewUpdateDate;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  /**
   * Fulfils ViewBinding and returns the ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhNovelWriteStoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach so that inflate returns the row's own root rather than the
    // parent; passing true would make LayoutInflater return parent. The parent is still used to
    // build layout params.
    View root = inflater.inflate(R.layout.vh_novel_write_story_list, parent, false);
    // Attaching dereferences parent, so a caller that passes attachToParent true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhNovelWriteStoryListBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Labelled block: every failed lookup breaks out to the error path below, and reaching the
    // return means all lookups succeeded. Checks run in a fixed order, so only the first missing
    // view is reported. If both cardViewCover and line are absent, the message names
    // cardViewCover.
    missingId: {
      id = R.id.badgeExclusive;
      // Searches the descendants of rootView for this id; a null result ends binding. The result
      // is assigned to the declared widget type, so a view of another type at this id fails with
      // ClassCastException, not with the missing-id error.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.cardViewCover;
      CardView cardViewCover = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCover == null) {
        break missingId;
      }

      id = R.id.groupChapter;
      Group groupChapter = ViewBindings.findChildViewById(rootView, id);
      if (groupChapter == null) {
        break missingId;
      }

      id = R.id.groupDraftChapter;
      Group groupDraftChapter = ViewBindings.findChildViewById(rootView, id);
      if (groupDraftChapter == null) {
        break missingId;
      }

      id = R.id.imageViewAddChapter;
      ImageView imageViewAddChapter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddChapter == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverBadge;
      ImageView imageViewAiCoverBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadge == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverMaskIcon;
      ImageView imageViewAiCoverMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverMaskIcon == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewEnd;
      ImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.imageViewJoy;
      ImageView imageViewJoy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJoy == null) {
        break missingId;
      }

      id = R.id.imageViewPinto;
      ImageView imageViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPinto == null) {
        break missingId;
      }

      id = R.id.layoutCoverImg;
      View layoutCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverImg == null) {
        break missingId;
      }
      // The include's inner views are bound by its own binding class from the found child. A
      // failure inside that call surfaces from there, not from the labelled block here.
      LayoutCoverImgBinding binding_layoutCoverImg = LayoutCoverImgBinding.bind(layoutCoverImg);

      id = R.id.layoutPromote;
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      LayoutPromoteBinding binding_layoutPromote = LayoutPromoteBinding.bind(layoutPromote);

      // No lookup is done here. The root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException, even though the twelve lookups above have
      // succeeded.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.textViewCountComment;
      TextView textViewCountComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountComment == null) {
        break missingId;
      }

      id = R.id.textViewCountLike;
      TextView textViewCountLike = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountLike == null) {
        break missingId;
      }

      id = R.id.textViewCountView;
      TextView textViewCountView = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountView == null) {
        break missingId;
      }

      id = R.id.textViewCountdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewDraftChapterCount;
      TextView textViewDraftChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDraftChapterCount == null) {
        break missingId;
      }

      id = R.id.textViewNovelChapterCount;
      TextView textViewNovelChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelChapterCount == null) {
        break missingId;
      }

      id = R.id.textViewScheduleChapterCount;
      TextView textViewScheduleChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewScheduleChapterCount == null) {
        break missingId;
      }

      id = R.id.textViewStoryName;
      // The lookup is assigned to DrawableTextView, so the view at this id must be of that type or
      // a subtype.
      DrawableTextView textViewStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryName == null) {
        break missingId;
      }

      id = R.id.textViewUpdateDate;
      TextView textViewUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateDate == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      // This is the last required lookup. After it passes, every constructor argument is known to
      // be non-null.
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // The root is cast again for rootView, which is why rootView and layoutRoot refer to the
      // same object.
      return new VhNovelWriteStoryListBinding((ConstraintLayout) rootView, badgeExclusive,
          cardViewCover, groupChapter, groupDraftChapter, imageViewAddChapter,
          imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCover, imageViewEnd,
          imageViewJoy, imageViewPinto, binding_layoutCoverImg, binding_layoutPromote, layoutRoot,
          line, textViewCountComment, textViewCountLike, textViewCountView, textViewCountdown,
          textViewDraftChapterCount, textViewNovelChapterCount, textViewScheduleChapterCount,
          textViewStoryName, textViewUpdateDate, viewAiCoverMask);
    }
    // Reached only through a break. getResourceName turns the numeric id of the failed lookup into
    // its package:type/name form, so a missing textViewCountdown is reported by that name rather
    // than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate can rely on the @NonNull
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
