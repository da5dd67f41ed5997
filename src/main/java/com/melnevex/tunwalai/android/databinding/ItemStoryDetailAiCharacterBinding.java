/*
 * Holds typed references to the views of the item_story_detail_ai_character layout: a chat button
 * text, avatar and icon images, an avatar container, a bubble layout, a name and a tag line.
 * inflate builds the tree from the layout and passes it to bind. bind resolves all seven children
 * by id in field order and throws on the first absent one, so a returned binding never has an
 * unset view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class ItemStoryDetailAiCharacterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonChat;

  @NonNull
  public final AppCompatImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * Typed only as View, so callers get just View methods without a cast; bind does not check its
   * concrete class.
   */
  @NonNull
  public final View layoutAvatar;

  @NonNull
  public final ConstraintLayout layoutBubble;

  @NonNull
  public final AppCompatTextView textViewName;

  @NonNull
  public final AppCompatTextView tvTagLine;

  public ItemStoryDetailAiCharacterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonChat, @NonNull AppCompatImageView imageViewAvatar,
      @NonNull ImageView imageViewIcon, @NonNull View layoutAvatar,
      @NonNull ConstraintLayout layoutBubble, @NonNull AppCompatTextView textViewName,
      @NonNull AppCompatTextView tvTagLine) {
    this.rootView = rootView;
    this.buttonChat = buttonChat;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewIcon = imageViewIcon;
    this.layoutAvatar = layoutAvatar;
    this.layoutBubble = layoutBubble;
    this.textViewName = textViewName;
    this.tvTagLine = tvTagLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryDetailAiCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to the flag below, and a true
    // flag with a null parent fails at addView.
    View view = inflater.inflate(R.layout.item_story_detail_ai_character, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemStoryDetailAiCharacterBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    // Seven lookups run in a fixed order; a null at any step breaks to the throw, leaving the
    // later ones unsearched.
    missingId: {
      id = R.id.button_chat;
      TextView buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.image_view_avatar;
      AppCompatImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      View layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      // Assigning to a typed local checks the found view's class, so a view with this id that is
      // not a ConstraintLayout fails with ClassCastException rather than reaching the throw.
      ConstraintLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      AppCompatTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.tv_tag_line;
      AppCompatTextView tvTagLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTagLine == null) {
        break missingId;
      }

      return new ItemStoryDetailAiCharacterBinding((ConstraintLayout) rootView, buttonChat,
          imageViewAvatar, imageViewIcon, layoutAvatar, layoutBubble, textViewName, tvTagLine);
    }
    // For example, if tv_tag_line is missing the message ends in :id/tv_tag_line, since id still
    // holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
