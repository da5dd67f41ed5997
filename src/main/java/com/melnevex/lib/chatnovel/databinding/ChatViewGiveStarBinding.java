/*
 * Gives typed access to the views of the chat_view_give_star layout, which has a ConstraintLayout
 * root. An instance comes from inflate, which inflates that layout and passes the new root to
 * bind, or from bind alone on a view that already holds the layout. bind resolves eight required
 * children by id in a fixed order and wraps the sponsor-image child in its own nested binding. It
 * throws a NullPointerException naming the first id it cannot find. Every field is final and set
 * once by the constructor, so the object keeps the views of one inflated tree.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class ChatViewGiveStarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutAdsInhouse;

  /**
   * Nested binding for the included sponsor-image layout; its inner views are reached through this
   * object, not as fields of this class.
   */
  @NonNull
  public final LayoutSponsoreImageBinding layoutSponsorImage;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView textViewChapterName;

  /**
   * Declared as a Button although its id reads as a text view; if the view under
   * text_view_give_star is some other class, the assignment in bind throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final Button textViewGiveStar;

  @NonNull
  public final TextView textViewStoryName;

  @NonNull
  public final TextView textViewWriterName;

  public ChatViewGiveStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutAdsInhouse, @NonNull LayoutSponsoreImageBinding layoutSponsorImage,
      @NonNull View line1, @NonNull View line2, @NonNull TextView textViewChapterName,
      @NonNull Button textViewGiveStar, @NonNull TextView textViewStoryName,
      @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.layoutAdsInhouse = layoutAdsInhouse;
    this.layoutSponsorImage = layoutSponsorImage;
    this.line1 = line1;
    this.line2 = line2;
    this.textViewChapterName = textViewChapterName;
    this.textViewGiveStar = textViewGiveStar;
    this.textViewStoryName = textViewStoryName;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatViewGiveStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed to false so the result is the layout's own root and the parent
    // only supplies layout parameters; inflating with attach true would return the parent, which
    // bind would then treat as the root.
    View root = inflater.inflate(R.layout.chat_view_give_star, parent, false);
    // Attaching happens separately below; with attachToParent true, a null parent ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewGiveStarBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layout_ads_inhouse;
      LinearLayout layoutAdsInhouse = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsInhouse == null) {
        break missingId;
      }

      id = R.id.layout_sponsor_image;
      View layoutSponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSponsorImage == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, so anything
      // LayoutSponsoreImageBinding.bind throws surfaces before the remaining six ids are checked.
      LayoutSponsoreImageBinding binding_layoutSponsorImage = LayoutSponsoreImageBinding.bind(layoutSponsorImage);

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_give_star;
      Button textViewGiveStar = ViewBindings.findChildViewById(rootView, id);
      if (textViewGiveStar == null) {
        break missingId;
      }

      id = R.id.text_view_story_name;
      TextView textViewStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryName == null) {
        break missingId;
      }

      id = R.id.text_view_writer_name;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the view passed in to be a
      // ConstraintLayout.
      return new ChatViewGiveStarBinding((ConstraintLayout) rootView, layoutAdsInhouse,
          binding_layoutSponsorImage, line1, line2, textViewChapterName, textViewGiveStar,
          textViewStoryName, textViewWriterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
