/*
 * Gives typed access to the activity_edit_chat layout. It covers ConstraintLayout barriers and
 * groups, a chapter title EditText, two recycler views, several status layouts and text views, a
 * WriterNoteEditorView, and two included sub-layouts held as nested bindings. inflate builds the
 * tree and passes its root to bind. bind checks each child ID in a fixed order, wraps the included
 * sub-layouts with their own bind methods, and throws NullPointerException naming the first ID it
 * cannot find. The root is stored twice, as rootView and as layoutRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.adqualitysdk.sdk.R;
import com.melnevex.lib.chatnovel.databinding.LayoutBottomChatBinding;
import com.melnevex.tunwalai.android.widget.WriterNoteEditorView;

public final class ActivityEditChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierWriterNote;

  @NonNull
  public final EditText editTextChapterTitle;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupMention;

  @NonNull
  public final Group groupWriterNote;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * A binding object rather than a view; its views are reached through it, and its root is the
   * view found under layout_bottom.
   */
  @NonNull
  public final LayoutBottomChatBinding layoutBottom;

  /**
   * Also a nested binding. Its root is found by a literal int ID instead of an R field.
   */
  @NonNull
  public final LayoutEditStoryKeyCoinBinding layoutEditStoryKeyCoin;

  @NonNull
  public final RelativeLayout layoutHeadSelectCharacters;

  /**
   * The same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutStatusInserting;

  @NonNull
  public final RelativeLayout layoutStatusIsEditting;

  /**
   * Typed as plain View, so bind only checks that a view with this ID exists, whatever its class.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineKeyCoin;

  @NonNull
  public final ImageView menuContent;

  @NonNull
  public final RecyclerView recyclerViewChat;

  @NonNull
  public final RecyclerView recyclerviewListTag;

  @NonNull
  public final TextView textViewCancelInserting;

  @NonNull
  public final TextView textViewSave;

  /**
   * Typed as ConstraintLayout rather than a Toolbar widget, so only ConstraintLayout methods are
   * available on it.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtCancelEditting;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtDott;

  @NonNull
  public final TextView txtEditOrder;

  @NonNull
  public final WriterNoteEditorView writerNoteView;

  public ActivityEditChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierWriterNote,
      @NonNull EditText editTextChapterTitle, @NonNull Group groupContent,
      @NonNull Group groupMention, @NonNull Group groupWriterNote, @NonNull ImageView imageViewBack,
      @NonNull LayoutBottomChatBinding layoutBottom,
      @NonNull LayoutEditStoryKeyCoinBinding layoutEditStoryKeyCoin,
      @NonNull RelativeLayout layoutHeadSelectCharacters, @NonNull ConstraintLayout layoutRoot,
      @NonNull RelativeLayout layoutStatusInserting,
      @NonNull RelativeLayout layoutStatusIsEditting, @NonNull View lineBottom,
      @NonNull View lineKeyCoin, @NonNull ImageView menuContent,
      @NonNull RecyclerView recyclerViewChat, @NonNull RecyclerView recyclerviewListTag,
      @NonNull TextView textViewCancelInserting, @NonNull TextView textViewSave,
      @NonNull ConstraintLayout toolbar, @NonNull TextView txtCancelEditting,
      @NonNull TextView txtCount, @NonNull TextView txtDott, @NonNull TextView txtEditOrder,
      @NonNull WriterNoteEditorView writerNoteView) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierWriterNote = barrierWriterNote;
    this.editTextChapterTitle = editTextChapterTitle;
    this.groupContent = groupContent;
    this.groupMention = groupMention;
    this.groupWriterNote = groupWriterNote;
    this.imageViewBack = imageViewBack;
    this.layoutBottom = layoutBottom;
    this.layoutEditStoryKeyCoin = layoutEditStoryKeyCoin;
    this.layoutHeadSelectCharacters = layoutHeadSelectCharacters;
    this.layoutRoot = layoutRoot;
    this.layoutStatusInserting = layoutStatusInserting;
    this.layoutStatusIsEditting = layoutStatusIsEditting;
    this.lineBottom = lineBottom;
    this.lineKeyCoin = lineKeyCoin;
    this.menuContent = menuContent;
    this.recyclerViewChat = recyclerViewChat;
    this.recyclerviewListTag = recyclerviewListTag;
    this.textViewCancelInserting = textViewCancelInserting;
    this.textViewSave = textViewSave;
    this.toolbar = toolbar;
    this.txtCancelEditting = txtCancelEditting;
    this.txtCount = txtCount;
    this.txtDott = txtDott;
    this.txtEditOrder = txtEditOrder;
    this.writerNoteView = writerNoteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout's root. It is then added to
    // parent only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditChatBinding bind(@NonNull View rootView) {
    // id always holds the ID of the current lookup, so after a break it names the view that was
    // not found.
    int id;
    missingId: {
      // Barriers and groups are layout helpers with no visible content, but a missing one fails
      // the bind just like a missing visible view.
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_writer_note;
      Barrier barrierWriterNote = ViewBindings.findChildViewById(rootView, id);
      if (barrierWriterNote == null) {
        break missingId;
      }

      id = R.id.edit_text_chapter_title;
      EditText editTextChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextChapterTitle == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.group_mention;
      Group groupMention = ViewBindings.findChildViewById(rootView, id);
      if (groupMention == null) {
        break missingId;
      }

      id = R.id.group_writer_note;
      Group groupWriterNote = ViewBindings.findChildViewById(rootView, id);
      if (groupWriterNote == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // The included layout is fetched as a plain View, because the outer lookup only checks that
      // it exists. The nested bind on the next line resolves its children.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      LayoutBottomChatBinding binding_layoutBottom = LayoutBottomChatBinding.bind(layoutBottom);

      // A literal ID goes through the same null check and failure message as the named R IDs.
      id = 2131364044;
      View layoutEditStoryKeyCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditStoryKeyCoin == null) {
        break missingId;
      }
      LayoutEditStoryKeyCoinBinding binding_layoutEditStoryKeyCoin = LayoutEditStoryKeyCoinBinding.bind(layoutEditStoryKeyCoin);

      id = R.id.layout_head_select_characters;
      RelativeLayout layoutHeadSelectCharacters = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadSelectCharacters == null) {
        break missingId;
      }

      // layoutRoot is the root itself, not a lookup. This cast runs after nine lookups, so a
      // missing earlier view throws NullPointerException first. Only when those nine are present
      // does a non-ConstraintLayout root throw ClassCastException here.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_status_inserting;
      RelativeLayout layoutStatusInserting = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusInserting == null) {
        break missingId;
      }

      id = R.id.layout_status_is_editting;
      RelativeLayout layoutStatusIsEditting = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusIsEditting == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      // Another literal ID, checked only for presence because lineKeyCoin is a plain View.
      id = 2131364276;
      View lineKeyCoin = ViewBindings.findChildViewById(rootView, id);
      if (lineKeyCoin == null) {
        break missingId;
      }

      id = R.id.menu_content;
      ImageView menuContent = ViewBindings.findChildViewById(rootView, id);
      if (menuContent == null) {
        break missingId;
      }

      id = R.id.recycler_view_chat;
      RecyclerView recyclerViewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }

      id = R.id.recyclerview_list_tag;
      RecyclerView recyclerviewListTag = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewListTag == null) {
        break missingId;
      }

      id = R.id.text_view_cancel_inserting;
      TextView textViewCancelInserting = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelInserting == null) {
        break missingId;
      }

      id = R.id.text_view_save;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to ConstraintLayout here. A toolbar
      // view of an unrelated class throws ClassCastException instead of being reported as missing.
      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_cancel_editting;
      TextView txtCancelEditting = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelEditting == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_dott;
      TextView txtDott = ViewBindings.findChildViewById(rootView, id);
      if (txtDott == null) {
        break missingId;
      }

      id = R.id.txt_edit_order;
      TextView txtEditOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtEditOrder == null) {
        break missingId;
      }

      // This is the last lookup, so the order above decides which name appears in the message.
      // With both txt_count and writer_note_view absent, txt_count is reported.
      id = R.id.writer_note_view;
      WriterNoteEditorView writerNoteView = ViewBindings.findChildViewById(rootView, id);
      if (writerNoteView == null) {
        break missingId;
      }

      // layoutRoot fills both the rootView and layoutRoot parameters, so the two fields point to
      // one view.
      return new ActivityEditChatBinding(layoutRoot, barrierBottom, barrierWriterNote,
          editTextChapterTitle, groupContent, groupMention, groupWriterNote, imageViewBack,
          binding_layoutBottom, binding_layoutEditStoryKeyCoin, layoutHeadSelectCharacters,
          layoutRoot, layoutStatusInserting, layoutStatusIsEditting, lineBottom, lineKeyCoin,
          menuContent, recyclerViewChat, recyclerviewListTag, textViewCancelInserting, textViewSave,
          toolbar, txtCancelEditting, txtCount, txtDott, txtEditOrder, writerNoteView);
    }
    // Every break lands here, and the message is built from whatever id held at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
