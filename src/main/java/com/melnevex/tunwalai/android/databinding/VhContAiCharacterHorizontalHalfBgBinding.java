/*
 * Gives typed access to ten child views of one inflated layout, plus its root. inflate creates the
 * layout unattached, adds it to the parent only when asked, and then delegates to bind. bind
 * resolves each view by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. Only a complete set of views reaches the constructor, which keeps them in final
 * fields.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melnevex.tunwalai.android.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhContAiCharacterHorizontalHalfBgBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; viewItem refers to this same object.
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
  public final ShapeableImageView imageViewBg;

  @NonNull
  public final ShapeableImageView imageViewContStory;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final AppCompatTextView textViewContStoryCreaterName;

  @NonNull
  public final DrawableTextView textViewContStoryName;

  @NonNull
  public final DrawableTextView textViewContStoryQuote;

  /**
   * Set from the same cast root as rootView, so the two fields never differ.
   */
  @NonNull
  public final ConstraintLayout viewItem;

  /**
   * Assigns every argument unchanged; nothing here rejects null, so callers other than bind must
   * pass real views.
   */
  public VhContAiCharacterHorizontalHalfBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatCount, @NonNull ComposeView composeViewAiImageBadge,
      @NonNull ComposeView composeViewTags, @NonNull ShapeableImageView imageViewBg,
      @NonNull ShapeableImageView imageViewContStory, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout llCommentCount, @NonNull AppCompatTextView textViewContStoryCreaterName,
      @NonNull DrawableTextView textViewContStoryName,
      @NonNull DrawableTextView textViewContStoryQuote, @NonNull ConstraintLayout viewItem) {
    this.rootView = rootView;
    this.chatCount = chatCount;
    this.composeViewAiImageBadge = composeViewAiImageBadge;
    this.composeViewTags = composeViewTags;
    this.imageViewBg = imageViewBg;
    this.imageViewContStory = imageViewContStory;
    this.layoutHeader = layoutHeader;
    this.llCommentCount = llCommentCount;
    this.textViewContStoryCreaterName = textViewContStoryCreaterName;
    this.textViewContStoryName = textViewContStoryName;
    this.textViewContStoryQuote = textViewContStoryQuote;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhContAiCharacterHorizontalHalfBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, and a non-null parent
    // still provides its layout params before any attaching.
    View root = inflater.inflate(R.layout.vh_cont_ai_character_horizontal_half_bg, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhContAiCharacterHorizontalHalfBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps straight to the throw, with id left at the lookup that
    // returned null.
    missingId: {
      // Order matters only for reporting: if several views are missing, the earliest in this
      // sequence is the one named.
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

      id = R.id.image_view_bg;
      ShapeableImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.image_view_cont_story;
      ShapeableImageView imageViewContStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContStory == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.ll_comment_count;
      LinearLayout llCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (llCommentCount == null) {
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

      // Throws ClassCastException when bind gets a root that is not a ConstraintLayout, before any
      // binding object is built.
      ConstraintLayout viewItem = (ConstraintLayout) rootView;

      return new VhContAiCharacterHorizontalHalfBgBinding((ConstraintLayout) rootView, chatCount,
          composeViewAiImageBadge, composeViewTags, imageViewBg, imageViewContStory, layoutHeader,
          llCommentCount, textViewContStoryCreaterName, textViewContStoryName,
          textViewContStoryQuote, viewItem);
    }
    // Converts the failed id to its package:type/entry name so the message is readable; an id
    // unknown to these resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout lacking any of the ten views fails here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
