/*
 * Binds the vh_section_seeall_story_item layout: a ConstraintLayout root holding a cover image,
 * two badges, a barrier, countdown and discount texts, a nested promote layout, and several count
 * groups made of LinearLayouts, texts and, for coins and views, icons. inflate creates the view
 * tree and forwards it to bind, which resolves every child by ID in a fixed order. bind wraps the
 * promote subtree in its own LayoutPromoteBinding and hands all results to the constructor. The
 * root is exposed twice, as rootView and as llNewRankRoot, both the same object. A missing child
 * aborts binding with a NullPointerException naming its ID.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;

public final class VhSectionSeeallStoryItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and set from the view passed to bind, cast to ConstraintLayout, so a root
   * of any other type fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final AppCompatImageView badgeExclusive;

  /**
   * A ConstraintLayout Barrier is a helper positioned from the views it references rather than a
   * view with its own content. It is still looked up by ID and checked like every other child.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final AppCompatImageView imageViewCoinCount;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final AppCompatImageView imageViewViewCount;

  /**
   * Not a view but a nested binding, built by LayoutPromoteBinding.bind from the view found under
   * the layoutPromote ID.
   */
  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  @NonNull
  public final LinearLayout llCoinCount;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llKeyCount;

  /**
   * The same object as rootView, not a separate child: bind assigns it by casting the root, so
   * changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout llNewRankRoot;

  @NonNull
  public final LinearLayout llTuntapCount;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final AppCompatTextView textViewDiscountPercent;

  @NonNull
  public final AppCompatTextView textViewNewRankCoinCount;

  @NonNull
  public final AppCompatTextView textViewNewRankCommentCount;

  @NonNull
  public final DrawableTextView textViewNewRankDesc;

  @NonNull
  public final AppCompatTextView textViewNewRankKeyCount;

  @NonNull
  public final AppCompatTextView textViewNewRankTuntapCount;

  @NonNull
  public final AppCompatTextView textViewNewRankViewCount;

  @NonNull
  public final LeadingIconTextView textViewTitle;

  /**
   * Only assigns fields. The argument order must match the new call in bind, because many
   * neighbouring parameters share a type, such as the six AppCompatTextView counts and texts. A
   * swap there would still compile and silently bind the wrong views.
   */
  public VhSectionSeeallStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeEnd, @NonNull AppCompatImageView badgeExclusive,
      @NonNull Barrier barrierEnd, @NonNull AppCompatImageView imageViewCoinCount,
      @NonNull AppCompatImageView imageViewCover, @NonNull AppCompatImageView imageViewViewCount,
      @NonNull LayoutPromoteBinding layoutPromote, @NonNull LinearLayout llCoinCount,
      @NonNull LinearLayout llCommentCount, @NonNull LinearLayout llKeyCount,
      @NonNull ConstraintLayout llNewRankRoot, @NonNull LinearLayout llTuntapCount,
      @NonNull LinearLayout llViewCount, @NonNull TextView textViewCountdown,
      @NonNull AppCompatTextView textViewDiscountPercent,
      @NonNull AppCompatTextView textViewNewRankCoinCount,
      @NonNull AppCompatTextView textViewNewRankCommentCount,
      @NonNull DrawableTextView textViewNewRankDesc,
      @NonNull AppCompatTextView textViewNewRankKeyCount,
      @NonNull AppCompatTextView textViewNewRankTuntapCount,
      @NonNull AppCompatTextView textViewNewRankViewCount,
      @NonNull LeadingIconTextView textViewTitle) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.barrierEnd = barrierEnd;
    this.imageViewCoinCount = imageViewCoinCount;
    this.imageViewCover = imageViewCover;
    this.imageViewViewCount = imageViewViewCount;
    this.layoutPromote = layoutPromote;
    this.llCoinCount = llCoinCount;
    this.llCommentCount = llCommentCount;
    this.llKeyCount = llKeyCount;
    this.llNewRankRoot = llNewRankRoot;
    this.llTuntapCount = llTuntapCount;
    this.llViewCount = llViewCount;
    this.textViewCountdown = textViewCountdown;
    this.textViewDiscountPercent = textViewDiscountPercent;
    this.textViewNewRankCoinCount = textViewNewRankCoinCount;
    this.textViewNewRankCommentCount = textViewNewRankCommentCount;
    this.textViewNewRankDesc = textViewNewRankDesc;
    this.textViewNewRankKeyCount = textViewNewRankKeyCount;
    this.textViewNewRankTuntapCount = textViewNewRankTuntapCount;
    this.textViewNewRankViewCount = textViewNewRankViewCount;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent false so the parent still supplies layout
   * parameters, then added by hand. With attachToParent true the parent must not be null, since
   * addView is called on it.
   */
  @NonNull
  public static VhSectionSeeallStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_section_seeall_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhSectionSeeallStoryItemBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the ID of the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. Only a run in
    // which every child is found reaches the return at its end.
    missingId: {
      // Lookups follow this fixed order, so with several children missing the message names only
      // the first. For example, if badgeExclusive and textViewTitle are both absent,
      // badgeExclusive is reported.
      id = R.id.badgeEnd;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badgeExclusive;
      AppCompatImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.barrierEnd;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.imageViewCoinCount;
      AppCompatImageView imageViewCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoinCount == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewViewCount;
      AppCompatImageView imageViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewCount == null) {
        break missingId;
      }

      // The promote include is found as a plain View and checked for null like the other children,
      // then passed to LayoutPromoteBinding.bind. Any exception that call throws propagates out of
      // this method unchanged.
      id = R.id.layoutPromote;
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a failure inside the nested layout surfaces ahead
      // of any view missing later in this list.
      LayoutPromoteBinding binding_layoutPromote = LayoutPromoteBinding.bind(layoutPromote);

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

      // No lookup here: findChildViewById searches only below the root, not the root itself, so
      // the root's own ID is bound by casting. id keeps its previous value at this step, since
      // nothing can go missing here.
      ConstraintLayout llNewRankRoot = (ConstraintLayout) rootView;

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

      id = R.id.textViewCountdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewDiscountPercent;
      AppCompatTextView textViewDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountPercent == null) {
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
      DrawableTextView textViewNewRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankDesc == null) {
        break missingId;
      }

      id = R.id.textViewNewRankKeyCount;
      AppCompatTextView textViewNewRankKeyCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankKeyCount == null) {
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

      id = R.id.textViewTitle;
      LeadingIconTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The argument order mirrors the constructor. The first argument and llNewRankRoot are the
      // same cast root.
      return new VhSectionSeeallStoryItemBinding((ConstraintLayout) rootView, badgeEnd,
          badgeExclusive, barrierEnd, imageViewCoinCount, imageViewCover, imageViewViewCount,
          binding_layoutPromote, llCoinCount, llCommentCount, llKeyCount, llNewRankRoot, llTuntapCount,
          llViewCount, textViewCountdown, textViewDiscountPercent, textViewNewRankCoinCount,
          textViewNewRankCommentCount, textViewNewRankDesc, textViewNewRankKeyCount,
          textViewNewRankTuntapCount, textViewNewRankViewCount, textViewTitle);
    }
    // Resolves the last ID assigned before the break into its resource name. For example, a
    // missing textViewCountdown produces a message ending in id/textViewCountdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
