/*
 * Binds the item_novel_read_history_list layout to typed fields, including a nested binding for
 * the promote section. inflate builds the item and hands its root to bind. bind looks up nineteen
 * children by ID in a fixed order, wraps the layoutPromote view in its own LayoutPromoteBinding,
 * and uses the root itself as novelReadHistoryContainer. All references then go to the constructor
 * in one call, so a binding returned by bind has every field set. A missing child stops the
 * lookups and raises an exception naming its ID.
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

public final class ItemNovelReadHistoryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTopDisplay;

  @NonNull
  public final AppCompatImageView icNewBadge;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewEndNovel;

  @NonNull
  public final ImageView imageViewNovelThumbnail;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final CardView layoutCover;

  /**
   * Holds a nested binding built by LayoutPromoteBinding.bind from the view with ID layoutPromote,
   * not that view itself; the promote section's widgets are reached through it.
   */
  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  /**
   * bind sets this to the root view, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout novelReadHistoryContainer;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewNovelLatestRead;

  /**
   * Declared as AppCompatTextView, narrower than the TextView fields beside it, so bind's lookup
   * for this ID fails with ClassCastException if the view is a plain TextView.
   */
  @NonNull
  public final AppCompatTextView textViewNovelName;

  @NonNull
  public final TextView textViewNovelWriterName;

  @NonNull
  public final AppCompatTextView txtLastRead;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  /**
   * Assigns all twenty-one references as given without checking them, so the non-null annotations
   * hold only for instances from bind or from callers that honour them.
   */
  public ItemNovelReadHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clTopDisplay, @NonNull AppCompatImageView icNewBadge,
      @NonNull ImageView iconTick, @NonNull ImageView imageViewAiCoverBadge,
      @NonNull ImageView imageViewAiCoverMaskIcon, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewEndNovel, @NonNull ImageView imageViewNovelThumbnail,
      @NonNull ImageView img3DotItem, @NonNull CardView layoutCover,
      @NonNull LayoutPromoteBinding layoutPromote, @NonNull ConstraintLayout novelReadHistoryContainer,
      @NonNull TextView textViewCountdown, @NonNull TextView textViewNovelLatestRead,
      @NonNull AppCompatTextView textViewNovelName, @NonNull TextView textViewNovelWriterName,
      @NonNull AppCompatTextView txtLastRead, @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.clContent = clContent;
    this.clTopDisplay = clTopDisplay;
    this.icNewBadge = icNewBadge;
    this.iconTick = iconTick;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewContentType = imageViewContentType;
    this.imageViewEndNovel = imageViewEndNovel;
    this.imageViewNovelThumbnail = imageViewNovelThumbnail;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.layoutPromote = layoutPromote;
    this.novelReadHistoryContainer = novelReadHistoryContainer;
    this.textViewCountdown = textViewCountdown;
    this.textViewNovelLatestRead = textViewNovelLatestRead;
    this.textViewNovelName = textViewNovelName;
    this.textViewNovelWriterName = textViewNovelWriterName;
    this.txtLastRead = txtLastRead;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new list item and binds it. With attachToParent true the item is added to parent
   * after inflation, so parent must be non-null in that case.
   */
  @NonNull
  public static ItemNovelReadHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so that root is the item's own view. With attach true it
    // would return parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.item_novel_read_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the nineteen IDs in order, so an early absence hides later ones. If clTopDisplay and
   * txtLastRead were both missing, the break happens at clTopDisplay, the third lookup, and the
   * exception names only that ID.
   */
  @NonNull
  public static ItemNovelReadHistoryListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.badgeExclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clTopDisplay;
      ConstraintLayout clTopDisplay = ViewBindings.findChildViewById(rootView, id);
      if (clTopDisplay == null) {
        break missingId;
      }

      id = R.id.icNewBadge;
      AppCompatImageView icNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (icNewBadge == null) {
        break missingId;
      }

      id = R.id.iconTick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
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

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewEndNovel;
      ImageView imageViewEndNovel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndNovel == null) {
        break missingId;
      }

      id = R.id.imageViewNovelThumbnail;
      ImageView imageViewNovelThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNovelThumbnail == null) {
        break missingId;
      }

      id = R.id.img3DotItem;
      ImageView img3DotItem = ViewBindings.findChildViewById(rootView, id);
      if (img3DotItem == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layoutPromote;
      // Found as a plain View because it is handed on to LayoutPromoteBinding.bind rather than
      // kept; only its presence is checked here.
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a view. Anything it throws
      // leaves this method directly, bypassing the missing-ID message below.
      LayoutPromoteBinding binding_layoutPromote = LayoutPromoteBinding.bind(layoutPromote);

      // The container is the root itself, so no ID is searched; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      ConstraintLayout novelReadHistoryContainer = (ConstraintLayout) rootView;

      id = R.id.textViewCountdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewNovelLatestRead;
      TextView textViewNovelLatestRead = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelLatestRead == null) {
        break missingId;
      }

      id = R.id.textViewNovelName;
      AppCompatTextView textViewNovelName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelName == null) {
        break missingId;
      }

      id = R.id.textViewNovelWriterName;
      TextView textViewNovelWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelWriterName == null) {
        break missingId;
      }

      id = R.id.txtLastRead;
      AppCompatTextView txtLastRead = ViewBindings.findChildViewById(rootView, id);
      if (txtLastRead == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      return new ItemNovelReadHistoryListBinding((ConstraintLayout) rootView, badgeExclusive,
          clContent, clTopDisplay, icNewBadge, iconTick, imageViewAiCoverBadge,
          imageViewAiCoverMaskIcon, imageViewContentType, imageViewEndNovel, imageViewNovelThumbnail,
          img3DotItem, layoutCover, binding_layoutPromote, novelReadHistoryContainer,
          textViewCountdown, textViewNovelLatestRead, textViewNovelName, textViewNovelWriterName,
          txtLastRead, viewAiCoverMask);
    }
    // getResourceName expands the numeric ID into its package:id/name string, so the message ends
    // in id/imageViewEndNovel when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
