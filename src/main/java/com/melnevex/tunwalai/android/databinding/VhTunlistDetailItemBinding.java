/*
 * Binds the vh_tunlist_detail_item layout, which includes a ChipGroup, a CardView and an included
 * layout wrapped in its own LayoutPromoteBinding. inflate builds the tree and calls bind. bind
 * makes twelve id lookups in field order, one of them for the included layout, and throws at the
 * first one that is absent. On success the constructor stores the results. Unlike the other
 * fields, layoutPromote holds a binding object rather than a view, so the included layout's inner
 * views are reached through that object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.melnevex.tunwalai.android.R;

public final class VhTunlistDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ChipGroup categoryPillGroup;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewStory;

  @NonNull
  public final CardView layoutCover;

  /**
   * Built inside bind from the view found at R.id.layout_promote, so its root is the same view as
   * that include.
   */
  @NonNull
  public final LayoutPromoteBinding layoutPromote;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  /**
   * Plain field assignment with no validation. Only bind checks that each view exists before
   * calling this.
   */
  public VhTunlistDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeEnd, @NonNull ImageView badgeExclusive,
      @NonNull ChipGroup categoryPillGroup, @NonNull ImageView iconMore,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewStory,
      @NonNull CardView layoutCover, @NonNull LayoutPromoteBinding layoutPromote,
      @NonNull TextView textViewCountdown, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle, @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.categoryPillGroup = categoryPillGroup;
    this.iconMore = iconMore;
    this.imageViewContentType = imageViewContentType;
    this.imageViewStory = imageViewStory;
    this.layoutCover = layoutCover;
    this.layoutPromote = layoutPromote;
    this.textViewCountdown = textViewCountdown;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhTunlistDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand if asked. A true attachToParent requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.vh_tunlist_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhTunlistDetailItemBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // The labeled block lets every failed lookup share the single error path after it, with id
    // holding the view that was not found.
    missingId: {
      id = R.id.badge_end;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.category_pillGroup;
      ChipGroup categoryPillGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryPillGroup == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.imageView_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageView_story;
      ImageView imageViewStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStory == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_promote;
      // Fetched as plain View because this method only checks that the include exists; the typed
      // handling happens in the nested bind below.
      View layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }
      // Runs before textView_countdown and the later ids are looked up. Any exception thrown by
      // the nested bind leaves this method at once, and the remaining ids of this layout are not
      // checked.
      LayoutPromoteBinding binding_layoutPromote = LayoutPromoteBinding.bind(layoutPromote);

      id = R.id.textView_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_writer_name;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is what goes into the layoutPromote field.
      return new VhTunlistDetailItemBinding((ConstraintLayout) rootView, badgeEnd, badgeExclusive,
          categoryPillGroup, iconMore, imageViewContentType, imageViewStory, layoutCover,
          binding_layoutPromote, textViewCountdown, textViewDescription, textViewTitle,
          textViewWriterName);
    }
    // Names the first missing id, for example the layout's textView_title if that was the first
    // lookup to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
