/*
 * Binds the views of the offline story list item layout to typed fields so callers can reach each
 * child without their own lookups. There are two entry points. inflate builds the hierarchy from
 * the layout resource and optionally attaches it to a parent. bind takes an existing root and
 * resolves every required child by ID. Both end in the constructor, which only stores the views.
 * The resulting object is immutable, and getRoot hands back the outermost LinearLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

/**
 * Every field is final and set once in the constructor, so a binding always describes the
 * hierarchy it was built from; to work with a different root view, call bind again rather than
 * reusing this object.
 */
public final class VhOfflineStoryItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when built through bind, the same object is also stored in
   * llNewRankRoot, so both fields refer to one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * A ConstraintLayout Barrier draws nothing itself, but bind still requires it, so removing it
   * from the layout makes binding fail.
   */
  @NonNull
  public final Barrier barrierTextDate;

  @NonNull
  public final AppCompatImageView icNewBadge;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final AppCompatImageView imageViewCoinCount;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final AppCompatImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewNewRankBook;

  @NonNull
  public final AppCompatImageView imageViewViewCount;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final LinearLayout llCoinCount;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llKeyCount;

  /**
   * Never looked up by ID: bind fills it with the root view itself.
   */
  @NonNull
  public final LinearLayout llNewRankRoot;

  @NonNull
  public final LinearLayout llTuntapCount;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final AppCompatTextView textViewDate;

  @NonNull
  public final AppCompatTextView textViewNewRankCoinCount;

  @NonNull
  public final AppCompatTextView textViewNewRankCommentCount;

  @NonNull
  public final AppCompatTextView textViewNewRankDesc;

  @NonNull
  public final AppCompatTextView textViewNewRankKeyCount;

  @NonNull
  public final AppCompatTextView textViewNewRankTitle;

  @NonNull
  public final AppCompatTextView textViewNewRankTuntapCount;

  @NonNull
  public final AppCompatTextView textViewNewRankViewCount;

  @NonNull
  public final AppCompatTextView txtChapterDownloadCount;

  /**
   * Stores the given views as they are, with no lookup or null check at runtime. Only bind
   * guarantees that each view was actually found in the layout, so direct callers must supply
   * matching views themselves.
   */
  public VhOfflineStoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeExclusive,
      @NonNull Barrier barrierTextDate, @NonNull AppCompatImageView icNewBadge,
      @NonNull ImageView iconTick, @NonNull AppCompatImageView imageViewCoinCount,
      @NonNull ImageView imageViewContentType, @NonNull AppCompatImageView imageViewEndStat,
      @NonNull AppCompatImageView imageViewNewRankBook,
      @NonNull AppCompatImageView imageViewViewCount, @NonNull ImageView img3DotItem,
      @NonNull CardView layoutCover, @NonNull LinearLayout llCoinCount,
      @NonNull LinearLayout llCommentCount, @NonNull LinearLayout llKeyCount,
      @NonNull LinearLayout llNewRankRoot, @NonNull LinearLayout llTuntapCount,
      @NonNull LinearLayout llViewCount, @NonNull AppCompatTextView textViewDate,
      @NonNull AppCompatTextView textViewNewRankCoinCount,
      @NonNull AppCompatTextView textViewNewRankCommentCount,
      @NonNull AppCompatTextView textViewNewRankDesc,
      @NonNull AppCompatTextView textViewNewRankKeyCount,
      @NonNull AppCompatTextView textViewNewRankTitle,
      @NonNull AppCompatTextView textViewNewRankTuntapCount,
      @NonNull AppCompatTextView textViewNewRankViewCount,
      @NonNull AppCompatTextView txtChapterDownloadCount) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.barrierTextDate = barrierTextDate;
    this.icNewBadge = icNewBadge;
    this.iconTick = iconTick;
    this.imageViewCoinCount = imageViewCoinCount;
    this.imageViewContentType = imageViewContentType;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewNewRankBook = imageViewNewRankBook;
    this.imageViewViewCount = imageViewViewCount;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.llCoinCount = llCoinCount;
    this.llCommentCount = llCommentCount;
    this.llKeyCount = llKeyCount;
    this.llNewRankRoot = llNewRankRoot;
    this.llTuntapCount = llTuntapCount;
    this.llViewCount = llViewCount;
    this.textViewDate = textViewDate;
    this.textViewNewRankCoinCount = textViewNewRankCoinCount;
    this.textViewNewRankCommentCount = textViewNewRankCommentCount;
    this.textViewNewRankDesc = textViewNewRankDesc;
    this.textViewNewRankKeyCount = textViewNewRankKeyCount;
    this.textViewNewRankTitle = textViewNewRankTitle;
    this.textViewNewRankTuntapCount = textViewNewRankTuntapCount;
    this.textViewNewRankViewCount = textViewNewRankViewCount;
    this.txtChapterDownloadCount = txtChapterDownloadCount;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent goes to LayoutInflater with attach set to false, so it only supplies layout params
   * for the root. Attaching is done afterwards through an explicit addView, and only when
   * attachToParent is true; in that case parent is dereferenced and must be non-null.
   */
  @NonNull
  public static VhOfflineStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_offline_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children one at a time in a fixed order and stops at the first one that
   * is absent. It throws NullPointerException naming that ID, or ClassCastException if the root or
   * a found view has a different class than its variable.
   */
  @NonNull
  public static VhOfflineStoryItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds exactly the ID that failed, which
    // the error path below turns into a name.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path. A run where
    // every lookup succeeds returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById infers its return type from the variable. A view that has this ID but
      // another class therefore fails with ClassCastException here, rather than yielding null.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.barrierTextDate;
      Barrier barrierTextDate = ViewBindings.findChildViewById(rootView, id);
      if (barrierTextDate == null) {
        break missingId;
      }

      id = R.id.ic_new_badge;
      AppCompatImageView icNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (icNewBadge == null) {
        break missingId;
      }

      id = R.id.icon_tick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
        break missingId;
      }

      id = R.id.imageViewCoinCount;
      AppCompatImageView imageViewCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoinCount == null) {
        break missingId;
      }

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewEndStat;
      AppCompatImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.imageViewNewRankBook;
      AppCompatImageView imageViewNewRankBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewRankBook == null) {
        break missingId;
      }

      id = R.id.imageViewViewCount;
      AppCompatImageView imageViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewCount == null) {
        break missingId;
      }

      id = R.id.img_3_dot_item;
      ImageView img3DotItem = ViewBindings.findChildViewById(rootView, id);
      if (img3DotItem == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.llCoinCount;
      LinearLayout llCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (llCoinCount == null) {
        break missingId;
      }

      id = R.id.llCommentCount;
      LinearLayout llCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (llCommentCount == null) {
        break missingId;
      }

      id = R.id.llKeyCount;
      LinearLayout llKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (llKeyCount == null) {
        break missingId;
      }

      // The root itself becomes llNewRankRoot, so no lookup or null check is needed. The cast runs
      // only after the earlier lookups succeed, so a root that is not a LinearLayout throws
      // ClassCastException at this point.
      LinearLayout llNewRankRoot = (LinearLayout) rootView;

      id = R.id.llTuntapCount;
      LinearLayout llTuntapCount = ViewBindings.findChildViewById(rootView, id);
      if (llTuntapCount == null) {
        break missingId;
      }

      id = R.id.llViewCount;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      AppCompatTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewNewRankCoinCount;
      AppCompatTextView textViewNewRankCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankCoinCount == null) {
        break missingId;
      }

      id = R.id.textViewNewRankCommentCount;
      AppCompatTextView textViewNewRankCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankCommentCount == null) {
        break missingId;
      }

      id = R.id.textViewNewRankDesc;
      AppCompatTextView textViewNewRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankDesc == null) {
        break missingId;
      }

      id = R.id.textViewNewRankKeyCount;
      AppCompatTextView textViewNewRankKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankKeyCount == null) {
        break missingId;
      }

      id = R.id.textViewNewRankTitle;
      AppCompatTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      id = R.id.textViewNewRankTuntapCount;
      AppCompatTextView textViewNewRankTuntapCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTuntapCount == null) {
        break missingId;
      }

      id = R.id.textViewNewRankViewCount;
      AppCompatTextView textViewNewRankViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankViewCount == null) {
        break missingId;
      }

      // Last required view. For example, if every earlier lookup succeeded but this one fails, id
      // still equals R.id.txt_chapter_download_count when control leaves the block, and that name
      // appears in the exception.
      id = R.id.txt_chapter_download_count;
      AppCompatTextView txtChapterDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterDownloadCount == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and also passed as llNewRankRoot, which
      // gives two fields that refer to the same object.
      return new VhOfflineStoryItemBinding((LinearLayout) rootView, badgeExclusive,
          barrierTextDate, icNewBadge, iconTick, imageViewCoinCount, imageViewContentType,
          imageViewEndStat, imageViewNewRankBook, imageViewViewCount, img3DotItem, layoutCover,
          llCoinCount, llCommentCount, llKeyCount, llNewRankRoot, llTuntapCount, llViewCount,
          textViewDate, textViewNewRankCoinCount, textViewNewRankCommentCount, textViewNewRankDesc,
          textViewNewRankKeyCount, textViewNewRankTitle, textViewNewRankTuntapCount,
          textViewNewRankViewCount, txtChapterDownloadCount);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view in readable form instead of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // If any of these IDs is dropped or renamed in the layout, bind fails immediately for every
    // item instead of returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
