/*
 * Gives typed access to the child views of one inflated layout. inflate builds the layout,
 * optionally attaches it to a parent, and then hands its root to bind. bind looks up sixteen child
 * views by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that id. Only when every lookup succeeds does it call the
 * constructor, which stores each view in a final field, with the root itself filling both rootView
 * and viewItem.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ironsource.adqualitysdk.sdk.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhContAiCharacterHorizontalFullBgBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as viewItem.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatCount;

  @NonNull
  public final ComposeView composeViewAiImageBadge;

  @NonNull
  public final ComposeView composeViewTags;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ImageView imageViewAiCoverBadgeFromStory;

  @NonNull
  public final ImageView imageViewAiCoverMaskIconFromStory;

  @NonNull
  public final ShapeableImageView imageViewFromStory;

  @NonNull
  public final ShapeableImageView ivOfficial;

  @NonNull
  public final LinearLayout layoutChatCount;

  @NonNull
  public final LinearLayout layoutFromNovelName;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final AppCompatTextView textViewContStoryCreaterName;

  @NonNull
  public final DrawableTextView textViewContStoryName;

  @NonNull
  public final DrawableTextView textViewContStoryQuote;

  @NonNull
  public final AppCompatTextView tvFromNovelName;

  @NonNull
  public final FrameLayout viewAiCoverMaskFromStory;

  /**
   * Holds the same ConstraintLayout as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout viewItem;

  public VhContAiCharacterHorizontalFullBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatCount, @NonNull ComposeView composeViewAiImageBadge,
      @NonNull ComposeView composeViewTags, @NonNull AppCompatImageView imageView,
      @NonNull ImageView imageViewAiCoverBadgeFromStory,
      @NonNull ImageView imageViewAiCoverMaskIconFromStory,
      @NonNull ShapeableImageView imageViewFromStory, @NonNull ShapeableImageView ivOfficial,
      @NonNull LinearLayout layoutChatCount, @NonNull LinearLayout layoutFromNovelName,
      @NonNull LinearLayout layoutHeader, @NonNull AppCompatTextView textViewContStoryCreaterName,
      @NonNull DrawableTextView textViewContStoryName,
      @NonNull DrawableTextView textViewContStoryQuote, @NonNull AppCompatTextView tvFromNovelName,
      @NonNull FrameLayout viewAiCoverMaskFromStory, @NonNull ConstraintLayout viewItem) {
    this.rootView = rootView;
    this.chatCount = chatCount;
    this.composeViewAiImageBadge = composeViewAiImageBadge;
    this.composeViewTags = composeViewTags;
    this.imageView = imageView;
    this.imageViewAiCoverBadgeFromStory = imageViewAiCoverBadgeFromStory;
    this.imageViewAiCoverMaskIconFromStory = imageViewAiCoverMaskIconFromStory;
    this.imageViewFromStory = imageViewFromStory;
    this.ivOfficial = ivOfficial;
    this.layoutChatCount = layoutChatCount;
    this.layoutFromNovelName = layoutFromNovelName;
    this.layoutHeader = layoutHeader;
    this.textViewContStoryCreaterName = textViewContStoryCreaterName;
    this.textViewContStoryName = textViewContStoryName;
    this.textViewContStoryQuote = textViewContStoryQuote;
    this.tvFromNovelName = tvFromNovelName;
    this.viewAiCoverMaskFromStory = viewAiCoverMaskFromStory;
    this.viewItem = viewItem;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhContAiCharacterHorizontalFullBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so LayoutInflater returns the layout's
    // own root instead of the parent; a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.vh_cont_ai_character_horizontal_full_bg, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind receives the layout root, not the parent, so lookups search only this layout's views.
    return bind(root);
  }

  @NonNull
  public static VhContAiCharacterHorizontalFullBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the throw
    // below, with id still holding the id that failed.
    missingId: {
      // Lookups run in the constructor's parameter order, so the first absent view is the one
      // reported; if chat_count and compose_view_tags are both missing, only chat_count appears in
      // the message.
      id = R.id.chat_count;
      AppCompatTextView chatCount = ViewBindings.findChildViewById(rootView, id);
      if (chatCount == null) {
        break missingId;
      }

      id = R.id.compose_view_ai_image_badge;
      ComposeView composeViewAiImageBadge = ViewBindings.findChildViewById(rootView, id);
      if (composeViewAiImageBadge == null) {
        break missingId;
      }

      id = R.id.compose_view_tags;
      ComposeView composeViewTags = ViewBindings.findChildViewById(rootView, id);
      if (composeViewTags == null) {
        break missingId;
      }

      // The inflated layout must carry a view with exactly that id, or this lookup reports it missing.
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverBadgeFromStory;
      ImageView imageViewAiCoverBadgeFromStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverBadgeFromStory == null) {
        break missingId;
      }

      id = R.id.imageViewAiCoverMaskIconFromStory;
      ImageView imageViewAiCoverMaskIconFromStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiCoverMaskIconFromStory == null) {
        break missingId;
      }

      id = R.id.imageViewFromStory;
      ShapeableImageView imageViewFromStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFromStory == null) {
        break missingId;
      }

      id = R.id.ivOfficial;
      ShapeableImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.layoutChatCount;
      LinearLayout layoutChatCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatCount == null) {
        break missingId;
      }

      id = R.id.layoutFromNovelName;
      LinearLayout layoutFromNovelName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFromNovelName == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.textView_cont_story_creater_name;
      AppCompatTextView textViewContStoryCreaterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewContStoryCreaterName == null) {
        break missingId;
      }

      id = R.id.textView_cont_story_name;
      DrawableTextView textViewContStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewContStoryName == null) {
        break missingId;
      }

      id = R.id.textView_cont_story_quote;
      DrawableTextView textViewContStoryQuote = ViewBindings.findChildViewById(rootView, id);
      if (textViewContStoryQuote == null) {
        break missingId;
      }

      id = R.id.tvFromNovelName;
      AppCompatTextView tvFromNovelName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromNovelName == null) {
        break missingId;
      }

      id = R.id.viewAiCoverMaskFromStory;
      FrameLayout viewAiCoverMaskFromStory = ViewBindings.findChildViewById(rootView, id);
      if (viewAiCoverMaskFromStory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout;
      // the same cast is repeated for rootView below.
      ConstraintLayout viewItem = (ConstraintLayout) rootView;

      // Reached only after all sixteen lookups returned non-null views, so every @NonNull field is
      // filled.
      return new VhContAiCharacterHorizontalFullBgBinding((ConstraintLayout) rootView, chatCount,
          composeViewAiImageBadge, composeViewTags, imageView, imageViewAiCoverBadgeFromStory,
          imageViewAiCoverMaskIconFromStory, imageViewFromStory, ivOfficial, layoutChatCount,
          layoutFromNovelName, layoutHeader, textViewContStoryCreaterName, textViewContStoryName,
          textViewContStoryQuote, tvFromNovelName, viewAiCoverMaskFromStory, viewItem);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message, and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException means callers need no try block, but a layout missing any
    // listed view fails at bind time rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
