/*
 * Binds one purchased ebook row. The row holds a cover card with a thumbnail, an AI cover badge
 * and mask, an exclusive badge, a content-type icon, and the ebook and writer names. inflate
 * creates the row from its layout and hands it to bind. bind performs ten id lookups in a fixed
 * order and reuses the root as novelReadHistoryContainer. It then returns an immutable holder of
 * all eleven views. The first child it cannot find stops binding with a NullPointerException
 * naming that resource, so every listed id must exist under the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ItemEbookPurchasedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageViewAiCoverBadge;

  @NonNull
  public final ImageView imageViewAiCoverMaskIcon;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewEbookThumbnail;

  @NonNull
  public final CardView layoutCover;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout novelReadHistoryContainer;

  @NonNull
  public final TextView textViewEbookName;

  @NonNull
  public final TextView textViewEbookWriterName;

  @NonNull
  public final FrameLayout viewAiCoverMask;

  public ItemEbookPurchasedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ConstraintLayout clContent,
      @NonNull ImageView imageViewAiCoverBadge, @NonNull ImageView imageViewAiCoverMaskIcon,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewEbookThumbnail,
      @NonNull CardView layoutCover, @NonNull ConstraintLayout novelReadHistoryContainer,
      @NonNull TextView textViewEbookName, @NonNull TextView textViewEbookWriterName,
      @NonNull FrameLayout viewAiCoverMask) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.clContent = clContent;
    this.imageViewAiCoverBadge = imageViewAiCoverBadge;
    this.imageViewAiCoverMaskIcon = imageViewAiCoverMaskIcon;
    this.imageViewContentType = imageViewContentType;
    this.imageViewEbookThumbnail = imageViewEbookThumbnail;
    this.layoutCover = layoutCover;
    this.novelReadHistoryContainer = novelReadHistoryContainer;
    this.textViewEbookName = textViewEbookName;
    this.textViewEbookWriterName = textViewEbookWriterName;
    this.viewAiCoverMask = viewAiCoverMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEbookPurchasedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row root rather than parent, while parent still provides layout
    // parameters for it.
    View root = inflater.inflate(R.layout.item_ebook_purchased_list, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEbookPurchasedListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block past the return. id then holds the first missing
    // view in lookup order, from badge_exclusive through viewAiCoverMask.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageView_ebook_thumbnail;
      ImageView imageViewEbookThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEbookThumbnail == null) {
        break missingId;
      }

      // The generic lookup casts the result to CardView when it is assigned. A view with this id
      // but of another type throws ClassCastException rather than taking the missing-view path.
      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // This is assigned from the root between lookups, so its position does not change which
      // missing id is reported. A root that is not a ConstraintLayout throws ClassCastException
      // here, before textView_ebook_name is looked up.
      ConstraintLayout novelReadHistoryContainer = (ConstraintLayout) rootView;

      id = R.id.textView_ebook_name;
      TextView textViewEbookName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEbookName == null) {
        break missingId;
      }

      id = R.id.textView_ebook_writer_name;
      TextView textViewEbookWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEbookWriterName == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMask;
      FrameLayout viewAiCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMask == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name
      // apart from rootView. Swapping any two of the four ImageView arguments would still compile
      // but bind the wrong views.
      return new ItemEbookPurchasedListBinding((ConstraintLayout) rootView, badgeExclusive,
          clContent, imageViewAiCoverBadge, imageViewAiCoverMaskIcon, imageViewContentType,
          imageViewEbookThumbnail, layoutCover, novelReadHistoryContainer, textViewEbookName,
          textViewEbookWriterName, viewAiCoverMask);
    }
    // For example, a missing mask view yields "Missing required view with ID:
    // com.melnevex.tunwalai.android:id/viewAiCoverMask".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
