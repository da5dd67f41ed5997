/*
 * Holds typed references to the views of the create-story bottom sheet, so callers can use them
 * without repeated lookups. The static bind method looks up ten child IDs under a root view in a
 * fixed order. It stops and throws at the first ID it cannot find; otherwise it builds an instance
 * whose fields are set once and never reassigned. getRoot returns the same root that bind
 * received, cast to ConstraintLayout, so a root of another class that still holds every child
 * fails at that cast.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class BottomSheetCreateStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCreateChapter;

  @NonNull
  public final ImageView imageCreateChat;

  @NonNull
  public final ImageView imageCreateNovel;

  @NonNull
  public final ConstraintLayout layoutCreateChat;

  @NonNull
  public final ConstraintLayout layoutCreateNovel;

  @NonNull
  public final TextView textChat1;

  @NonNull
  public final TextView textChat2;

  @NonNull
  public final TextView textNovel1;

  @NonNull
  public final TextView textNovel2;

  @NonNull
  public final TextView title;

  public BottomSheetCreateStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCreateChapter, @NonNull ImageView imageCreateChat,
      @NonNull ImageView imageCreateNovel, @NonNull ConstraintLayout layoutCreateChat,
      @NonNull ConstraintLayout layoutCreateNovel, @NonNull TextView textChat1,
      @NonNull TextView textChat2, @NonNull TextView textNovel1, @NonNull TextView textNovel2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCreateChapter = buttonCreateChapter;
    this.imageCreateChat = imageCreateChat;
    this.imageCreateNovel = imageCreateNovel;
    this.layoutCreateChat = layoutCreateChat;
    this.layoutCreateNovel = layoutCreateNovel;
    this.textChat1 = textChat1;
    this.textChat2 = textChat2;
    this.textNovel1 = textNovel1;
    this.textNovel2 = textNovel2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCreateStoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error report below. id is
    // declared outside the block so the ID of the lookup that failed is still in scope there.
    missingId: {
      id = R.id.button_create_chapter;
      // findChildViewById searches the root's descendants rather than the root itself, and yields
      // null when no view carries the ID.
      TextView buttonCreateChapter = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateChapter == null) {
        break missingId;
      }

      id = R.id.image_create_chat;
      ImageView imageCreateChat = ViewBindings.findChildViewById(rootView, id);
      if (imageCreateChat == null) {
        break missingId;
      }

      id = R.id.image_create_novel;
      ImageView imageCreateNovel = ViewBindings.findChildViewById(rootView, id);
      if (imageCreateNovel == null) {
        break missingId;
      }

      id = R.id.layout_create_chat;
      ConstraintLayout layoutCreateChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateChat == null) {
        break missingId;
      }

      id = R.id.layout_create_novel;
      ConstraintLayout layoutCreateNovel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateNovel == null) {
        break missingId;
      }

      id = R.id.text_chat_1;
      TextView textChat1 = ViewBindings.findChildViewById(rootView, id);
      if (textChat1 == null) {
        break missingId;
      }

      id = R.id.text_chat_2;
      TextView textChat2 = ViewBindings.findChildViewById(rootView, id);
      if (textChat2 == null) {
        break missingId;
      }

      id = R.id.text_novel_1;
      TextView textNovel1 = ViewBindings.findChildViewById(rootView, id);
      if (textNovel1 == null) {
        break missingId;
      }

      id = R.id.text_novel_2;
      TextView textNovel2 = ViewBindings.findChildViewById(rootView, id);
      if (textNovel2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetCreateStoryBinding((ConstraintLayout) rootView, buttonCreateChapter,
          imageCreateChat, imageCreateNovel, layoutCreateChat, layoutCreateNovel, textChat1,
          textChat2, textNovel1, textNovel2, title);
    }
    // Example: if button_create_chapter is found but image_create_chat is not, the break leaves id
    // at R.id.image_create_chat, and the message names that entry in package:type/entry form. Only
    // the first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
