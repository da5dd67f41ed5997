/*
 * Binds the views of the vh_new_rank layout to typed fields so callers can reach each child
 * without their own lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind finds every required child by id, wraps the included promote block in a
 * LayoutPromoteBinding, and passes everything to the constructor. bind either returns a binding
 * with every field set or throws, so no field is ever null afterwards. getRoot returns the top
 * ConstraintLayout, which is the view a caller adds to the screen or holds as a list row.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * Holds final references to the root and its named children; instances normally come from bind,
 * which checks that each child exists before the constructor runs.
 */
public final class VhNewRankBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind passes the same root again for llNewRankRoot, so both
   * fields point at one object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final AppCompatImageView imageViewCoinCount;

  @NonNull
  public final ImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewNewRankBook;

  @NonNull
  public final AppCompatImageView imageViewViewCount;

  @NonNull
  public final CardView layoutCover;

  /**
   * Nested binding for an included layout, not a plain view; the children of the included block
   * are reached through it.
   */
  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  @NonNull
  public final ConstraintLayout llCoinCount;

  /**
   * Filled from the root by a cast, not by an id lookup, so it is always the same view as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout llNewRankRoot;

  @NonNull
  public final ConstraintLayout llViewCount;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final AppCompatTextView textViewNewCatagory;

  @NonNull
  public final AppCompatTextView textViewNewRankCoinCount;

  @NonNull
  public final DrawableTextView textViewNewRankDesc;

  @NonNull
  public final DrawableTextView textViewNewRankTitle;

  @NonNull
  public final AppCompatTextView textViewNewRankViewCount;

  @NonNull
  public final AppCompatTextView textViewPosition;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Stores each argument as given with no checks of its own; going through bind is what ensures
   * the arguments are real views from one inflated tree.
   */
  public VhNewRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeExclusive,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull AppCompatImageView imageViewCoinCount, @NonNull ImageView imageViewEndStat,
      @NonNull AppCompatImageView imageViewNewRankBook, @NonNull AppCompatImageView imageViewViewCount,
      @NonNull CardView layoutCover, @NonNull LayoutPromoteBinding layoutPromote,
      @NonNull ConstraintLayout llCoinCount, @NonNull ConstraintLayout llNewRankRoot,
      @NonNull ConstraintLayout llViewCount, @NonNull TextView textViewCountdown,
      @NonNull AppCompatTextView textViewNewCatagory,
      @NonNull AppCompatTextView textViewNewRankCoinCount,
      @NonNull DrawableTextView textViewNewRankDesc, @NonNull DrawableTextView textViewNewRankTitle,
      @NonNull AppCompatTextView textViewNewRankViewCount,
      @NonNull AppCompatTextView textViewPosition, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewCoinCount = imageViewCoinCount;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewNewRankBook = imageViewNewRankBook;
    this.imageViewViewCount = imageViewViewCount;
    this.layoutCover = layoutCover;
    this.layoutPromote = layoutPromote;
    this.llCoinCount = llCoinCount;
    this.llNewRankRoot = llNewRankRoot;
    this.llViewCount = llViewCount;
    this.textViewCountdown = textViewCountdown;
    this.textViewNewCatagory = textViewNewCatagory;
    this.textViewNewRankCoinCount = textViewNewRankCoinCount;
    this.textViewNewRankDesc = textViewNewRankDesc;
    this.textViewNewRankTitle = textViewNewRankTitle;
    this.textViewNewRankViewCount = textViewNewRankViewCount;
    this.textViewPosition = textViewPosition;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds the
   * root itself when attachToParent is true. Passing true with a null parent fails at addView with
   * a NullPointerException.
   */
  @NonNull
  public static VhNewRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_new_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any view handed to bind directly.
    return bind(root);
  }

  /**
   * Looks up each child in field order and stops at the first one that is absent. A view present
   * but of the wrong type fails at its assignment with a ClassCastException, which bypasses the
   * missing-view report below.
   */
  @NonNull
  public static VhNewRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw, with
    // id still naming the view that was not found.
    missingId: {
      id = R.id.badge_exclusive;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself, and returns null when nothing matches.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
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

      id = R.id.imageViewCoinCount;
      AppCompatImageView imageViewCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoinCount == null) {
        break missingId;
      }

      id = R.id.imageView_end_stat;
      ImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layoutPromote;
      // The include's root is fetched as a plain View and converted to a binding only after the
      // null check, so a missing include is reported under its own id.
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      LayoutPromoteBinding binding_layoutPromote = LayoutPromoteBinding.bind(layoutPromote);

      id = R.id.llCoinCount;
      ConstraintLayout llCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (llCoinCount == null) {
        break missingId;
      }

      // No lookup runs here, because the search skips the root. id still holds R.id.llCoinCount at
      // this point, and the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llNewRankRoot = (ConstraintLayout) rootView;

      id = R.id.llViewCount;
      ConstraintLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.textViewCountdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewNewCatagory;
      AppCompatTextView textViewNewCatagory = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewCatagory == null) {
        break missingId;
      }

      id = R.id.textViewNewRankCoinCount;
      AppCompatTextView textViewNewRankCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankCoinCount == null) {
        break missingId;
      }

      id = R.id.textViewNewRankDesc;
      DrawableTextView textViewNewRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankDesc == null) {
        break missingId;
      }

      id = R.id.textViewNewRankTitle;
      DrawableTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      id = R.id.textViewNewRankViewCount;
      AppCompatTextView textViewNewRankViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankViewCount == null) {
        break missingId;
      }

      id = R.id.textViewPosition;
      AppCompatTextView textViewPosition = ViewBindings.findChildViewById(rootView, id);
      if (textViewPosition == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast once more for rootView.
      return new VhNewRankBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewCoinCount, imageViewEndStat,
          imageViewNewRankBook, imageViewViewCount, layoutCover, binding_layoutPromote, llCoinCount,
          llNewRankRoot, llViewCount, textViewCountdown, textViewNewCatagory,
          textViewNewRankCoinCount, textViewNewRankDesc, textViewNewRankTitle,
          textViewNewRankViewCount, textViewPosition, viewAiCoverMask);
    }
    // Turns the recorded id into its full resource name. For example, if textViewCountdown was the
    // first view absent, id holds R.id.textViewCountdown and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The reported type is NullPointerException even though nothing was dereferenced, so code
    // handling a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
